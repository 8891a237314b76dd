/*
 * Hears a failed argument check of util.ValidationUtil before the check throws. The internal
 * report installs app.report.ValidationExceptionReporter as the current one once it is ready.
 */
package app.validation

abstract class ValidateDecorator {
    open fun onValidationFailed(exception: Exception) {}

    companion object {
        @Volatile
        @JvmStatic
        var current: ValidateDecorator? = null
    }
}
