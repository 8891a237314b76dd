/*
 * The SDK's one connection to the game server: a web socket (okhttp) to the first address of the
 * list that opens, trying the next one on failure. sendRequest sends a RestRequest through
 * websocket/WebSocketUtil (retries, a 500 ms pause between tries, and the request's timeout) and
 * answers on the main thread with the response that carries the same transaction id. A message
 * with no waiting request is a server push, handed to ServerPushEventManager. The socket reopens
 * by itself when a request is sent after a disconnect.
 */
package com.pridalio.android.gamebase

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import com.pridalio.android.gamebase.protocol.RestResponseCallback
import com.pridalio.android.gamebase.protocol.WebSocketClient
import com.pridalio.android.gamebase.serverpush.ServerPushData
import com.pridalio.android.gamebase.websocket.retryWithDelayCallInTimeout
import com.pridalio.android.gamebase.websocket.sendRequest as sendOnce
import domain.DomainConnectionListener
import listener.LaunchingInfoListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class GamebaseWebSocket private constructor() : WebSocketClient, LaunchingInfoListener {

    companion object {
        private const val TAG = "GamebaseWebSocket"
        private const val DOMAIN = "com.pridalio.android.gamebase.GamebaseWebSocket"
        private const val INVALID_PARAMETER = 3
        /** The socket could not be opened, or closed while requests waited. */
        private const val SOCKET_ERROR = 110

        private val instance = GamebaseWebSocket()

        @JvmStatic
        fun getInstance(): GamebaseWebSocket = instance

        @JvmStatic
        fun obtain(): GamebaseWebSocket = instance
    }

    private val client = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pending = ConcurrentHashMap<String, Pair<RestRequest, RestResponseCallback>>()

    private var urls: List<String> = emptyList()
    private var urlIndex = 0
    private var socket: WebSocket? = null
    private var opened = false
    private var openError: GamebaseException? = null
    private var socketCallback: ((GamebaseWebSocket, GamebaseException?) -> Unit)? = null
    private var domainListener: DomainConnectionListener? = null
    @Volatile
    private var lastRequest: RestRequest? = null

    /** Starts connecting to urls; the outcome reaches the socket callback. */
    @Synchronized
    fun connect(context: Context, urls: List<String>): GamebaseException? {
        if (urls.isEmpty()) {
            return GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "No server url.")
        }
        disconnect()
        this.urls = urls
        open(0)
        return null
    }

    /**
     * Calls back once, when the connection opened or failed, at once if that is known already.
     */
    @Synchronized
    fun setSocketCallback(callback: (GamebaseWebSocket, GamebaseException?) -> Unit) {
        val error = openError
        when {
            opened -> mainHandler.post { callback(this, null) }
            error != null -> mainHandler.post { callback(this, error) }
            else -> socketCallback = callback
        }
    }

    fun setInternalReport(listener: DomainConnectionListener?) {
        domainListener = listener
    }

    @Synchronized
    fun disconnect() {
        socket?.close(1000, "disconnect")
        socket = null
        opened = false
        openError = null
    }

    /** Sends with the retry and timeout rules of WebSocketUtil; callback runs on the main thread. */
    fun sendRequest(request: RestRequest, callback: RestResponseCallback) {
        CoroutineLauncher.launch("GamebaseWebSocket.sendRequest(${request.apiName()})") {
            val result = retryWithDelayCallInTimeout(request.timeoutSeconds * 1000L, sendOnce)(this@GamebaseWebSocket, request)
            result.fold(
                { error -> mainHandler.post { callback.onResponse(request, null, error) } },
                { response -> mainHandler.post { callback.onResponse(request, response, null) } }
            )
        }
    }

    override fun send(request: RestRequest, callback: RestResponseCallback) {
        lastRequest = request
        val ws = synchronized(this) {
            if (socket == null && urls.isNotEmpty()) open(0)
            socket
        }
        if (ws == null) {
            callback.onResponse(request, null, GamebaseError.newErrorWithAppendMessage(DOMAIN, SOCKET_ERROR, "Not connected."))
            return
        }
        request.sentTo = urls.getOrNull(urlIndex)
        pending[request.transactionId] = request to callback
        Logger.v(TAG, "send ${request.apiName()} : ${request.transactionId}")
        if (!ws.send(request.toJsonString())) {
            pending.remove(request.transactionId)
            callback.onResponse(request, null, GamebaseError.newErrorWithAppendMessage(DOMAIN, SOCKET_ERROR, "Send failed."))
        }
    }

    override fun cancelPending(callback: GamebaseCallback) {
        pending.clear()
        callback.onCallback(null)
    }

    override fun currentRequest(): RestRequest? = lastRequest

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        Logger.v(TAG, "onLaunchingInfoUpdate()")
    }

    private fun open(index: Int) {
        Logger.d(TAG, "connect(${urls[index]})")
        urlIndex = index
        socket = client.newWebSocket(Request.Builder().url(urls[index]).build(), SocketListener(index))
    }

    private fun onMessage(text: String) {
        val transactionId = JSONObject(text).optJSONObject("header")?.optString("transactionId", "")
        val waiting = transactionId?.let { pending.remove(it) }
        if (waiting != null) {
            waiting.second.onResponse(waiting.first, RestResponse(text), null)
        } else {
            onServerPush(text)
        }
    }

    private fun onServerPush(text: String) {
        val json = JSONObject(text)
        val type = json.optString("type", "")
        if (type.isEmpty()) {
            Logger.w(TAG, "Unknown message : $text")
            return
        }
        val builder = ServerPushData.Builder(type, json.optString("stamp"), json.optString("version"), json.optString("data"))
            .setDisconnect(json.optBoolean("isDisconnect", true))
            .setStopHeartbeat(json.optBoolean("isStopHeartbeat", true))
            .setPopup(json.optBoolean("isPopup", true))
            .setLogout(json.optBoolean("isLogout", false))
        json.optJSONObject("popup")?.let { builder.setPopupMap(JsonUtil.toMap(it)) }
        mainHandler.post { ServerPushEventManager.getInstance().onServerPush(builder.build()) }
    }

    private fun failPending(error: GamebaseException) {
        val waiting = pending.values.toList()
        pending.clear()
        waiting.forEach { (request, callback) -> callback.onResponse(request, null, error) }
    }

    private inner class SocketListener(private val index: Int) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val callback = synchronized(this@GamebaseWebSocket) {
                if (socket !== webSocket) return
                opened = true
                socketCallback.also { socketCallback = null }
            }
            Logger.d(TAG, "onOpen(${urls[index]})")
            if (index > 0) domainListener?.onFallbackDomainConnectSuccess(lastRequest, index)
            callback?.let { mainHandler.post { it(this@GamebaseWebSocket, null) } }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            try {
                this@GamebaseWebSocket.onMessage(text)
            } catch (e: Exception) {
                Logger.w(TAG, "Broken message : $text", e)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            onGone(webSocket, GamebaseError.newErrorWithAppendMessage(DOMAIN, SOCKET_ERROR, "Closed : $reason"))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            onGone(webSocket, GamebaseError.newErrorWithAppendMessage(DOMAIN, SOCKET_ERROR, "Closed : $reason"))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.w(TAG, "onFailure(${urls.getOrNull(index)}) : ${t.message}")
            val next = synchronized(this@GamebaseWebSocket) {
                if (socket !== webSocket) return
                if (!opened && index + 1 < urls.size) {
                    open(index + 1)
                    true
                } else {
                    false
                }
            }
            if (!next) onGone(webSocket, GamebaseError.newError(DOMAIN, SOCKET_ERROR, t))
        }

        private fun onGone(webSocket: WebSocket, error: GamebaseException) {
            val callback = synchronized(this@GamebaseWebSocket) {
                if (socket !== webSocket) return
                val neverOpened = !opened
                socket = null
                opened = false
                if (neverOpened) {
                    openError = error
                    domainListener?.onAllDomainConnectFail(error, index)
                    socketCallback.also { socketCallback = null }
                } else {
                    null
                }
            }
            failPending(error)
            callback?.let { mainHandler.post { it(this@GamebaseWebSocket, error) } }
        }
    }
}
