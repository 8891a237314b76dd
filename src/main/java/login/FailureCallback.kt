/*
 * On an API error, lets the base handler process it first and then reports false to the supplied
 * callback.
 */
package login

import apierror.ApiCallExceptionHandler

internal class FailureCallback(private val callback: (Boolean) -> Unit) : ApiCallExceptionHandler() {

    override fun handleApiError(errorCode: Int, errorSubCode: Int, errorMessage: String) {
        super.handleApiError(errorCode, errorSubCode, errorMessage)
        callback(false)
    }
}
