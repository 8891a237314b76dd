/*
 * Stand-in for the SDK's game server (not the real service): a web socket server on loopback, on a
 * port chosen when it starts, built on okhttp's MockWebServer. It answers each API request the SDK
 * sends (the wire format of protocol.RestRequest / RestResponse) with the handler registered for
 * its product and API, from the state it keeps in [state], and sends a server push to the
 * connected SDK on request. The SDK reaches it only through GamebaseConfiguration's server URL.
 * Plain HTTP pages (such as a login page) can be served on the same port with [page].
 */
package standin.gameserver

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StandInGameServer : Closeable {
    /** One request as the SDK sent it. */
    class ApiCall(val json: JSONObject) {
        val header: JSONObject = json.optJSONObject("header") ?: JSONObject()
        val parameters: JSONObject = json.optJSONObject("parameters") ?: JSONObject()
        val payload: JSONObject = json.optJSONObject("payload") ?: JSONObject()
        val productId: String get() = header.optString("productId")
        val apiId: String get() = header.optString("apiId")
        val accessToken: String? get() = header.optString("accessToken", "").ifEmpty { null }

        /** A value from the parameters, else from the payload. */
        fun value(key: String): Any? = parameters.opt(key) ?: payload.opt(key)

        fun string(key: String): String? = value(key)?.takeIf { it != JSONObject.NULL }?.toString()
    }

    /** What a handler answers: body fields, or a failure with its result code. */
    class Reply private constructor(val body: JSONObject, val resultCode: Int, val resultMessage: String) {
        companion object {
            fun ok(body: JSONObject = JSONObject()) = Reply(body, 0, "SUCCESS")

            fun fail(resultCode: Int, resultMessage: String, body: JSONObject = JSONObject()) =
                Reply(body, resultCode, resultMessage)
        }
    }

    val state = ServerState()
    /** Every request received, in order, for a test to read. */
    val received: MutableList<ApiCall> = CopyOnWriteArrayList()

    private val server = MockWebServer()
    private val handlers = ConcurrentHashMap<String, (ApiCall) -> Reply>()
    private val pages = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()

    init {
        LaunchingApis.register(this)
        AuthApis.register(this)
        AnalyticsApis.register(this)
        IapBackendApis.register(this)
        ModulesApis.register(this)
    }

    /** Starts on a free loopback port and returns the web socket URL to give the SDK. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.encodedPath ?: "/"
                pages[path]?.let { return it(request) }
                return MockResponse().withWebSocketUpgrade(SocketListener())
            }
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        return "ws://${server.hostName}:${server.port}/"
    }

    /** The http:// address of a path on this server. */
    fun httpUrl(path: String): String = server.url(path).toString()

    fun on(productId: String, apiId: String, handler: (ApiCall) -> Reply) {
        handlers["$productId/$apiId"] = handler
    }

    fun page(path: String, response: (RecordedRequest) -> MockResponse) {
        pages[path] = response
    }

    /** Sends a server push to every connected SDK. */
    fun push(message: JSONObject) {
        sockets.forEach { it.send(message.toString()) }
    }

    fun connectionCount(): Int = sockets.size

    override fun close() {
        sockets.forEach { it.close(1001, "server stops") }
        server.shutdown()
    }

    private fun answer(text: String): String {
        val call = ApiCall(JSONObject(text))
        received.add(call)
        val handler = handlers["${call.productId}/${call.apiId}"]
        val reply = handler?.invoke(call) ?: Reply.fail(-1, "Unknown API ${call.productId}/${call.apiId}")
        val header = JSONObject()
            .put("transactionId", call.header.optString("transactionId"))
            .put("isSuccessful", reply.resultCode == 0)
            .put("resultCode", reply.resultCode)
            .put("resultMessage", reply.resultMessage)
        if (reply.resultCode != 0) header.put("throwPoint", "standin.${call.productId}")
        return JSONObject(reply.body.toString()).put("header", header).toString()
    }

    private inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            webSocket.send(answer(text))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(webSocket)
        }
    }
}
