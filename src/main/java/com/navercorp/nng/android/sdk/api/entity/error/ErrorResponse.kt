/*
 * The body of an error answer: the server's error code and message.
 */
package com.navercorp.nng.android.sdk.api.entity.error

class ErrorResponse(val errorCode: Int = 0, val errorMessage: String? = null)
