/*
 * Connects Google Sign-In to the AuthProvider contract. initialize builds sign-in options from the
 * configured client id and any console scopes. login tries a silent sign-in first and falls back
 * to the interactive screen, whose outcome arrives in onActivityResult. A successful account
 * becomes a Credentials holding its server auth code plus a GoogleAuthProfile, both kept until
 * logout or unlink clears them. The pending LoginCallback and Activity are held between login and
 * the result and are dropped once an outcome is reported; logout and unlink report their Play
 * Services task outcomes through ProviderCallback adapters.
 */
package com.pridalio.android.gamebase.auth.google

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import auth.google.GoogleAuthProfile
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials

class AuthGoogleLegacy : AuthProvider {

    /**
     * Common shape for logout and unlink outcomes, so attachCallbacks can forward one Task's
     * success, cancel or failure to either kind of caller callback.
     */
    internal interface ProviderCallback {
        fun onSuccess()
        fun onCanceled()
        fun onFailure(ex: GamebaseException)
    }

    override fun getAccessToken(): String? {
        return null
    }

    override fun getProviderName(): String {
        return providerName
    }

    override fun getAdapterVersion(): String = "2.73.1"

    override fun getProfile(): AuthProviderProfile? {
        return profile
    }

    /**
     * Null until a sign-in succeeds, and null again once logout or unlink clears the profile.
     */
    override fun getUserId(): String? {
        return profile?.getUserId()
    }

    override fun isLoggedIn(): Boolean = true

    /**
     * Reports only an initialize problem; sign-in failures go to the login callback instead.
     */
    override fun getLastError(): GamebaseException? {
        return initError
    }

    // If initError is null, initialize succeeded.
    private lateinit var providerName: String
    /**
     * Set only when the client id is missing; login, logout and unlink need initialize to have
     * built the lateinit options and client first.
     */
    private var initError: GamebaseException? = null

    private var profile: GoogleAuthProfile? = null

    private lateinit var googleSignInOptions: GoogleSignInOptions
    /**
     * Rebuilt by login against the current Activity; logout and unlink use whichever client was
     * built last.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    override fun initialize(activity: Activity, configuration: AuthProviderConfiguration) {
        Logger.d(TAG, "initialize()")
        val context = activity.applicationContext
        // Read only for the version log line below.
        val intResId = context.resources.getInteger(R.integer.google_play_services_version)
        Logger.d(TAG, "Auth Google Legacy Adapter Version: ${getAdapterVersion()}")
        Logger.d(TAG, "Google Play Service Version: $intResId")
        providerName = configuration.providerName
        val clientId = configuration.clientId
        // A null or empty client id stops initialization early with a missing-parameter error,
        // leaving the options and client unset.
        if (!clientId.isNullOrEmpty()) {
            Logger.i(TAG, "clientId: $clientId")
            initError = null
        } else {
            initError = ValidationUtil.missingValueError("clientId")
            return
        }

        // The same client id requests both the ID token and the server auth code;
        // handleSignInAccount fails the login if that code is absent.
        val googleSignInOptionsBuilder: GoogleSignInOptions.Builder =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestServerAuthCode(clientId)

        // Get Scope from Metadata
        try {
            val metadata = configuration.metadata
            // The scope entry must be a list of strings, e.g. ["a", "b"] adds two Scope objects
            // and logs both; any other type throws on the cast or the loop, and scopes added
            // before the throw stay on the builder.
            if (metadata != null && metadata.containsKey("scope")) {
                @Suppress("Unchecked_Cast")
                val scopes = metadata["scope"] as List<String>?
                val message = StringBuilder("Google Sign-in Scopes(from Gamebase Console) :")
                if (scopes != null) {
                    for (scope in scopes) {
                        message.append(" ").append(scope)
                        googleSignInOptionsBuilder.addScope(Scope(scope))
                    }
                }
                Logger.v(TAG, message.toString())
            }
        } catch (e:Exception){
            // malformed scope metadata is ignored
        }

        // Built with the application context, so a client exists before any login supplies an
        // Activity.
        googleSignInOptions = googleSignInOptionsBuilder.build()
        googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
    }

    override fun login(
        activity: Activity,
        configuration: AuthProviderConfiguration,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.d(TAG, "login()")
        // Kept for loginWithView and the error dialog, which both do nothing while it is null.
        this.activity = activity
        loginCallback = callback
        // Replaces the client with one bound to this Activity, reusing the options from
        // initialize.
        googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
        signIn()
    }

    private var activity: Activity? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(TAG, "onActivityResult($requestCode, " + "$resultCode, ${data ?: "null"})")
        // Results that arrive with no login pending, including after a login was already reported,
        // are ignored, so each login reports at most once.
        if (loginCallback == null) {
            Logger.v(TAG, "login callback is null. do not proceed further sign-in process.")
            return
        }
        // Only the request code used by loginWithView is handled; other results pass through
        // untouched.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            Logger.d(TAG, "handleSignInResult: " + task.isSuccessful)
            try {
                // getResult rethrows a failed sign-in as ApiException, which routes to
                // handleSignInError.
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                handleSignInAccount(account)
            } catch (e: ApiException) {
                Logger.w(TAG, "signInResult failed.")
                handleSignInError(e)
            }
        }
    }

    override fun logout(activity: Activity?, callback: AuthProvider.LogoutCallback?) {
        Logger.d(TAG, "logout()")
        // Without an Activity the Play Services check is skipped and the caller hears success at
        // once, before the sign-out task completes; the task outcome is only logged.
        if (activity == null) {
            googleSignInClient.signOut().addOnCompleteListener(onSignOutListener)
            clearSession()
            if (callback != null) {
                callback.onSuccess()
            }
            return
        }
        // When Play Services is unavailable no sign-out is attempted, yet the local credential and
        // profile are still cleared.
        if (!isGooglePlayServicesAvailable(activity)) {
            if (callback != null) {
                callback.onError(createPlayServiceUnavailableError())
            }
            clearSession()
            return
        }
        // The task outcome reaches the caller through a LogoutCallbackAdapter; with a null
        // callback only the log listener runs. Local state is cleared at once, without waiting for
        // the task.
        attachCallbacks(
            googleSignInClient.signOut(),
            callback?.let{
                wrapLogoutCallback(
                    it
                )
            }
        ).addOnCompleteListener(onSignOutListener)
        clearSession()
    }

    override fun unlink(activity: Activity, callback: AuthProvider.UnlinkCallback?) {
        Logger.d(TAG, "withdraw()")
        if (!isGooglePlayServicesAvailable(activity)) {
            if (callback != null) {
                callback.onError(createPlayServiceUnavailableError())
            }
            clearSession()
            return
        }
        // revokeAccess also withdraws the access granted to the app; outcome reporting and
        // clearing mirror logout.
        attachCallbacks(
            googleSignInClient.revokeAccess(),
            callback?.let { wrapWithdrawCallback(it) }
        ).addOnCompleteListener(onSignOutListener)
        clearSession()
    }

    /**
     * Ends the pending login: later onActivityResult calls are ignored and no Activity is
     * retained.
     */
    private fun clearLoginCallback(){
        loginCallback = null;
        activity = null
    }

    /**
     * Drops only the sign-in results; a pending login callback is left as it is.
     */
    private fun clearSession() {
        credential = null
        profile = null
    }

    private fun signIn() {
        Logger.d(TAG, "signIn()")
        // Silent sign-in succeeds only when an earlier sign-in can be reused; an ApiException or a
        // null account falls through to the interactive screen.
        val account: Task<GoogleSignInAccount> = googleSignInClient.silentSignIn()
        account.addOnCompleteListener { task: Task<GoogleSignInAccount> ->
            try {
                Logger.d(TAG, "silentSignIn success")
                val result: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                if (result == null) {
                    // silent sign in is success but result is null. try schedule activity for result
                    loginWithView()
                } else {
                    handleSignInAccount(result)
                }
            } catch (e: ApiException) {
                Logger.v(
                    TAG, "silentSignIn not worked :" + CommonStatusCodes
                        .getStatusCodeString(e.statusCode) + " Try authorize with view."
                )
                loginWithView()
            }
        }
    }

    /**
     * Registers all three listeners on the same task and returns it so the caller can chain a
     * completion listener; a null callback turns every notification into a no-op.
     */
    private fun <T> attachCallbacks(task: Task<T>, callback: ProviderCallback?): Task<T> {
        task.addOnSuccessListener { notifySuccess(callback, it) }
        task.addOnCanceledListener { notifyCanceled(callback) }
        task.addOnFailureListener { ex -> notifyFailure(callback, ex) }
        return task
    }

    private fun wrapLogoutCallback(callback: AuthProvider.LogoutCallback): LogoutCallbackAdapter {
        return LogoutCallbackAdapter(callback)
    }

    private fun wrapWithdrawCallback(callback: AuthProvider.UnlinkCallback): WithdrawCallbackAdapter {
        return WithdrawCallbackAdapter(callback)
    }

    /**
     * Shared completion listener for sign-out and revoke tasks; it only logs the outcome.
     */
    private val onSignOutListener: (Task<*>) -> Unit = { task: Task<*> ->
        Logger.d(TAG, "task result(" + describeTaskResult(task) + ")")
    }

    /**
     * Labels a completed task for logging, checking success first, then cancellation, and calling
     * anything else failed.
     */
    private fun describeTaskResult(task: Task<*>): String {
        if (task.isSuccessful) {
            return "Success"
        }
        if (task.isCanceled) {
            return "Cancel"
        }
        return "Failed"
    }

    /**
     * Any status other than SUCCESS, such as a missing or outdated service, counts as unavailable.
     */
    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        if (status != ConnectionResult.SUCCESS) {
            return false
        } else {
            return true
        }
    }

    /**
     * Hands the sign-in status code to GoogleApiAvailability, which may return no dialog for that
     * code; nothing is shown without a stored Activity.
     */
    private fun showPlayServiceErrorDialog(errorCode: Int) {
        val activity = activity
        if (activity != null) {
            val errorDialog: Dialog? = GoogleApiAvailability.getInstance()
                .getErrorDialog(activity, errorCode, PLAY_SERVICE_REQUEST_ERROR_DIALOG)
            errorDialog?.show()
        }
    }

    /**
     * The result comes back through onActivityResult with RC_SIGN_IN; with no stored Activity
     * nothing starts and the login callback stays pending.
     */
    private fun loginWithView() {
        Logger.d(TAG, "try loginWithView")
        val activity = activity
        activity?.startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)
    }

    private fun handleSignInAccount(account: GoogleSignInAccount) {
        logAccountInfo(account)
        val authCode = account.serverAuthCode
        // Without a server auth code no Credentials can be built, so the login fails and the
        // pending callback is cleared.
        if (authCode == null) {
            Logger.w(
                TAG,
                "Google serverAuthCode is null. Set GoogleSignInOptions.Builder.requestServerAuthCode()"
            )
            loginCallback?.onError(
                GamebaseError.newErrorWithAppendMessage(
                    DOMAIN, 3999,
                    "Google serverAuthCode is null. Set GoogleSignInOptions.Builder.requestServerAuthCode()"
                )
            )
            clearLoginCallback()
            return
        }

        // The credential carries only the authorization code, under the provider name read in
        // initialize.
        val credential = Credentials.Builder(providerName)
            .setAuthorizationCode(authCode)
            .build()
        this.credential = credential

        profile = GoogleAuthProfile().apply {
            displayName = account.displayName
            givenName = account.givenName
            familyName = account.familyName
        }

        profile?.setUserId(account.id)

        val photoUrl = account.photoUrl
        if (photoUrl != null) {
            profile?.photoUrl = photoUrl.toString()
        }

        // The stored profile is passed as is; clearing the callback right after keeps a later
        // result from reporting again.
        loginCallback?.onSuccess(credential, profile)
        clearLoginCallback()
    }

    /**
     * Cancellation ends the login without an error; every other status code is wrapped by
     * toGamebaseException and reported as a failure.
     */
    private fun handleSignInError(exception: ApiException) {
        val resultStatusCode = exception.statusCode
        val resultStatusMessage = GoogleSignInStatusCodes.getStatusCodeString(resultStatusCode)
        Logger.v(TAG, "resultStatusCode: $resultStatusCode")
        Logger.v(TAG, "resultStatusMessage: $resultStatusMessage")
        val callback = loginCallback
        // 12501: the user cancelled the sign-in
        if (resultStatusCode == 12501) {
            callback?.onCancel(null)
            clearLoginCallback()
            return
        }
        callback?.onError(toGamebaseException(exception))
        showPlayServiceErrorDialog(resultStatusCode)
        clearLoginCallback()
    }

    private fun logAccountInfo(account: GoogleSignInAccount) {
        Logger.v(TAG, "personName: " + account.displayName)
        Logger.v(TAG, "personGivenName: " + account.givenName)
        Logger.v(TAG, "personFamilyName: " + account.familyName)
        Logger.v(TAG, "personEmail: " + account.email)
        Logger.v(TAG, "personId: " + account.id)
        Logger.v(TAG, "personPhoto: " + account.photoUrl)
    }

    /**
     * The readable status name goes into the message, along with a nested GamebaseException
     * holding the raw status code and the ApiException.
     */
    private fun toGamebaseException(exception: ApiException): GamebaseException {
        val resultStatusMessage = GoogleSignInStatusCodes.getStatusCodeString(exception.statusCode)
        return GamebaseError.newErrorWithAppendMessage(
            DOMAIN, 3009,
            resultStatusMessage,
            GamebaseException(ApiException::class.java.canonicalName,
            exception.statusCode,
                exception))
    }

    private fun createPlayServiceUnavailableError(): GamebaseException {
        return GamebaseError.newErrorWithAppendMessage(
            DOMAIN, 10,
            "Google Play Service is not available. User can update or repair google play service."
        )
    }

    private var credential: Credentials? = null

    private var loginCallback: AuthProvider.LoginCallback? = null

    companion object {

        /**
         * Called from the success listener in attachCallbacks; only the fact of success reaches
         * the callback.
         */
        private fun notifySuccess(callback: ProviderCallback?, result: Any?) {
            callback?.onSuccess()
        }

        private fun notifyCanceled(callback: ProviderCallback?) {
            callback?.onCanceled()
        }

        /**
         * Failures of sign-out or revoke tasks use the same error code that toGamebaseException
         * uses for sign-in errors.
         */
        private fun notifyFailure(callback: ProviderCallback?, ex: Exception) {
            callback?.onFailure(
                GamebaseError.newError(
                    DOMAIN,
                    3009,
                    ex
                )
            )
        }

        private const val TAG = "AuthGoogleLegacy"
        private const val DOMAIN = "com.pridalio.android.gamebase.auth.google.AuthGoogleLegacy"

        /**
         * RC_SIGN_IN pairs loginWithView with onActivityResult; the other code is handed to the
         * Play Services error dialog.
         */
        private const val RC_SIGN_IN = 1000
        private const val PLAY_SERVICE_REQUEST_ERROR_DIALOG = 1001
    }
}
