/*
 * The stand-in game server's launching APIs: the launching info and its status.
 */
package standin.gameserver

import org.json.JSONObject

object LaunchingApis {
    fun register(server: StandInGameServer) {
        server.on("launching", "getLaunching") { StandInGameServer.Reply.ok(JSONObject().put("launching", ModulesApis.withServerUrls(server, server.state.launching))) }
        server.on("launching", "getLaunchingStatus") {
            StandInGameServer.Reply.ok(JSONObject().put("status", server.state.launching.optJSONObject("status")))
        }
    }
}
