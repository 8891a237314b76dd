/*
 * The mapping requests that carry no provider login: a forced mapping with a forcing mapping
 * ticket, and removing a provider's mapping from the current user.
 */
package mapping

import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.auth.request.AUTH_PRODUCT
import com.pridalio.android.gamebase.auth.request.AUTH_TIMEOUT_SECONDS
import com.pridalio.android.gamebase.protocol.RestRequest

internal class AddMappingRequest(
    userId: String,
    currentUserAccessToken: String,
    ticket: ForcingMappingTicket,
    serverApiVersion: String,
    appId: String
) : RestRequest(AUTH_PRODUCT, "addMappingForcibly", serverApiVersion, appId, currentUserAccessToken, AUTH_TIMEOUT_SECONDS) {
    init {
        putParameter("userId", userId)
        putPayload("forcingMappingKey", ticket.forcingMappingKey)
        putPayload("idPCode", ticket.idPCode)
        putPayload("mappedUserAccessToken", ticket.accessToken)
    }
}

internal class RemoveMappingRequest(
    providerName: String,
    userId: String,
    accessToken: String,
    serverApiVersion: String,
    appId: String
) : RestRequest(AUTH_PRODUCT, "removeMapping", serverApiVersion, appId, accessToken, AUTH_TIMEOUT_SECONDS) {
    init {
        putParameter("userId", userId)
        putParameter("idPCode", providerName)
    }
}
