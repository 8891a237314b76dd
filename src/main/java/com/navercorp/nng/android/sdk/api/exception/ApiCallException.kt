/*
 * Carries the HTTP status, an error code and a message as public fields, and formats all three
 * into the IOException message.
 */
package com.navercorp.nng.android.sdk.api.exception

import java.io.IOException

open class ApiCallException(
    val statusCode: Int,
    val errorCode: Int,
    val errorMessage: String
) : IOException(String.format("statusCode=%d, errorCode=%d, errorMessage=%s", statusCode, errorCode, errorMessage))
