/*
 * Listens for the outcome of a login flow and dismisses progress first in both branches. Success
 * records the login state in GamebaseAuth using its current third IdP code (getSubCode) together
 * with the login's sub code and extra parameters, then hands the token to the data callback. Failure hands
 * everything, including how the caller is notified, to GamebaseAuth's last-logged-in failure
 * handling.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import login.AuthRequest.AuthFlowListener
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.credential.Credentials

/**
 * Callback adapter that receives login flow results and stores complete login state.
 */
internal class LoginFlowCallback(
    private val providerName: String,
    private val subCode: String?,
    private val extraParams: Map<String, Any?>?,
    private val callback: GamebaseDataCallback<AuthToken>,
    private val activity: Activity?,
    private val credentials: Credentials,
    private val isLastLoggedIn: Boolean
) : AuthFlowListener {

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException, shouldClearAuthToken: Boolean, shouldResetLastLoggedInProvider: Boolean) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        // The flow's two flags and isLastLoggedIn pass through unchanged; this class never invokes
        // the callback itself on failure.
        GamebaseAuth.onLastLoggedInLoginFailed(activity, providerName, authToken, gamebaseException, credentials, isLastLoggedIn, shouldClearAuthToken, shouldResetLastLoggedInProvider, callback)
    }

    override fun onSuccess(authToken: AuthToken) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        GamebaseAuth.saveLoginData(providerName, authToken, GamebaseAuth.getSubCode(), subCode, extraParams)
        callback.onCallback(authToken, null)
    }

}
