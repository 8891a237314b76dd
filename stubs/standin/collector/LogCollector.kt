/*
 * Stand-in for the remote Log & Crash collector that the logger client (CynoVioLogger) posts to.
 * An HTTP server on loopback, on a port chosen at start: POST /<app key>/log with one JSON entry.
 * It accepts entries for the app keys it was started with (200, isSuccessful true) and keeps each,
 * so a test can read it back; it refuses an unknown app key (404) and a body that isn't a JSON
 * object (400), with isSuccessful false and a resultMessage. A run points the logger at it by
 * setting the system property "logger.collectorUrl" to baseUrl before initialising the logger.
 */
package standin.collector

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class LogCollector(vararg appKeys: String) : AutoCloseable {
    private val projects = appKeys.toSet()
    private val received = LinkedBlockingQueue<JsonObject>()
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl?.pathSegments ?: emptyList()
                if (request.method != "POST" || path.size != 2 || path[1] != "log") {
                    return answer(404, "No such API: ${request.method} ${request.path}")
                }
                if (path[0] !in projects) {
                    return answer(404, "Unknown app key: ${path[0]}")
                }
                val entry = try {
                    JsonParser.parseString(request.body.readUtf8()).asJsonObject
                } catch (e: Exception) {
                    return answer(400, "The body is not a JSON object.")
                }
                entry.addProperty("appKey", path[0])
                received.add(entry)
                return answer(200, "SUCCESS")
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    /** The base URL to set in the logger's collector setting. */
    val baseUrl: String get() = server.url("/").toString()

    /** The next entry the collector kept, each with its "appKey"; null if none came in time. */
    fun takeLog(timeoutMillis: Long = 5000): JsonObject? = received.poll(timeoutMillis, TimeUnit.MILLISECONDS)

    override fun close() = server.shutdown()

    private fun answer(status: Int, message: String): MockResponse {
        val body = JsonObject().apply {
            addProperty("isSuccessful", status == 200)
            addProperty("resultCode", if (status == 200) 0 else status)
            addProperty("resultMessage", message)
        }
        return MockResponse().setResponseCode(status).setBody(body.toString())
    }
}
