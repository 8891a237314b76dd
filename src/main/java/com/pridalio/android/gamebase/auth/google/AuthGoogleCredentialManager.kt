/*
 * Signs a user in with Google through the AndroidX Credential Manager and exposes the result
 * through the AuthProvider interface. initialize reads the provider name and the server client ID
 * from the configuration.
 * login creates the CredentialManager, requests a Google ID token credential on the main
 * dispatcher, and stores the converted Credentials and GoogleAuthProfile before calling back.
 * logout and unlink both drop the stored session and then clear credential state through the
 * CredentialManager kept from the last login, with ClearStateCallback folding the outcome into one
 * success-or-error lambda. Every failure is reported as a GamebaseError with code 3009 under
 * DOMAIN.
 */
package com.pridalio.android.gamebase.auth.google

import auth.google.GoogleAuthProfile

import android.app.Activity
import android.content.Intent
import android.os.CancellationSignal
import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.auth.AuthorizationProtocolType
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher

import java.util.concurrent.Executor

import kotlinx.coroutines.Dispatchers

internal class AuthGoogleCredentialManager : AuthProvider {
    /**
     * Set together with credential after a successful login and cleared by clearSession;
     * getProfile and getUserId read it.
     */
    private var profile: GoogleAuthProfile? = null
    /**
     * Built from the Google ID token on login; null before the first login and after logout or
     * unlink.
     */
    private var credential: Credentials? = null
    /**
     * Set only when initialize finds no server client ID; returned by getLastError and never reset
     * in this class.
     */
    private var initError: GamebaseException? = null
    /**
     * Replaced on every login call; clearCredentialState uses it, so before the first login,
     * clearing reports success without calling the Credential Manager.
     */
    private var credentialManager: CredentialManager? = null
    /**
     * Copied from the configuration by initialize and used as the builder key for the Credentials
     * that login produces.
     */
    private var providerName: String = ""
    /**
     * The configuration's client ID, which Google calls the server client ID. login passes this to
     * GetSignInWithGoogleOption, so it stays empty if initialize failed on its first call or was
     * never called.
     */
    private var serverClientId: String = ""
    private var credentialRequest: GetCredentialRequest? = null


    override fun getProfile(): AuthProviderProfile? = profile

    override fun getProviderName(): String? = providerName

    override fun getAdapterVersion(): String {
        return "2.73.1"
    }

    /**
     * The Google ID token of the last login.
     */
    override fun getAccessToken(): String? {
        return credential?.accessToken
    }

    override fun getUserId(): String? = profile?.getUserId()

    override fun isLoggedIn(): Boolean {
        return true
    }

    override fun initialize(
        activity: Activity,
        authProviderConfiguration: AuthProviderConfiguration
    ) {
        Logger.d(TAG, "initialize()")

        providerName = authProviderConfiguration.providerName

        val serverClientId = authProviderConfiguration.clientId
        // A null or empty server client ID stops initialization: the error is kept for
        // getLastError, and serverClientId keeps its earlier value, which is empty on the first
        // call.
        if (serverClientId.isNullOrEmpty()) {
            initError = ValidationUtil.missingValueError("clientId")
            return
        }

        this.serverClientId = serverClientId
    }

    override fun login(
        activity: Activity,
        authProviderConfiguration: AuthProviderConfiguration,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.d(TAG, "login()")

        // A fresh CredentialManager is created for each login and kept in the field so that logout
        // and unlink clear state through it.
        val credentialManager = CredentialManager.create(activity).also {
            this.credentialManager = it
        }

        // getCredential is a suspend call that shows the account picker, so it runs in a coroutine
        // on the main dispatcher; every callback below is invoked from that coroutine.
        CoroutineLauncher.launch("AuthGoogle.login", Dispatchers.Main) {
            try {
                // Sign in with Google option for the configured server client ID
                val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId).build()

                // Creates a Credential Manager request
                val request = credentialRequest ?: GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                val result = credentialManager.getCredential(activity, request)

                // Only a CustomCredential whose type is the Google ID token type is accepted; any
                // other credential, custom or not, ends in a 3009 error.
                when (val credential = result.credential) {
                    is CustomCredential -> {
                        if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                            try {
                                // createFrom parses the credential's data bundle and throws
                                // GoogleIdTokenParsingException on a malformed response, which is
                                // handled just below.
                                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)

                                logTokenCredential(googleIdTokenCredential)

                                // Both fields are stored before onSuccess, so getProfile,
                                // getUserId and getProviderName already return the new values
                                // inside the callback.
                                val authCredential = createAuthCredential(googleIdTokenCredential)
                                val profile = createProfile(googleIdTokenCredential)
                                this@AuthGoogleCredentialManager.credential = authCredential
                                this@AuthGoogleCredentialManager.profile = profile
                                callback?.onSuccess(authCredential, profile)
                            } catch (e: GoogleIdTokenParsingException) {
                                Log.w(TAG, "Received an invalid Google id token response.", e)

                                val gamebaseException = GamebaseError.newError(
                                    DOMAIN,
                                    3009,
                                    e
                                )

                                callback?.onError(gamebaseException)
                                return@launch
                            }
                        } else {
                            Log.w(TAG, "Failed to getCredential(). Unexpected type of credential")

                            val gamebaseException = GamebaseError.newErrorWithAppendMessage(
                                DOMAIN,
                                3009,
                                "Failed to getCredential(). Unexpected type of credential"
                            )

                            callback?.onError(gamebaseException)
                            return@launch
                        }
                    }

                    else -> {
                        Log.w(TAG, "Failed to getCredential(). Unexpected type of credential.")

                        val gamebaseException = GamebaseError.newErrorWithAppendMessage(
                            DOMAIN,
                            3009,
                            "Failed to getCredential(). Unexpected type of credential."
                        )

                        callback?.onError(gamebaseException)
                    }
                }
            } catch (e: GetCredentialException) {
                // The user-canceled type is reported through onCancel with no error; every other
                // GetCredentialException becomes a 3009 error wrapping the exception.
                if (e.type == "android.credentials.GetCredentialException.TYPE_USER_CANCELED") {
                    Log.d(TAG, "User cancel during getCredential.")
                    callback?.onCancel(null)
                } else {
                    Log.w(TAG, "Error occurred during getCredential. " + e.errorMessage)
                    callback?.onError(
                        GamebaseError.newError(
                            DOMAIN,
                            3009,
                            e
                        )
                    )
                }
            } catch (e: Exception) {
                // Reached for any other exception after the more specific GetCredentialException
                // handler, including one thrown from inside onSuccess, which then leads to
                // onError.
                Log.w(TAG, "Exception occurred during getCredential. " + e.message)
                callback?.onError(
                    GamebaseError.newError(
                        DOMAIN,
                        3009,
                        e
                    )
                )
            }
        }
    }

    override fun logout(activity: Activity?, callback: AuthProvider.LogoutCallback?) {
        Logger.d(TAG, "logout()")

        // The stored session is dropped first, so getProfile and getUserId return null even when
        // clearing the Credential Manager state later fails.
        clearSession()

        clearCredentialState(ClearCredentialStateRequest(), {
            callback?.onSuccess()
        }, {
            callback?.onError(it)
        })
    }

    override fun unlink(activity: Activity, callback: AuthProvider.UnlinkCallback?) {
        Logger.d(TAG, "withdraw()")

        // Handled the same way as logout: the local session is dropped first, then the Credential
        // Manager state is cleared.
        clearSession()

        clearCredentialState(ClearCredentialStateRequest(), {
            callback?.onSuccess()
        }, {
            callback?.onError(it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Retrieve an error occurred during the initialize function.
     *
     * @return An error occurred during the initialize function.
     */
    override fun getLastError(): GamebaseException? {
        return initError
    }


    private fun createAuthCredential(googleIdTokenCredential: GoogleIdTokenCredential): Credentials {
        // The Credentials carry the Google ID token as the access token under the OIDC protocol,
        // keyed by the configured provider name.
        return Credentials.Builder(providerName)
            .setAccessToken(googleIdTokenCredential.idToken)
            .setAuthorizationProtocol(AuthorizationProtocolType.oidc)
            .build()
    }

    /**
     * Notifies of clear credential state success or failure.
     *
     * @property onSuccessOrError a function receiving the invocation result.
     */
    private class ClearStateCallback(private val onSuccessOrError: (GamebaseException?) -> Unit) :
        CredentialManagerCallback<Void?, ClearCredentialException> {
        /**
         * A successful clear arrives with a null result and is mapped to a null error, so the
         * lambda treats null as success.
         */
        override fun onResult(result: Void?) {
            onClearSuccess(result)
        }

        override fun onError(e: ClearCredentialException) {
            onClearError(e)
        }

        private fun onClearSuccess(result: Void?) {
            onSuccessOrError(null)
        }

        private fun onClearError(e: ClearCredentialException) {
            // Failures are wrapped as a 3009 GamebaseError, logged, and passed to the lambda as a
            // non-null error.
            val gamebaseException = GamebaseError.newError(
                DOMAIN,
                3009,
                e
            )

            Logger.w(TAG, "clear credential state failed.")

            onSuccessOrError(gamebaseException)
        }
    }


    /**
     * Clears credential state from the Credential Manager.
     * Calls [onSuccess] directly when no Credential Manager has been created yet.
     *
     * @param clearCredentialStateRequest the ClearCredentialStateRequest for which credential state needs to be cleared.
     * @param onSuccess a function to be performed once the operation is successful.
     * @param onError a function receiving the error when the operation fails.
     */
    private fun clearCredentialState(
        clearCredentialStateRequest: ClearCredentialStateRequest,
        onSuccess: () -> Unit,
        onError: (GamebaseException) -> Unit
    ) {
        val cancellationSignal = CancellationSignal()
        val clearStateCallback = ClearStateCallback {
            if (it != null) {
                onError(it)
            } else {
                onSuccess()
            }
        }

        // Results go through an executor that posts to a new background HandlerThread, so
        // onSuccess and onError run off the main thread whenever the Credential Manager is used.
        val handlerThread = HandlerThread("BackgroundThread")
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        val executor = Executor { command ->
            handler.post {
                try {
                    command.run()
                } finally {
                    handlerThread.quitSafely()
                }
            }
        }

        // When login has never created a CredentialManager, the elvis branch calls onSuccess
        // synchronously on the caller's thread.
        credentialManager?.clearCredentialStateAsync(
            clearCredentialStateRequest,
            cancellationSignal,
            executor,
            clearStateCallback
        ) ?: run {
            handlerThread.quitSafely()
            onSuccess()
        }
    }


    private fun createProfile(googleIdTokenCredential: GoogleIdTokenCredential): GoogleAuthProfile {
        return GoogleAuthProfile().apply {
            displayName = googleIdTokenCredential.displayName
            givenName = googleIdTokenCredential.givenName
            familyName = googleIdTokenCredential.familyName
            setUserId(googleIdTokenCredential.id)
            // photoUrl is set only when the credential has a picture URI; otherwise it keeps the
            // GoogleAuthProfile default.
            googleIdTokenCredential.profilePictureUri?.let { photoUrl = it.toString() }
        }
    }

    private fun logTokenCredential(googleIdTokenCredential: GoogleIdTokenCredential) {
        // Writes the token's profile fields at verbose level; login calls this before the
        // Credentials and profile are built.
        Logger.v(TAG, "displayName: ${googleIdTokenCredential.displayName}")
        Logger.v(TAG, "givenName: ${googleIdTokenCredential.givenName}")
        Logger.v(TAG, "familyName: ${googleIdTokenCredential.familyName}")
        Logger.v(TAG, "id: ${googleIdTokenCredential.id}")
        Logger.v(TAG, "profilePictureUri: ${googleIdTokenCredential.profilePictureUri}")
    }

    /**
     * Used by logout and unlink; it leaves credentialManager, providerName, serverClientId and
     * initError untouched.
     */
    private fun clearSession() {
        credential = null
        profile = null
    }

    companion object {
        private const val TAG = "AuthGoogleCredential"
        /**
         * Error domain for every GamebaseError this class creates, all of them with code 3009.
         */
        private const val DOMAIN = "com.pridalio.android.gamebase.auth.google.AuthGoogleCredential"
    }

}
