/*
 * The SDK's argument checks and name helpers. A failed check is told to the current
 * app.validation.ValidateDecorator before it throws. I0$g, InternalUtils.Validation, ParamChecks,
 * Preconditions, Validator and ParameterChecker in the code all mean these checks; b0.l_2 and
 * NameUtil mean typeName.
 */
package com.pridalio.android.gamebase.util

import app.validation.ValidateDecorator
import java.util.Locale

object ValidationUtil {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** Throws IllegalArgumentException when value is null or empty. */
    @JvmStatic
    fun validateString(value: String?, name: String) {
        if (value.isNullOrEmpty()) throw failed(IllegalArgumentException("'$name' cannot be null or empty."))
    }

    /** Throws IllegalArgumentException when value is null. */
    @JvmStatic
    fun validateNotNull(value: Any?, name: String) {
        if (value == null) throw failed(IllegalArgumentException("'$name' cannot be null."))
    }

    /**
     * The current ValidateDecorator (the internal report) hears of the failure first. The
     * exception is made in the check itself, so its second stack frame is the check's caller.
     */
    private fun failed(exception: Exception): Exception {
        ValidateDecorator.current?.onValidationFailed(exception)
        return exception
    }

    /** "appKickout" becomes "AppKickout": the suffix of event and class names. */
    @JvmStatic
    fun typeName(type: String?): String =
        type.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
}
