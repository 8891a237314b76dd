/*
 * Receives a failed call's exception. An ApiCallException hands its status, error code and message
 * to handleApiError; any other exception goes there as status 0 with the common error code and the
 * default error message. The base handleApiError only logs; subclasses call it first and then
 * update their screen.
 */
package apierror

import com.navercorp.nng.android.sdk.StringResources
import com.navercorp.nng.android.sdk.api.exception.ApiCallException
import com.navercorp.nng.android.sdk.api.exception.TypeErrorCode
import logging.LoggerFactory
import login.NngSdk

open class ApiCallExceptionHandler {
    private val logger = LoggerFactory.create("ApiCallExceptionHandler")

    fun processException(e: Exception) {
        if (e is ApiCallException) {
            handleApiError(e.statusCode, e.errorCode, e.errorMessage)
        } else {
            handleApiError(0, TypeErrorCode.COMMON_ERROR.code,
                NngSdk.getContext().getString(StringResources.apiErrorDefaultMessage))
        }
    }

    open fun handleApiError(statusCode: Int, code: Int, errorMessage: String) {
        logger.warn("api error status=%d code=%d message=%s", statusCode, code, errorMessage)
    }
}
