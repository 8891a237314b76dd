/*
 * Receives the result of adding a mapping with an identity-provider credential. On success it
 * saves the login result through GamebaseAuth with the constructor's provider name, third IdP
 * code, sub code and extra parameters, then delivers the token. On failure it logs the code at debug level and
 * forwards the token and the exception unchanged.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import auth.mapping.AuthMappingService.MappingCallback

/**
 * Callback adapter that handles account mapping operation result and updates credential information on success.
 */
internal class AddMappingCallback internal constructor(
    private val providerName: String,
    private val thirdIdPCode: String?,
    private val subCode: String?,
    private val extraParams: Map<String, Any?>?,
    private val callback: GamebaseDataCallback<AuthToken>
) : MappingCallback {

    override fun onSuccess(authToken: AuthToken) {
        GamebaseAuth.saveLoginResult(providerName, authToken, thirdIdPCode, subCode, extraParams)
        callback.onCallback(authToken, null)
    }

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException) {
        Logger.d("GamebaseAuth", "on AddMappingWithIdPCredential, exception.code=" + gamebaseException.code)
        callback.onCallback(authToken, gamebaseException)
    }

}
