/*
 * The SDK's argument checks and name helpers. A failed check is told to the current
 * app.validation.ValidateDecorator before it throws. I0$g, InternalUtils.Validation, ParamChecks,
 * Preconditions, Validator and ParameterChecker in the code all mean these checks; b0.l_2 and
 * NameUtil mean typeName. The missing-parameter error (Validation.Assert.missingConfiguration,
 * ErrorFactory.Config.missingValue, GamebaseErrors.Factory.createMissingParameterError, I0.f) is
 * missingValueError, and nullError returns it for a null value.
 */
package com.pridalio.android.gamebase.util

import app.validation.ValidateDecorator
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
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

    /** The error (code 3, an invalid parameter) for a required value that is missing. */
    @JvmStatic
    fun missingValueError(name: String): GamebaseException =
        GamebaseError.newErrorWithAppendMessage(ValidationUtil::class.java.name, 3, "'$name' cannot be null or empty.")

    /** missingValueError for a null value, which callers keep instead of throwing; null otherwise. */
    @JvmStatic
    fun nullError(value: Any?, name: String): GamebaseException? = if (value == null) missingValueError(name) else null

    /** "appKickout" becomes "AppKickout": the suffix of event and class names. */
    @JvmStatic
    fun typeName(type: String?): String =
        type.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
}
