/*
 * Reports a failed parameter validation through internalReport.reportWrongUsage. The error code is the class,
 * method and line of stack frame 1 of the exception, which is the caller of the frame where the
 * exception was created.
 */
package app.report

import app.validation.ValidateDecorator
import com.pridalio.android.gamebase.GamebaseInternalReport
import com.pridalio.android.gamebase.base.GamebaseError

class ValidationExceptionReporter(val internalReport: GamebaseInternalReport) : ValidateDecorator() {
    override fun onValidationFailed(exception: Exception) {
        val reportMessage = "Validation of parameter failed."
        var errorCode = "exception.stackTrace[1] is null"
        try {
            val line = exception.stackTrace[1]
            errorCode = line.className + "." + line.methodName + "(line : " + line.lineNumber + ")"
        } catch (ignored: Exception) {
            // error code default value is "exception.stackTrace[1] is null"
        }

        internalReport.reportWrongUsage(
            "InternalReportValidateDecorator",
            reportMessage,
            GamebaseError.newError(
                errorCode,
                3,
                exception
            )
        )
    }
}
