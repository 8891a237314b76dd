/*
 * Runs the caller's callback after the base error handling, for every API error.
 */
package app.banner.ui

import apierror.ApiCallExceptionHandler

class RetryErrorCallback(
    private val callback: () -> Unit
) : ApiCallExceptionHandler() {
    override fun handleApiError(statusCode: Int, code: Int, errorMessage: String) {
        super.handleApiError(statusCode, code, errorMessage)
        callback()
    }
}
