/*
 * Overrides handleApiError only to pass every error straight to the inherited
 * ApiCallExceptionHandler handling.
 */
package feed.write

import apierror.ApiCallExceptionHandler

class WriteErrorCallback : ApiCallExceptionHandler() {
    override fun handleApiError(errorCode: Int, subErrorCode: Int, errorMessage: String) {
        super.handleApiError(errorCode, subErrorCode, errorMessage)
    }
}
