/*
 * The game server's request for a short-term ticket: a one-time key that lets a web page the SDK
 * opens (contact, community) know the logged-in user without the access token. It is sent with
 * the user's access token; the answer carries "ticket". The Alt form sends the same values in
 * the payload instead of the query parameters.
 */
package requests

import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.auth.ticket.data.ShortTermsTicketRequestInfo
import com.pridalio.android.gamebase.protocol.RestRequest

open class ShortTermTicketRequest(requestInfo: ShortTermsTicketRequestInfo, inPayload: Boolean = false) : RestRequest(
    "member",
    "issueShortTermTicket",
    GamebaseSystemInfo.getInstance().serverApiVersion,
    GamebaseSystemInfo.getInstance().appId,
    Gamebase.getAccessToken(),
    5
) {
    init {
        val put: (String, Any?) -> Unit = if (inPayload) ::putPayload else ::putParameter
        put("userId", requestInfo.userId)
        put("purpose", requestInfo.purpose)
        put("expiresIn", requestInfo.expiresIn)
    }
}

class ShortTermTicketRequestAlt(requestInfo: ShortTermsTicketRequestInfo) : ShortTermTicketRequest(requestInfo, true)
