/*
 * Handles the result of logging in with an identity-provider credential. Success dismisses
 * progress, applies login state from the constructor's third IdP code and the credentials' sub
 * code and extra parameters, then delivers the token. Failure dismisses progress and, unless the code is
 * ignorable, undoes provider or session state before either passing code 7 to the ban handler or
 * delivering the error.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import login.AuthRequest.AuthFailureListener
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.Credentials

/**
 * Callback adapter that handles provider login result and applies login state on success.
 */
internal class ProviderLoginCallback internal constructor(
    private val providerName: String,
    private val thirdIdPCode: String?,
    private val credentials: Credentials,
    private val callback: GamebaseDataCallback<AuthToken>,
    private val activity: Activity
) : AuthFailureListener {

    override fun onSuccess(authToken: AuthToken) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        GamebaseAuth.saveLoginData(providerName, authToken, thirdIdPCode, credentials.subCode, credentials.extraParams)
        callback.onCallback(authToken, null)
    }

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        val code = gamebaseException.code
        Logger.d("GamebaseAuth", "loginWithIdPCredential.onFail, exception.code=$code")
        if (GamebaseAuth.isPassThroughErrorCode(code)) {
            callback.onCallback(authToken, gamebaseException)
            return
        }
        // When isAlreadyLoggedInCredential holds, the session is kept and only a provider other than the last
        // logged-in one is logged out, with names equal apart from letter case counting as the
        // same. Otherwise the current user's session is cleared and the provider is always logged
        // out.
        if (GamebaseAuth.isAlreadyLoggedInCredential(credentials)) {
            if (!providerName.equals(Gamebase.getLastLoggedInProvider(), ignoreCase = true)) {
                GamebaseAuth.authProviderManager?.logout(activity, providerName, null as GamebaseCallback?)
            }
        } else {
            GamebaseAuth.clearSession(GamebaseAuth.userId)
            GamebaseAuth.authProviderManager?.logout(activity, providerName, null as GamebaseCallback?)
        }
        // Code 7 hands the callback to the ban handler and returns, so the plain delivery below is
        // skipped; the cleanup above has already run.
        if (gamebaseException.code == 7) {
            GamebaseAuth.handleBanException(activity, gamebaseException, callback)
            return
        }
        callback.onCallback(authToken, gamebaseException)
    }

}
