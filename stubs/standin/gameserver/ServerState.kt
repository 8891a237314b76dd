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

    /** iap-backend: the Gamebase products of each store code; a test may change them. */
    val iapProducts: MutableMap<String, List<JSONObject>> = ConcurrentHashMap(
        mapOf(
            "GG" to listOf(
                IapBackendApis.product("gem_100", "gem_pouch", "Gem pouch"),
                IapBackendApis.product("no_ads", "remove_ads", "No ads"),
                IapBackendApis.product("vip_monthly", "vip_pass", "VIP pass"),
                IapBackendApis.product("gem_legacy", "old_gem_pouch", "Old gem pouch", isActive = false),
            )
        )
    )
}
