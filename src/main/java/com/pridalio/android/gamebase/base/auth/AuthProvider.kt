/*
 * Defines the contract each identity-provider adapter fulfils, so the SDK can drive sign-in,
 * sign-out and unlinking the same way for every provider. AuthProviderManager creates an adapter
 * through its AuthProviderFactory, calls initialize with an activity and a configuration, and
 * then login, which reports through LoginCallback with credentials and a profile, a cancel or an
 * error. Activity results are passed back through onActivityResult; getLastError exposes a
 * failure an adapter kept from initialize. The companion constants name the providers as plain
 * strings.
 */
package com.pridalio.android.gamebase.base.auth

import android.app.Activity
import android.content.Intent
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.base.GamebaseException

interface AuthProvider {
    interface LoginCallback {
        fun onSuccess(credentials: Credentials, providerProfile: AuthProviderProfile?)
        /**
         * The user backed out; data is whatever the provider's screen returned.
         */
        fun onCancel(data: Intent?)
        fun onError(error: GamebaseException)
    }

    interface LogoutCallback {
        fun onSuccess()
        /**
         * Logout and unlink report cancellation separately from failure.
         */
        fun onCancel()
        fun onError(error: GamebaseException?)
    }

    interface UnlinkCallback {
        fun onSuccess()
        fun onCancel()
        fun onError(error: GamebaseException?)
    }

    fun getProfile(): AuthProviderProfile?
    fun getProviderName(): String?
    /**
     * The identity provider's own token for the signed-in user, or null before login.
     */
    fun getAccessToken(): String?
    fun isLoggedIn(): Boolean
    fun getUserId(): String?

    fun initialize(activity: Activity, configuration: AuthProviderConfiguration)
    fun logout(activity: Activity?, callback: LogoutCallback?)
    fun login(
        activity: Activity,
        configuration: AuthProviderConfiguration,
        callback: LoginCallback?
    )

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Returns a [GamebaseException] describing the error that the adapter kept, for example from
     * [initialize]; null when there is none.
     */
    fun getLastError(): GamebaseException?

    fun getAdapterVersion(): String
    fun unlink(activity: Activity, callback: UnlinkCallback?)

    companion object {
        const val FACEBOOK: String = "facebook"
        const val GOOGLE: String = "google"
        const val GPGS_V2: String = "gpgs_v2"
        const val KAKAOGAME: String = "kakaogame"
        const val TWITTER: String = "twitter"
        const val APPLEID: String = "appleid"
        const val LINE: String = "line"
        const val HANGAME: String = "hangame"
        const val NAVER: String = "naver"
        const val WEIBO: String = "weibo"
        const val STEAM: String = "steam"
        const val GUEST: String = "guest"
    }
}
