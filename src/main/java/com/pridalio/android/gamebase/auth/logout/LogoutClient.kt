/*
 * Logs the user's Gamebase token out on the game server ("auth" "logout"). The answer carries
 * nothing but its outcome.
 */
package com.pridalio.android.gamebase.auth.logout

import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.request.AUTH_PRODUCT
import com.pridalio.android.gamebase.auth.request.AUTH_TIMEOUT_SECONDS
import com.pridalio.android.gamebase.auth.request.errorOf
import com.pridalio.android.gamebase.protocol.RestRequest

/**
 * LogoutClient implements this over the game server socket.
 */
interface Logoutable {
    fun logout(userId: String, accessToken: String, callback: GamebaseCallback)
}

class LogoutClient(
    private val webSocket: GamebaseWebSocket,
    private val serverApiVersion: String,
    private val appId: String
) : Logoutable {
    override fun logout(userId: String, accessToken: String, callback: GamebaseCallback) {
        // The Gamebase token goes in as the request's access token, and the userId as a parameter.
        val request = RestRequest(AUTH_PRODUCT, "logout", serverApiVersion, appId, accessToken, AUTH_TIMEOUT_SECONDS)
        request.putParameter("userId", userId)
        // The callback gets null on success. A socket error comes before the response check;
        // otherwise errorOf gives 3999 for a missing response or the server's error.
        webSocket.sendRequest(request) { _, response, error ->
            callback.onCallback(error ?: response.errorOf(DOMAIN, request))
        }
    }

    /**
     * DOMAIN marks the errors that errorOf builds for this client.
     */
    private companion object {
        const val DOMAIN = "com.pridalio.android.gamebase.auth.logout.LogoutClient"
    }
}
