/*
 * What the stand-in game server keeps between requests. The launching info comes from
 * launching.json beside this file, the terms and image notices from modules.json; the other parts
 * are filled by the requests themselves.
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

    private val modules = JSONObject(
        requireNotNull(javaClass.getResourceAsStream("modules.json")) { "modules.json is missing" }
            .bufferedReader().use { it.readText() }
    )

    /** The game's current terms (queryTerms), and each user's agreement to them (updateTerms payloads), by user id. */
    var terms: JSONObject = modules.getJSONObject("terms")
    val termsAgreements = ConcurrentHashMap<String, JSONObject>()

    /** The image notices of each type (POPUP, ROLLING) and the type the server answers with; null: none. */
    val imageNotices: JSONObject = modules.getJSONObject("imageNotices")
    var imageNoticeType: String? = "POPUP"

    /** The short-term tickets issued: ticket -> the user id and purpose it was issued for. */
    val tickets = ConcurrentHashMap<String, Pair<String, String>>()
}
