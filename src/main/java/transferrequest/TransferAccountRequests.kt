/*
 * The transfer-account requests of the current user: issue, query and renew.
 */
package transferrequest

import com.pridalio.android.gamebase.auth.request.AUTH_PRODUCT
import com.pridalio.android.gamebase.auth.request.AUTH_TIMEOUT_SECONDS
import com.pridalio.android.gamebase.auth.transfer.data.RenewalModeType
import com.pridalio.android.gamebase.auth.transfer.data.RenewalTargetType
import com.pridalio.android.gamebase.protocol.RestRequest

/**
 * Base of the requests below: it passes the API id, server version, app id, token and the fixed
 * auth timeout to RestRequest, so each subclass differs only in its API id and payload.
 */
internal open class TransferAccountRequest(apiId: String, userId: String, accessToken: String?, serverApiVersion: String,
                                           appId: String) :
    RestRequest(AUTH_PRODUCT, apiId, serverApiVersion, appId, accessToken, AUTH_TIMEOUT_SECONDS) {
    init {
        // The user id always goes in as a parameter, while the renew request's own fields go in
        // the payload.
        putParameter("userId", userId)
    }
}

/**
 * Sends nothing beyond the user id; the access token may be null.
 */
internal class IssueTransferAccountRequest(userId: String, accessToken: String?, serverApiVersion: String, appId: String) :
    TransferAccountRequest("issueTransferAccount", userId, accessToken, serverApiVersion, appId)

/**
 * Like the issue request, only the API id differs.
 */
internal class QueryTransferAccountRequest(userId: String, accessToken: String?, serverApiVersion: String, appId: String) :
    TransferAccountRequest("queryTransferAccount", userId, accessToken, serverApiVersion, appId)

internal class RenewTransferAccountRequest(
    userId: String,
    accessToken: String?,
    renewalModeType: RenewalModeType,
    renewalTargetType: RenewalTargetType,
    accountId: String?,
    accountPassword: String?,
    serverApiVersion: String,
    appId: String
) : TransferAccountRequest("renewTransferAccount", userId, accessToken, serverApiVersion, appId) {
    init {
        // The enum names are what gets sent, so renaming a RenewalModeType or RenewalTargetType
        // constant changes the request.
        putPayload("renewalModeType", renewalModeType.name)
        putPayload("renewalTargetType", renewalTargetType.name)
        // accountId and accountPassword are nullable and are handed to putPayload even when null.
        putPayload("accountId", accountId)
        putPayload("accountPassword", accountPassword)
    }
}
