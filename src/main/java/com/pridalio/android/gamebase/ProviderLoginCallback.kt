/*
 * Handles the result of logging in with an identity-provider credential. Success dismisses
 * progress, applies login state from the constructor's subCode and the credentials' subCode and
 * extra parameters, then delivers the token. Failure dismisses progress and, unless the code is
 * ignorable, undoes provider or session state before either passing code 7 to the ban handler or
 * delivering the error.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import authflow.AuthRequest.AuthFailureListener
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.Credentials

/**
 * Callback adapter that handles provider login result and applies login state on success.
 */
internal class ProviderLoginCallback internal constructor(
    private val providerName: String,
    private val subCode: String,
    private val credentials: Credentials,
    private val callback: GamebaseDataCallback<AuthToken>,
    private val activity: Activity
) : AuthFailureListener {

    override fun onSuccess(authToken: AuthToken) {
        val auth = GamebaseAuth.instance
        GamebaseAuth.delegateDismissProgress(auth, GamebaseAuth.getProgress())
        GamebaseAuth.applyLoginState(auth, providerName, authToken, subCode, credentials.subCode, credentials.extraParams)
        callback.onCallback(authToken, null)
    }

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException) {
        val auth = GamebaseAuth.instance
        GamebaseAuth.delegateDismissProgress(auth, GamebaseAuth.getProgress())
        val code = gamebaseException.code
        Logger.d("GamebaseAuth", "loginWithIdPCredential.onFail, exception.code=$code")
        if (GamebaseAuth.isIgnorableError(auth, code)) {
            callback.onCallback(authToken, gamebaseException)
            return
        }
        // When shouldSkipLogin holds, the session is kept and only a provider other than the last
        // logged-in one is logged out, with names equal apart from letter case counting as the
        // same. Otherwise the current user's session is cleared and the provider is always logged
        // out.
        if (GamebaseAuth.shouldSkipLogin(auth, credentials)) {
            if (!providerName.equals(Gamebase.getLastLoggedInProvider(), ignoreCase = true)) {
                GamebaseAuth.getAuthProviderManager()?.logout(activity, providerName, null as GamebaseCallback?)
            }
        } else {
            GamebaseAuth.delegateClearSession(auth, auth.userId)
            GamebaseAuth.getAuthProviderManager()?.logout(activity, providerName, null as GamebaseCallback?)
        }
        // Code 7 hands the callback to the ban handler and returns, so the plain delivery below is
        // skipped; the cleanup above has already run.
        if (gamebaseException.code == 7) {
            GamebaseAuth.delegateBanException(auth, activity, gamebaseException, callback)
            return
        }
        callback.onCallback(authToken, gamebaseException)
    }

}
