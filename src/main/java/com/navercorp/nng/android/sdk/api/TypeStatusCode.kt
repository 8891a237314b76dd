/*
 * Status code constants that ApiCall compares responses against to separate success, preload and
 * errors.
 */
package com.navercorp.nng.android.sdk.api

internal enum class TypeStatusCode(
    val code: Int
) {
    SUCCESS(200),
    SUCCESS_PRELOAD(2001),
    ERROR_SERVER(400),
    ERROR_NOT_AUTHORIZED(401),
    ERROR_SERVER_NOT_EXIST(404),
    NETWORK_DISCONNECTED(99999)
}
