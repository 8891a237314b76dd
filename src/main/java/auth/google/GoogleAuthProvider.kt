/*
 * Wraps a Google sign-in implementation and forwards every AuthProvider call to it, choosing which
 * implementation during initialize. initialize records the Play Services availability status. It
 * also swaps the delegate to AuthGoogleLegacy when the installed Play Services APK is older than
 * the threshold; otherwise the default AuthGoogleCredentialManager stays. login checks the stored
 * status first, and when Play Services is unavailable it shows Google's error dialog and reports
 * error 3009 instead of calling the delegate. initialize must therefore run before login, because
 * both the status and the delegate choice come from it.
 */
package auth.google

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pridalio.android.gamebase.auth.google.AuthGoogleCredentialManager
import com.pridalio.android.gamebase.auth.google.AuthGoogleLegacy
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration

class GoogleAuthProvider : AuthProvider {

    /**
     * Request code handed to the Play Services error dialog; onActivityResult forwards every
     * activity result to the delegate whatever its code.
     */
    private val requestCode = 1

    /**
     * Starts at 0, which equals ConnectionResult.SUCCESS, so login goes straight to the delegate if
     * initialize has not run yet.
     */
    private var playServicesStatus: Int = 0
    /**
     * Credential Manager flow by default and replaced only in initialize, so every forwarding
     * method follows whichever implementation initialize picked.
     */
    private var delegate: AuthProvider = AuthGoogleCredentialManager()

    override fun getProfile(): AuthProviderProfile? = delegate.getProfile()

    override fun getLastError(): GamebaseException? = delegate.getLastError()

    override fun getProviderName(): String? = delegate.getProviderName()

    override fun getAdapterVersion(): String = delegate.getAdapterVersion()

    override fun getUserId(): String? = delegate.getUserId()

    override fun getAccessToken(): String? = delegate.getAccessToken()

    override fun isLoggedIn(): Boolean = delegate.isLoggedIn()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        delegate.onActivityResult(requestCode, resultCode, data)

    override fun initialize(
        activity: Activity,
        authProviderConfiguration: AuthProviderConfiguration
    ) {
        val context = activity.applicationContext

        playServicesStatus =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

        val apkVersion = GoogleApiAvailability.getInstance().getApkVersion(context)
        Logger.d("AuthGoogle", "Current Google Play Service Apk Version: $apkVersion")
        // Older Play Services APKs get the legacy flow; the underscore is only a digit separator
        // in the numeric comparison.
        if (apkVersion < 230815_045) {
            Logger.d(
                "AuthGoogle",
                "Current Google Play Service Apk Version($apkVersion) is less than 230815045. Use legacy Sign in with Google."
            )
            delegate = AuthGoogleLegacy()
        }
        // Initialize only after the possible swap, so the chosen delegate is initialized rather
        // than the default one.
        delegate.initialize(activity, authProviderConfiguration)
    }

    override fun login(
        activity: Activity, authProviderConfiguration: AuthProviderConfiguration,
        callback: AuthProvider.LoginCallback?
    ) {
        if (playServicesStatus != ConnectionResult.SUCCESS) {
            // Play Services unavailable: show its error dialog and fail the login once it closes
            val dialog: Dialog? = GoogleApiAvailability.getInstance().getErrorDialog(
                activity,
                playServicesStatus,
                requestCode
            )

            // The callback fires only when the dialog closes, carrying Google's error string for
            // the stored status.
            dialog?.setOnDismissListener {
                callback?.onError(
                    GamebaseError.newErrorWithAppendMessage(
                        "com.pridalio.android.gamebase.auth.google.AuthGoogle",
                        3009,
                        GoogleApiAvailability.getInstance().getErrorString(playServicesStatus)
                    )
                )
            }
            dialog?.show()
        } else {
            delegate.login(activity, authProviderConfiguration, callback)
        }
    }

    override fun logout(
        activity: Activity?,
        callback: AuthProvider.LogoutCallback?
    ) {
        delegate.logout(activity, callback)
    }

    override fun unlink(activity: Activity, callback: AuthProvider.UnlinkCallback?) {
        delegate.unlink(activity, callback)
    }
}
