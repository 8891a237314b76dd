/*
 * Exposes the login API as static companion calls that delegate to the NaverLoginHelper singleton.
 * Every call except isLoggedIn goes through requireInstance, so each one throws until the posted
 * setup from initialize has run. isLoggedIn reads AuthManager directly and works without that
 * setup.
 */
package com.navercorp.navergamesdk.nidadapter

import android.content.Context
import com.navercorp.nid.oauth.NidOAuthLoginState
import v3.AuthManager

public abstract class NaverLoginFacade {
    companion object Accessor {
        fun initialize(
            context: Context,
            client: String,
            secret: String,
            afterProcess: AfterLoginProcessor,
            function: ((Boolean) -> Unit)?) {
            // Setup completes asynchronously on the main thread, so calls made right after this
            // may still find no instance.
            return NaverLoginHelper.initialize(context, client, secret, afterProcess, function)
        }

        fun isLoggedIn(context: Context): Boolean {
            return NidOAuthLoginState.OK == AuthManager.loginState()
        }

        fun login(context: Context, function: ((Boolean) -> Unit)?) {
            NaverLoginHelper.requireInstance()?.login(context, function)
        }

        fun logout(context: Context) {
            NaverLoginHelper.requireInstance()?.logout(context)
        }

        fun awaitLogin(callback: (Boolean) -> Unit) {
            NaverLoginHelper.requireInstance()?.awaitLogin(callback)
        }

        fun loginIfNeeded(context: Context, function: ((Boolean) -> Unit)?) {
            NaverLoginHelper.requireInstance()?.loginIfNeeded(context, function)
        }

        fun runWithRefreshLogin(context: Context, callback: (Boolean) -> Unit) {
            NaverLoginHelper.requireInstance()?.runWithRefreshLogin(context, callback)
        }

        fun getAccessToken(context: Context): String {
            // When AuthManager has no token, the caller gets an empty string here, as it does in
            // the helper.
            return NaverLoginHelper.requireInstance()?.getAccessToken() ?: ""
        }
    }
}
