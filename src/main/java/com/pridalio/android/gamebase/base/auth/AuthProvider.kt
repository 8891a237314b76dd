/*
 * Defines the contract each identity-provider adapter fulfils, so the SDK can drive sign-in,
 * sign-out and unlinking the same way for every provider. An adapter is initialized with an
 * activity and a configuration. login2 then reports through LoginCallback with either credentials
 * and a profile, an intent the host must launch, or an error. Activity results are passed back
 * through onActivityResult2, after which getLastError exposes any failure from that call. The
 * companion constants name the providers as plain strings.
 */
package com.pridalio.android.gamebase.base.auth

import android.app.Activity
import android.content.Intent
import androidx.annotation.WorkerThread
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.base.GamebaseException

interface AuthProvider {
    interface LoginCallback {
        fun onSuccess(credential: Credentials, profile: AuthProviderProfile)
        /**
         * Hands the caller an intent to launch instead of a final credential or error.
         */
        fun onIntentRequired(intent: Intent)
        fun onError(error: GamebaseException)
    }

    interface LogoutCallback {
        fun onSuccess()
        /**
         * Logout and unlink report cancellation separately from failure.
         */
        fun onCancel()
        fun onError(error: GamebaseException)
    }

    interface UnlinkCallback {
        fun onSuccess()
        fun onCancel()
        fun onError(error: GamebaseException)
    }

    val profile: AuthProviderProfile
    val providerName: String
    val accessToken: String
    fun isLoggedIn(): Boolean

    /**
     * Annotated as worker-thread only, so callers must not invoke it on the main thread.
     */
    @WorkerThread
    fun getUserId(): String

    fun initialize3(activity: Activity, configuration: AuthProviderConfiguration)
    fun logout2(activity: Activity, callback: LogoutCallback)
    fun login2(
        activity: Activity,
        data: AuthProviderConfiguration,
        loginCallback: LoginCallback
    )

    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Returns a [GamebaseException] object describing the error that occurred during the last invocation of [onActivityResult2].
     *
     * @return the [GamebaseException] object describing the last error that occurred
     */
    fun getLastError(): GamebaseException?

    val adapterVersion: String
    fun unlink(activity: Activity, callback: UnlinkCallback)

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
