/*
 * Reports a lost connection as an ApiCallException that uses the NETWORK_DISCONNECTED status code
 * and a fixed error code of 0.
 */
package com.navercorp.nng.android.sdk.api.exception

import com.navercorp.nng.android.sdk.api.TypeStatusCode

class NetworkDisconnectedException(errorMessage: String) :
    ApiCallException(TypeStatusCode.NETWORK_DISCONNECTED.code, 0, errorMessage)
