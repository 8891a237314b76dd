/*
 * Holds an access token and two IdP codes as read-only properties; toString returns toJsonString
 * output.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin.data

import com.pridalio.android.gamebase.base.ValueObject

internal class GPGRecallToken(
    val accessToken: String = "",
    val sourceIdPCode: String = "",
    val thirdIdPCode: String? = null
) : ValueObject() {
    override fun toString(): String = toJsonString()
}
