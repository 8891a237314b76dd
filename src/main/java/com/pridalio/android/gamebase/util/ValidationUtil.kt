/*
 * The SDK's argument checks and name helpers. I0$g, InternalUtils.Validation, ParamChecks,
 * Preconditions, Validator and ParameterChecker in the code all mean these checks; b0.l_2 and
 * NameUtil mean typeName.
 */
package com.pridalio.android.gamebase.util

import java.util.Locale

object ValidationUtil {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** Throws IllegalArgumentException when value is null or empty. */
    @JvmStatic
    fun validateString(value: String?, name: String) {
        require(!value.isNullOrEmpty()) { "'$name' cannot be null or empty." }
    }

    /** Throws IllegalArgumentException when value is null. */
    @JvmStatic
    fun validateNotNull(value: Any?, name: String) {
        requireNotNull(value) { "'$name' cannot be null." }
    }

    /** "appKickout" becomes "AppKickout": the suffix of event and class names. */
    @JvmStatic
    fun typeName(type: String?): String =
        type.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
}
