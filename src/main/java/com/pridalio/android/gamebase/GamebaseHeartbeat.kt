/*
 * Tells the game server, while a user is logged in, that the game is running: a heartbeat is sent
 * at login and then every two minutes. A heartbeat the server refuses (an invalid or banned
 * member, ...) becomes a "heartbeat" observer event with the server's code, handed to the
 * listeners and to the observers (the ban popup shows for code 7). A kickout pauses it; after the
 * logout, the next user's login sets it going again.
 */
package com.pridalio.android.gamebase

import app.auth.AuthTokenCallback
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.observer.ObserverData
import com.pridalio.android.gamebase.protocol.RestResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import observers.ObserverListener
import observing.ObserverHandler
import presence.HeartbeatRequest
import java.util.concurrent.CopyOnWriteArraySet

class GamebaseHeartbeat(
    private val webSocket: GamebaseWebSocket,
    private val observerHandler: ObserverHandler
) : AuthTokenCallback {
    companion object {
        private const val TAG = "GamebaseHeartbeat"
        private const val INTERVAL_MILLIS = 120_000L
    }

    private class Session(val userId: String, val accessToken: String, val idPCode: String?, val thirdIdPCode: String?)

    private val listeners = CopyOnWriteArraySet<ObserverListener>()
    @Volatile
    private var session: Session? = null
    @Volatile
    private var paused = false
    private var job: Job? = null

    fun addListener(listener: ObserverListener?) {
        listener?.let { listeners.add(it) }
    }

    /** A token with no user (a logout) stops the heartbeat; a user's token starts it. */
    override fun onAuthTokenReceived(authToken: AuthToken, idPCode: String?, thirdIdPCode: String?) {
        val userId = authToken.userId
        val accessToken = authToken.accessToken
        if (userId.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
            stop()
            return
        }
        session = Session(userId, accessToken, idPCode, thirdIdPCode)
        if (!paused) start()
    }

    @Synchronized
    fun pause() {
        paused = true
        job?.cancel()
    }

    @Synchronized
    fun resume() {
        paused = false
        if (session != null) start()
    }

    @Synchronized
    fun stop() {
        session = null
        paused = false
        job?.cancel()
    }

    @Synchronized
    private fun start() {
        job?.cancel()
        job = CoroutineLauncher.launch(TAG) {
            while (isActive) {
                send()
                delay(INTERVAL_MILLIS)
            }
        }
    }

    private fun send() {
        val current = session ?: return
        val request = HeartbeatRequest(current.userId, current.accessToken, current.idPCode, current.thirdIdPCode)
        webSocket.sendRequest(request) { _, response, error ->
            if (error != null) {
                Logger.d(TAG, "Heartbeat failed : ${error.message}")
            } else if (response != null && !response.isSuccess) {
                onRefused(response)
            }
        }
    }

    private fun onRefused(response: RestResponse) {
        val data = ObserverData.Builder("heartbeat")
            .setStatusCode(response.resultCode)
            .setStatusName(response.resultMessage)
            .build()
        listeners.forEach { it.onObserverEvent(data) }
        observerHandler.addObserverData(data)
    }
}
