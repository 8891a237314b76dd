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

    /** A user of the game: the provider accounts mapped to it (idPCode -> the provider's user key). */
    class User(val userId: String) {
        val mappings: MutableMap<String, String> = ConcurrentHashMap()
        var lastIdPCode: String? = null
        var gracePeriodDate: Long? = null
        var transferAccount: TransferAccount? = null
    }

    class TransferAccount(var accountId: String, var accountPassword: String, val expirationDate: Long)

    /** What a forcing mapping key allows: moving idPCode's account authKey away from fromUserId. */
    class ForcingMapping(val idPCode: String, val authKey: String, val fromUserId: String)

    /** The users, by user id. */
    val users: MutableMap<String, User> = ConcurrentHashMap()

    /** The Gamebase access tokens issued at login, each with its user's id. */
    val tokens: MutableMap<String, String> = ConcurrentHashMap()

    val forcingMappings: MutableMap<String, ForcingMapping> = ConcurrentHashMap()

    /** The users a test bans, each with the ban's message. */
    val bannedUsers: MutableMap<String, String> = ConcurrentHashMap()

    /** Play Games recall session id -> the Gamebase access token bound to it. */
    val recallTokens: MutableMap<String, String> = ConcurrentHashMap()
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
