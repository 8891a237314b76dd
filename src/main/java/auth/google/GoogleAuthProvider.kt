/*
 * Wraps a Google sign-in implementation and forwards every AuthProvider call to it, choosing which
 * implementation during k. k records the Play Services availability status. It also swaps the
 * delegate to AuthGoogleLegacy when the installed Play Services APK is older than the threshold;
 * otherwise the default AuthGoogleCredentialManager stays. g checks the stored status first, and
 * when Play Services is unavailable it shows Google's error dialog and reports error 3009 instead
 * of calling the delegate. k must therefore run before g, because both the status and the delegate
 * choice come from it.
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

class GoogleAuthProvider : AuthProvider {

    /**
     * Request code handed to the Play Services error dialog; f forwards every activity result to
     * the delegate whatever its code.
     */
    private val requestCode = 1

    /**
     * Starts at 0, which equals ConnectionResult.SUCCESS, so g goes straight to the delegate if k
     * has not run yet.
     */
    private var playServicesStatus: Int = 0
    /**
     * Credential Manager flow by default and replaced only in k, so every forwarding method
     * follows whichever implementation k picked.
     */
    private var delegate: AuthProvider = AuthGoogleCredentialManager()

    override fun c(): AuthProviderProfile = delegate.c()

    override fun b(): GamebaseException? = delegate.b()

    override fun a(): String = delegate.a()

    override fun getAdapterVersion(): String = delegate.getAdapterVersion()

    override fun getUserId(): String? = delegate.getUserId()

    override fun h(): String = delegate.h()

    override fun e(): Boolean = delegate.e()

    override fun f(requestCode: Int, resultCode: Int, data: Intent?) =
        delegate.f(requestCode, resultCode, data)

    override fun k(
        activity: Activity,
        authProviderConfiguration: com.pridalio.android.gamebase.r.c_2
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
        // Initialize only after the possible swap, so the chosen delegate receives k rather than
        // the default one.
        delegate.k(activity, authProviderConfiguration)
    }

    override fun g(
        activity: Activity, authProviderConfiguration: com.pridalio.android.gamebase.r.c_2,
        callback: AuthProvider.a_2?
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
                callback?.b(
                    GamebaseError.newErrorWithAppendMessage(
                        "com.pridalio.android.gamebase.auth.google.AuthGoogle",
                        3009,
                        GoogleApiAvailability.getInstance().getErrorString(playServicesStatus)
                    )
                )
            }
            dialog?.show()
        } else {
            delegate.g(activity, authProviderConfiguration, callback)
        }
    }

    override fun i(
        activity: Activity?,
        callback: AuthProvider.b_2?
    ) {
        delegate.i(activity, callback)
    }

    override fun j(activity: Activity, callback: AuthProvider.c_2?) {
        delegate.j(activity, callback)
    }
}
