/*
 * Stand-in for the lounge API server (outside service): HTTP on loopback, on a port chosen at
 * start, answering from LoungeData through LoungeDispatcher. It serves every lounge host (API,
 * web pages, photos, logs); the SDK reaches it through its hosts setting (ActiveHostKey).
 */
package standin.lounge

import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress

class LoungeServer(loungeId: String) {
    val data = LoungeData(loungeId)
    private val server = MockWebServer()

    /** "host:port" of the running server. */
    val address: String
        get() = "${server.hostName}:${server.port}"

    fun start(): LoungeServer {
        server.dispatcher = LoungeDispatcher(data) { "http://$address" }
        server.start(InetAddress.getLoopbackAddress(), 0)
        return this
    }

    fun shutdown() = server.shutdown()
}
