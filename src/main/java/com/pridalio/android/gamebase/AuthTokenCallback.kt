/*
 * Receives the result of transferring an account with an identity-provider login. Success records
 * the login for the provider through GamebaseAuth before delivering the token. Failure logs the
 * exception and always delivers a null token, discarding any token that the service supplied.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import app.auth.transfer.TransferAccountService.TransferAccountWithIdpLoginCallback

/**
 * AuthTokenCallback accepts account switching result and notify result to gamebase callback.
 */
internal class AuthTokenCallback(
    private val providerName: String,
    private val callback: GamebaseDataCallback<AuthToken>
) : TransferAccountWithIdpLoginCallback {

    override fun onSuccess(authToken: AuthToken) {
        GamebaseAuth.saveLoginProvider(providerName, authToken)
        callback.onCallback(authToken, null)
    }

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException) {
        // Only code 101 also disconnects the shared web socket before the error is reported.
        if (gamebaseException.code == 101) {
            GamebaseWebSocket.getInstance().disconnect()
        }
        Logger.d("GamebaseAuth", gamebaseException.toString())
        callback.onCallback(null as AuthToken?, gamebaseException)
    }

}
