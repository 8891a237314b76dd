/*
 * The stand-in game server's analytics APIs: it keeps each user's latest game user data, and every
 * level-up and completed purchase, as they arrive.
 */
package standin.gameserver

import org.json.JSONObject

object AnalyticsApis {
    fun register(server: StandInGameServer) {
        val state = server.state
        fun userId(call: StandInGameServer.ApiCall) = call.string("userId")

        server.on("analytics", "setGameUserData") { call ->
            val userId = userId(call) ?: return@on StandInGameServer.Reply.fail(400, "No userId")
            state.gameUserData[userId] = call.payload.optJSONObject("gameUserData") ?: JSONObject()
            StandInGameServer.Reply.ok()
        }
        server.on("analytics", "traceLevelUp") { call ->
            userId(call) ?: return@on StandInGameServer.Reply.fail(400, "No userId")
            state.levelUps.add(call.payload)
            StandInGameServer.Reply.ok()
        }
        server.on("analytics", "completePurchase") { call ->
            userId(call) ?: return@on StandInGameServer.Reply.fail(400, "No userId")
            state.completedPurchases.add(call.payload)
            StandInGameServer.Reply.ok()
        }
    }
}
