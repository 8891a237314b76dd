/*
 * The three Play Games recall requests to the game server's "gateway": read the Gamebase token
 * bound to a recall session, bind the current one to it, and drop the user's recall sessions.
 */
package gpgsrecall

import com.pridalio.android.gamebase.auth.gpgs.autologin.constant.RestApiMethodType
import com.pridalio.android.gamebase.auth.gpgs.autologin.request.GpgsRecallRequest

internal class RecallTokenRequest(sessionId: String, serverApiVersion: String, appId: String) :
    GpgsRecallRequest(RestApiMethodType.GET, "getRecallToken", sessionId, null, serverApiVersion, appId, null)

internal class GamebaseTokenRequest(
    sessionId: String,
    accessToken: String?,
    serverApiVersion: String,
    appId: String,
    userId: String?
) : GpgsRecallRequest(RestApiMethodType.POST, "bindRecallToken", sessionId, accessToken, serverApiVersion, appId, userId)

internal class DeleteSessionRequest(serverApiVersion: String, appId: String, userId: String) :
    GpgsRecallRequest(RestApiMethodType.POST, "deleteRecallSession", null, null, serverApiVersion, appId, userId)
