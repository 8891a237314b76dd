/*
 * Requests of the game server's "auth" product that carry an identity provider's login: mapping
 * a provider to the current user (optionally forced with a forcing mapping key) and logging in
 * with a transfer account. The provider's login goes in the payload as "idPInfo": the
 * credential's parameters plus the configuration's third IdP code. errorOf is the outcome of an
 * answer for the clients that need no data from it.
 */
package com.pridalio.android.gamebase.auth.request

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import gamebase.auth.toGamebaseException

internal const val AUTH_PRODUCT = "auth"
internal const val AUTH_TIMEOUT_SECONDS = 10

internal fun RestRequest.putIdPInfo(configuration: AuthProviderConfiguration, credential: Credentials) {
    val idPInfo = HashMap<String, Any?>(credential.params)
    configuration.thirdIdPCode?.let { idPInfo["thirdIdPCode"] = it }
    putPayload("idPInfo", idPInfo)
}

/** Null for a successful answer, else the error: no answer (3999) or the server's. */
internal fun RestResponse?.errorOf(domain: String, request: RestRequest): GamebaseException? = when {
    this == null -> GamebaseError.newErrorWithAppendMessage(domain, 3999, "response null")
    isSuccess -> null
    else -> toGamebaseException(domain, request.apiId)
}

internal class AddMappingByProviderRequest(
    userId: String,
    accessToken: String,
    forced: Boolean,
    forcingMappingKey: String?,
    configuration: AuthProviderConfiguration,
    credential: Credentials,
    serverApiVersion: String,
    appId: String
) : RestRequest(AUTH_PRODUCT, if (forced) "addMappingForcibly" else "addMapping", serverApiVersion, appId, accessToken,
    AUTH_TIMEOUT_SECONDS) {

    constructor(userId: String, accessToken: String, forced: Boolean, configuration: AuthProviderConfiguration,
                credential: Credentials, serverApiVersion: String, appId: String) :
        this(userId, accessToken, forced, null, configuration, credential, serverApiVersion, appId)

    init {
        putParameter("userId", userId)
        forcingMappingKey?.let { putPayload("forcingMappingKey", it) }
        putIdPInfo(configuration, credential)
    }
}

internal class TransferAccountWithIdPLoginRequest(
    accountId: String?,
    accountPassword: String?,
    configuration: AuthProviderConfiguration,
    credential: Credentials,
    serverApiVersion: String,
    appId: String
) : RestRequest(AUTH_PRODUCT, "transferAccountWithIdPLogin", serverApiVersion, appId, null, AUTH_TIMEOUT_SECONDS) {
    init {
        putPayload("accountId", accountId)
        putPayload("accountPassword", accountPassword)
        putIdPInfo(configuration, credential)
    }
}
