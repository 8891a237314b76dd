/*
 * Wraps AuthManager login, logout and token refresh behind a singleton that is set up later.
 * initialize posts setUp to the main looper, which builds the shared NaverLoginHandler and
 * initializes AuthManager before publishing instance. Until that post has run, requireInstance
 * fails. Login results flow through continueLogin into the handler, which runs the after-login
 * processor and then notifies callbacks.
 */
package com.navercorp.navergamesdk.nidadapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.CookieManager
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.NidOAuthLoginState
import com.navercorp.nid.oauth.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v3.AuthManager

class NaverLoginHelper {

    private val tag = "NaverLoginHelper"

    private fun clearCookies(context: Context) {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Exceptions thrown by the processor or any callback are logged here instead of reaching the
     * code that reported the login result.
     */
    private fun continueLogin(success: Boolean) {
        try {
            naverLoginHandler.continueAfterSuccess(success)
        } catch (e: Exception) {
            Log.d(tag, e.toString())
        }
    }

    fun isLoggedIn(context: Context): Boolean {
        return NidOAuthLoginState.OK == AuthManager.loginState()
    }

    fun canRefresh(context: Context): Boolean {
        return true
    }

    fun login(context: Context, callback: ((Boolean) -> Unit)?) {
        val instance = AuthManager
        when (instance.loginState()) {
            // The uninitialized and logged-out states mark the session as needing refresh, and any
            // other state clears the flag.
            NidOAuthLoginState.NEED_LOGIN, NidOAuthLoginState.NEED_INIT -> instance.setNeedRefresh(true)
            else -> instance.setNeedRefresh(false)
        }

        // The callback is queued before the request, so the result reaches it, true or false.
        naverLoginHandler.addCallback(callback)

        // Only b reports success, while a and c both report failure.
        instance.requestLogin(context, object : e_2 {
            override fun a(failCode: Int, message: String) {
                continueLogin(false)
            }

            override fun b() {
                continueLogin(true)
            }

            override fun c(statusCode: Int, message: String) {
                continueLogin(false)
            }
        })
    }

    fun logout(context: Context) {
        AuthManager.logout()
        clearCookies(context)
        naverLoginHandler.clearProcessor()
        naverLoginHandler.continueAfterSuccess(false)
    }

    fun awaitLogin(callback: (Boolean) -> Unit) {
        naverLoginHandler.forwardToProcessor(callback)
    }

    fun refreshToken(context: Context, callback: (Boolean) -> Unit) {
        Log.d("TEST", "requestRefreshToken")
        CoroutineScope(Dispatchers.Main).launch {
            // Runs on the main thread. The Boolean from g decides whether the processor runs, and
            // callback receives the same result.
            val result = NidOAuthLogin().g()
            continueLogin(result)
            callback(result);
        }
    }

    fun loginIfNeeded(context: Context, function: ((Boolean) -> Unit)?) {
        when (isLoggedIn(context)) {
            // When already logged in, the callback gets true at once, skipping both the processor
            // and the primary callback.
            true -> function?.let { it(true) }
            false -> login(context, function)
        }
    }

    fun runWithRefreshLogin(context: Context, callback: (Boolean) -> Unit) {
        when (canRefresh(context)) {
            // canRefresh always returns true, so this branch is always taken.
            true -> refreshToken(context) { callback(it) }
            false -> callback(false)
        }
    }

    fun getAccessToken(): String {
        return AuthManager.getAccessToken() ?: ""
    }

    companion object {
        var instance: NaverLoginHelper? = null
        lateinit var naverLoginHandler: NaverLoginHandler

        fun requireInstance(): NaverLoginHelper? {
            // Throws IllegalStateException until the posted setUp has assigned instance.
            instance ?: error("Not Initialized NaverLogin")
            return instance
        }

        fun initialize(
            context: Context,
            client: String,
            secret: String,
            afterLoginProcessor: AfterLoginProcessor,
            function: ((Boolean) -> Unit)?
        ) {
            Handler(Looper.getMainLooper()).post {
                setUp(afterLoginProcessor, function, context, client, secret)
            }
        }

        private fun setUp(
            afterLoginProcessor: AfterLoginProcessor,
            function: ((Boolean) -> Unit)?,
            context: Context,
            client: String,
            secret: String) {
            val helper = NaverLoginHelper()
            // The handler is assigned before instance, so any caller that gets past
            // requireInstance finds it initialized.
            naverLoginHandler = NaverLoginHandler().also {
                it.processor = afterLoginProcessor
                it.primaryCallback = function
            }
            AuthManager.initialize(context, client, secret, "nng");
            instance = helper
        }
    }
}
