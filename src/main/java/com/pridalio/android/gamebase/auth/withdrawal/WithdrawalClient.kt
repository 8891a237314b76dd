/*
 * The game server's withdrawals ("auth" product): deleting the user at once ("withdraw"), and a
 * temporary withdrawal that deletes the user after a grace period unless cancelled
 * ("requestTemporaryWithdrawal", whose answer is the TemporaryWithdrawalInfo, and
 * "cancelTemporaryWithdrawal").
 */
package com.pridalio.android.gamebase.auth.withdrawal

import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.data.TemporaryWithdrawalInfo
import com.pridalio.android.gamebase.auth.request.AUTH_PRODUCT
import com.pridalio.android.gamebase.auth.request.AUTH_TIMEOUT_SECONDS
import com.pridalio.android.gamebase.auth.request.errorOf
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import com.pridalio.android.gamebase.base.GamebaseException

interface Withdrawable {
    fun withdraw(userId: String, accessToken: String, callback: GamebaseCallback)
}

interface TemporaryWithdrawable {
    fun requestTemporaryWithdrawal(userId: String, accessToken: String,
                                   callback: GamebaseDataCallback<TemporaryWithdrawalInfo>)

    fun cancelTemporaryWithdrawal(userId: String, accessToken: String, callback: GamebaseCallback)
}

/**
 * All three calls go through send, which builds the same request (auth product, server API
 * version, appId, access token, timeout, userId parameter), so the calls differ only in the API
 * id.
 */
class WithdrawalClient(
    private val webSocket: GamebaseWebSocket,
    private val serverApiVersion: String,
    private val appId: String
) : Withdrawable, TemporaryWithdrawable {

    override fun withdraw(userId: String, accessToken: String, callback: GamebaseCallback) {
        // Withdrawal and its cancellation ignore the response body and hand on only the error,
        // which is null on success.
        send("withdraw", userId, accessToken) { _, error -> callback.onCallback(error) }
    }

    override fun requestTemporaryWithdrawal(userId: String, accessToken: String,
                                            callback: GamebaseDataCallback<TemporaryWithdrawalInfo>) {
        // The body is parsed only when no error was reported. On error the callback gets (null,
        // error), and an empty or malformed body gives null info, because ValueObject.fromJson
        // returns null for such text.
        send("requestTemporaryWithdrawal", userId, accessToken) { response, error ->
            val info = if (error == null) ValueObject.fromJson(response!!.getBody(), TemporaryWithdrawalInfo::class.java) else null
            callback.onCallback(info, error)
        }
    }

    override fun cancelTemporaryWithdrawal(userId: String, accessToken: String, callback: GamebaseCallback) {
        send("cancelTemporaryWithdrawal", userId, accessToken) { _, error -> callback.onCallback(error) }
    }

    private fun send(apiId: String, userId: String, accessToken: String,
                     onResult: (RestResponse?, GamebaseException?) -> Unit) {
        val request = RestRequest(AUTH_PRODUCT, apiId, serverApiVersion, appId, accessToken, AUTH_TIMEOUT_SECONDS)
        request.putParameter("userId", userId)
        // The socket's own error wins. When there is none, the error comes from response.errorOf
        // with DOMAIN and the request, and a null result there means success, so every caller gets
        // exactly one result that says whether the call worked.
        webSocket.sendRequest(request) { _, response, error ->
            onResult(response, error ?: response.errorOf(DOMAIN, request))
        }
    }

    private companion object {
        /**
         * This is the domain of the errors that errorOf makes for these calls.
         */
        const val DOMAIN = "com.pridalio.android.gamebase.auth.withdrawal.WithdrawalClient"
    }
}
