package app.iap

import core.ApiError

/**
 * Factory for API errors.
 */
object ErrorFactory {

    /** Message of the not supported module error. */
    const val NOT_SUPPORTED_MESSAGE = "Not supported module"

    /** Generates a not supported module error. */
    fun notSupportedModuleError(): ApiError =
        ApiError(-2, NOT_SUPPORTED_MESSAGE, null)

    /** Generates an error with code 5 and the given message. */
    fun iapError(message: String): ApiError =
        ApiError(5, message)

    /** Generates a not supported module error with the given message. */
    fun notSupportedError(message: String): ApiError =
        ApiError(-2, message, null)
}
