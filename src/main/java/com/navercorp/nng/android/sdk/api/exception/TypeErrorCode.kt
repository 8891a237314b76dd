/*
 * Lists the SDK's numeric error codes, each exposed through code; COMMON_ERROR is 90000.
 */
package com.navercorp.nng.android.sdk.api.exception

enum class TypeErrorCode(val code: Int) {
    COMMON_ERROR(90000)
}
