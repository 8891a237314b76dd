/*
 * Why and until when the server bans a user. A login the server refuses with code 7 carries it
 * as JSON in the error's extra "banInfo"; from reads it back.
 */
package com.pridalio.android.gamebase.auth.data

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject

class BanInfo : ValueObject() {
    var userId: String? = null
    var banType: String? = null
    var beginDate: Long = 0
    var endDate: Long = 0
    var message: String? = null

    companion object {
        const val EXTRA_KEY = "banInfo"

        /** The ban the error carries, or null when it carries none. */
        @JvmStatic
        fun from(exception: GamebaseException?): BanInfo? =
            exception?.getExtraString(EXTRA_KEY)?.let { fromJson(it, BanInfo::class.java) }
    }
}
