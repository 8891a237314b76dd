/*
 * Holds a ticket string parsed from JSON. from returns null for null input or for any parse
 * exception instead of throwing. toString renders the object back as JSON through ValueObject.
 */
package com.pridalio.android.gamebase.auth.ticket.data

import com.pridalio.android.gamebase.base.ValueObject

/**
 * Class representing ticket information JSON string.
 */
data class ShortTermTicketInfo(
    val ticket: String?,
): ValueObject() {

    companion object {
        @JvmStatic
        fun from(jsonString: String?): ShortTermTicketInfo? {
            if (jsonString == null) {
                return null
            }

            return try {
                ValueObject.fromJson(jsonString, ShortTermTicketInfo::class.java)
            } catch (ex: Exception) {
                null
            }
        }
    }

    override fun toString(): String {
        return toJsonString()
    }
}
