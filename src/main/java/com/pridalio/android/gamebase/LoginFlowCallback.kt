/*
 * Listens for the outcome of a login flow and dismisses progress first in both branches. Success
 * records the login state in GamebaseAuth using the instance's current subCode together with the
 * stored userId and extra parameters, then hands the token to the data callback. Failure hands
 * everything, including how the caller is notified, to GamebaseAuth's last-logged-in failure
 * handling.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import authflow.AuthRequest.AuthFlowListener
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.credential.Credentials

/**
 * Callback adapter that receives login flow results and stores complete login state.
 */
internal class LoginFlowCallback(
    private val providerName: String,
    private val userId: String,
    private val extraParams: Map<String, Any>?,
    private val callback: GamebaseDataCallback<AuthToken>,
    private val activity: Activity,
    private val credentials: Credentials,
    private val isLastLoggedIn: Boolean
) : AuthFlowListener {

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException, shouldClearAuthToken: Boolean, shouldResetLastLoggedInProvider: Boolean) {
        val auth = GamebaseAuth.instance
        GamebaseAuth.delegateDismissProgress(auth, GamebaseAuth.getProgress())
        // The flow's two flags and isLastLoggedIn pass through unchanged; this class never invokes
        // the callback itself on failure.
        GamebaseAuth.delegateLastLoggedInFailure(auth, activity, providerName, authToken, gamebaseException, credentials, isLastLoggedIn, shouldClearAuthToken, shouldResetLastLoggedInProvider, callback)
    }

    override fun onSuccess(authToken: AuthToken) {
        val auth = GamebaseAuth.instance
        GamebaseAuth.delegateDismissProgress(auth, GamebaseAuth.getProgress())
        GamebaseAuth.applyLoginState(auth, providerName, authToken, auth.subCode, userId, extraParams)
        callback.onCallback(authToken, null)
    }

}
