/*
 * What the stand-in game server keeps between requests. The launching info comes from
 * launching.json beside this file; the other parts are filled by the requests themselves.
 */
package standin.gameserver

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ServerState {
    /** The launching info the server answers with; a test may change it. */
    var launching: JSONObject = JSONObject(
        requireNotNull(javaClass.getResourceAsStream("launching.json")) { "launching.json is missing" }
            .bufferedReader().use { it.readText() }
    )

    /** Analytics: each user's latest game user data, and the level-ups and completed purchases (payloads). */
    val gameUserData = ConcurrentHashMap<String, JSONObject>()
    val levelUps: MutableList<JSONObject> = CopyOnWriteArrayList()
    val completedPurchases: MutableList<JSONObject> = CopyOnWriteArrayList()
}
