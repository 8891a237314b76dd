/*
 * The stand-in game server's APIs and pages for the web-facing modules: image notices
 * (launching.getImageNotices), the terms (terms.queryTerms / updateTerms), short-term tickets
 * (member.issueShortTermTicket), and the pages the launching info and the notices name (contact,
 * game notice, terms, image notices), served on this server. "{server}" in the settings stands for
 * this server's http address.
 */
package standin.gameserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object ModulesApis {
    private const val NOT_LOGGED_IN = 401

    /** The settings with "{server}" made this server's http address. */
    fun withServerUrls(server: StandInGameServer, settings: JSONObject): JSONObject =
        JSONObject(settings.toString().replace("{server}", server.httpUrl("/")))

    fun register(server: StandInGameServer) {
        val state = server.state
        server.on("launching", "getImageNotices") {
            val type = state.imageNoticeType
            val notices = type?.let { state.imageNotices.getJSONObject(it) } ?: JSONObject().put("hasImageNotice", false)
            StandInGameServer.Reply.ok(withServerUrls(server, notices).put("nextPopupTimeMillis", System.currentTimeMillis() + 86_400_000L))
        }
        server.on("terms", "queryTerms") { call ->
            val terms = withServerUrls(server, state.terms)
            val agreement = call.string("userId")?.let { state.termsAgreements[it] }
                ?.takeIf { it.optInt("termsSeq") == terms.getInt("termsSeq") }
            val agreed = agreement?.getJSONArray("contents")?.let { items ->
                (0 until items.length()).map { items.getJSONObject(it) }.filter { it.optBoolean("agreed") }.map { it.getInt("termsContentSeq") }
            }.orEmpty()
            val contents = terms.getJSONArray("contents")
            for (i in 0 until contents.length()) {
                contents.getJSONObject(i).let { it.put("agreed", it.getInt("termsContentSeq") in agreed) }
            }
            StandInGameServer.Reply.ok(terms)
        }
        server.on("terms", "updateTerms") { call ->
            val userId = call.string("userId") ?: return@on StandInGameServer.Reply.fail(NOT_LOGGED_IN, "not logged in")
            if (call.accessToken == null) return@on StandInGameServer.Reply.fail(NOT_LOGGED_IN, "no access token")
            if (call.string("termsSeq") != state.terms.getInt("termsSeq").toString()) {
                return@on StandInGameServer.Reply.fail(400, "not the current terms")
            }
            state.termsAgreements[userId] = JSONObject()
                .put("termsSeq", call.value("termsSeq"))
                .put("termsVersion", call.string("termsVersion"))
                .put("contents", call.value("contents") as? JSONArray ?: JSONArray())
            StandInGameServer.Reply.ok()
        }
        server.on("member", "issueShortTermTicket") { call ->
            val userId = call.string("userId")
            if (userId == null || call.accessToken == null) return@on StandInGameServer.Reply.fail(NOT_LOGGED_IN, "not logged in")
            val ticket = UUID.randomUUID().toString()
            state.tickets[ticket] = userId to (call.string("purpose") ?: "")
            StandInGameServer.Reply.ok(JSONObject().put("ticket", ticket))
        }

        page(server, "/contact", "Contact us")
        page(server, "/gamenotice", "Game notice")
        page(server, "/community", "Community")
        page(server, "/imagenotice/page", "Image notice")
        page(server, "/imagenotice/rolling", "Image notices")
        page(server, "/event", "Event")
        // The terms page: agreeing opens gamebase://terms with the items agreed to.
        page(server, "/terms", "Terms", "<a href=\"gamebase://terms?agreed=31,32\">Agree to all</a>")
    }

    private fun page(server: StandInGameServer, path: String, title: String, body: String = "") =
        server.page(path) {
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>")
        }
}
