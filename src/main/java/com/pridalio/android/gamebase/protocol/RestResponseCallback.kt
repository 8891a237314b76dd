/*
 * Answers one RestRequest: the response, or the error when none came (a lost connection or a
 * timeout). ResponseCallback, RestResponseListener and o1.m_2 are other names for it.
 */
package com.pridalio.android.gamebase.protocol

import com.pridalio.android.gamebase.base.GamebaseException

fun interface RestResponseCallback {
    fun onResponse(request: RestRequest, response: RestResponse?, error: GamebaseException?)
}
