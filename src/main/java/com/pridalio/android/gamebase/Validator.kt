/*
 * The checks of required values that the sign-in adapters make. missingValue is the error for a
 * required value that is absent (code 3, an invalid parameter), and Arguments.nullError returns
 * it for a null value. Fields.check is the precondition of a value the code itself must supply:
 * it throws a NullPointerException for null.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException

object Validator {
    private const val DOMAIN = "com.pridalio.android.gamebase.Validator"
    private const val INVALID_PARAMETER = 3

    @JvmStatic
    fun missingValue(name: String): GamebaseException =
        GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "'$name' is null or empty.")

    object Arguments {
        @JvmStatic
        fun nullError(value: Any?, name: String): GamebaseException? =
            if (value == null) missingValue(name) else null
    }

    object Fields {
        @JvmStatic
        fun check(value: Any?, name: String) {
            if (value == null) throw NullPointerException("'$name' must not be null.")
        }
    }
}
