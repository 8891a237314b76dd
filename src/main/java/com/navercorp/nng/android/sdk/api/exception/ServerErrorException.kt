/*
 * An error the server explained in its error body: the HTTP status, the server's error code and
 * its message.
 */
package com.navercorp.nng.android.sdk.api.exception

class ServerErrorException(statusCode: Int, errorCode: Int, errorMessage: String) :
    ApiCallException(statusCode, errorCode, errorMessage)
