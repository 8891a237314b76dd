/*
 * Keeps one process-wide authentication session and runs login, account mapping, logout,
 * withdrawal and transfer-account requests against it. Public entry points check the session
 * state, claim the shared loginInProgress flag, show a progress indicator and pass the work to the
 * IdP provider manager or a server client. Every user callback is wrapped, so finishing a request
 * clears that flag and records the last error. initialize must run first, because it builds the
 * provider manager, the token storage strategy and all server clients. Results end up in the
 * cached AuthToken, the stored last logged-in provider and the registered AuthTokenCallback
 * listeners.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.content.Intent
import app.auth.AuthCallback
import app.auth.AuthTokenCallback
import component.AnalyticsComponentBase
import com.pridalio.android.gamebase.auth.AuthProviderManager
import com.pridalio.android.gamebase.auth.data.AuthGamebaseToken
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.data.BanInfo
import com.pridalio.android.gamebase.auth.data.TemporaryWithdrawalInfo
import com.pridalio.android.gamebase.auth.logout.LogoutClient
import com.pridalio.android.gamebase.auth.logout.Logoutable
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.auth.strategy.PreferencesTokenManager
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.auth.withdrawal.TemporaryWithdrawable
import com.pridalio.android.gamebase.auth.withdrawal.Withdrawable
import com.pridalio.android.gamebase.auth.withdrawal.WithdrawalClient
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.ui.GamebaseProgress
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.util.ValidationUtil
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import login.AuthRequest
import login.AuthRequestImpl
import auth.mapping.AuthMapping
import auth.mapping.AuthMappingService
import org.json.JSONException
import token.TokenManagerFactory
import tokenmanager.LastLoggedInProviderSource
import tokenmanager.TokenManagerProvider
import app.auth.transfer.TransferAccountImpl
import app.auth.transfer.TransferAccountService

/**
 * Authentication module: IdP login, mapping, logout, withdrawal and transfer accounts.
 */
object GamebaseAuth : AnalyticsComponentBase() {
    private const val TAG = "GamebaseAuth"
    private const val DOMAIN = "com.pridalio.android.gamebase.GamebaseAuth"

    /**
     * Null until initialize creates it. Every use goes through a safe call: request paths answer
     * with error code 1 when it is missing, and the plain provider getters return null.
     */
    internal var authProviderManager: AuthProviderManager? = null
        private set
    /**
     * Set by initialize from TokenManagerFactory. Auth tokens and the last logged-in provider are
     * saved through its tokenManager, so before initialize those writes are skipped
     * silently.
     */
    private var strategyHolder: TokenManagerProvider? = null

    /**
     * In-memory token of the current user. It is read through orCreateAuthToken, so callers never
     * see it as null, and updateAuthToken replaces it with an empty AuthToken when a session is
     * cleared.
     */
    private var authToken: AuthToken? = null
    /**
     * Written whenever a wrapped callback completes, including on success, where it becomes null.
     * So it describes only the most recent wrapped request, and getBanInfo2 reads its ban details
     * from here.
     */
    var lastAuthException: GamebaseException? = null
        private set
    /**
     * Copied from initialize. handleBanException shows the ban popup only when this is true and
     * the error really carries BanInfo.
     */
    private var banPopupEnabled: Boolean = false
    internal var progress: GamebaseProgress? = null
        private set
    /**
     * Read by the two mapping-with-login entry points, which switch it off before deciding whether
     * the target provider must be logged out first.
     */
    private var lastLoggedInEnabled: Boolean = false    // Default is false

    /**
     * The server clients are all built in initialize over one shared web socket, server API
     * version and app id. While they are null, requests that need them fail with error code 1.
     */
    private var loginClient: AuthRequest? = null
    private var mappingClient: AuthMappingService? = null
    private var logoutClient: Logoutable? = null
    private var withdrawalClient: Withdrawable? = null
    /**
     * After initialize this is the same WithdrawalClient instance as withdrawalClient, used
     * through its temporary-withdrawal interface.
     */
    private var temporaryWithdrawalClient: TemporaryWithdrawable? = null
    private var transferAccountClient: TransferAccountService? = null

    /**
     * Shown for ban errors. It also receives activity results in onActivityResult, so a screen it
     * launches can report back.
     */
    private val banPopup = BanPopup()
    /**
     * Starts as a PreferencesTokenManager so the token-manager getters work before initialize.
     * initialize replaces it with the source taken from the strategy holder.
     */
    internal var authStrategy: LastLoggedInProviderSource = PreferencesTokenManager() // Default source
        private set
    /**
     * Keeps login and mapping flows from overlapping. Entry points claim it with
     * compareAndSet(false, true) and reject a second caller with code 3010. resetLoginInProgress
     * releases it, and that runs from every wrapped callback and from initialize.
     */
    private val loginInProgress = AtomicBoolean(false)
    /**
     * A copy-on-write set, so notifyAuthListeners can loop over it while other threads add or
     * remove listeners. Adding the same listener twice keeps a single entry.
     */
    private val listeners = CopyOnWriteArraySet<AuthCallback>()

    /**
     * Token information of the authenticated user. See [AuthGamebaseToken]
     */
    internal val gamebaseToken: AuthGamebaseToken
        get() = authStrategy.lastLoggedInInfo.gamebaseToken

    /**
     * Returns the authentication token for the current logged-in user.
     *
     * @return Authentication token for the current logged-in user
     */
    val accessToken: String?
        get() = orCreateAuthToken.accessToken

    /**
     * Returns the user ID of the current logged-in user.
     */
    val userId: String?
        get() = orCreateAuthToken.userId

    /**
     * Returns whether the current user is authenticated.
     *
     * @return Whether the current user is authenticated
     */
    val isLoggedIn: Boolean
        get() = !ValidationUtil.isEmpty(userId)

    /**
     * Log in to the IdP with the given credential.
     *
     * @param activity           Activity that called login
     * @param providerCredential credential
     * @param callback           Callback to be invoked upon completion
     */
    fun login(activity: Activity, providerCredential: Credentials, callback: GamebaseDataCallback<AuthToken>?) {
        // Wrapped before any check, so every exit below except the in-progress rejection,
        // including validation failures, goes through onDataCallbackResult and updates
        // lastAuthException.
        val dataCallback = wrapDataCallback(callback)
        val idPCode = providerCredential.providerName

        if (ValidationUtil.isEmpty(idPCode)) {
            dataCallback.onCallback(null, createEmptyProviderNameException())
            return
        }

        Logger.d(TAG, "login($idPCode)")

        // A logged-in user is refused with code 3201 unless the credential sets
        // "ignore_already_logged_in" to a real Boolean true. The string "true" fails the `is
        // Boolean` test in isIgnoreAlreadyLoggedIn.
        if (isLoggedIn && !isIgnoreAlreadyLoggedIn(providerCredential)) {
            dataCallback.onCallback(null, GamebaseError.newErrorWithAppendMessage(
                DOMAIN, 3201,
                "You are already logged in."))
            return
        }

        // A credential carrying a Gamebase access token is logged in like the last logged-in provider.
        if (providerCredential.hasParam("gamebase_access_token")) {
            // Delegated before the in-progress check because loginForLastLoggedIn claims the flag
            // itself. Claiming it here first would make that call reject the same request with
            // 3010.
            loginForLastLoggedIn(activity, providerCredential, false, callback)
            return
        }

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        // getIdpInfo gives the provider configuration that was parsed at initialize. A
        // provider missing from that setup yields null and error 3202 through
        // createIdpInfoException.
        val authProviderConfiguration = authProviderManager?.getIdpInfo(idPCode)
        if (authProviderConfiguration == null) {
            dataCallback.onCallback(null, createIdpInfoException(idPCode))
            return
        }

        // The credential already comes from the IdP, so this goes straight to the server login
        // step with no provider SDK login.
        startProviderLogin(activity, idPCode, authProviderConfiguration, providerCredential,
            dataCallback)
    }

    /**
     * Log in to the IdP by the given provider name.
     *
     * @param activity               Activity that called login
     * @param providerName           Authentication provider IdPCode
     * @param additionalProviderInfo Optional information. See "Additional Information Property" of each IdP.
     * @param callback               Callback to be invoked upon completion
     */
    fun login(activity: Activity, providerName: String, additionalProviderInfo: Map<String, Any?>?,
              callback: GamebaseDataCallback<AuthToken>) {
        Logger.d(TAG, "login($providerName)")
        val dataCallback = wrapDataCallback(callback)

        // Same already-logged-in rule as the credential login, but the ignore option is read from
        // the additional info map instead of from a credential.
        if (isLoggedIn && !shouldIgnoreAlreadyLoggedIn(additionalProviderInfo)) {
            dataCallback.onCallback(null, GamebaseError.newErrorWithAppendMessage(
                DOMAIN, 3201,
                "You are already logged in."))
            return
        }

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        // First the IdP SDK login runs in the provider manager. Its credential or error then goes
        // to handleProviderLoginWithExtras, which runs the server login. With no manager, the
        // request ends with code 1.
        authProviderManager?.login(activity, providerName, additionalProviderInfo) { credential, exception ->
            handleProviderLoginWithExtras(providerName, dataCallback, additionalProviderInfo, activity, credential,
                exception)
        }
            ?: run {
                dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 1))
            }
    }

    /**
     * Log in to the provider saved as the last logged-in provider.
     *
     * @param activity       Activity that called login
     * @param additionalInfo Optional information. See "Additional Information Property" of each IdP.
     * @param callback       Callback to be invoked upon completion
     */
    fun loginForLastLoggedInProvider(activity: Activity, additionalInfo: Map<String, Any?>?,
                                     callback: GamebaseDataCallback<AuthToken>) {
        // Runs asynchronously in a coroutine. The result arrives on the given callback after this
        // method has returned.
        CoroutineLauncher.launch("loginForLastLoggedIn") {
            com.pridalio.android.gamebase.loginForLastLoggedIn(callback, additionalInfo, activity)
        }
    }

    internal fun loginForLastLoggedIn(activity: Activity?, authProviderCredential: Credentials,
                                     isLoginForLastLoggedIn: Boolean,
                                     gamebaseCallback: GamebaseDataCallback<AuthToken>?) {
        Logger.d(TAG, "loginForLastLoggedIn()")

        // Wrapped again even when login delegates here, so the completion and cleanup steps run
        // for this request as well.
        val dataCallback = wrapDataCallback(gamebaseCallback)

        // NOTE(): Response with an error if a previous login request exists.
        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(gamebaseCallback)
            return
        }

        val providerName = authProviderCredential.getParam("provider_name") as String?
        val payloadAccessToken = authProviderCredential.getParam("gamebase_access_token") as String?

        if (providerName == null || ValidationUtil.isEmpty(providerName)) {
            dataCallback.onCallback(null, createEmptyProviderNameException())
            return
        }

        if (payloadAccessToken == null || ValidationUtil.isEmpty(payloadAccessToken)) {
            dataCallback.onCallback(null, GamebaseError.newErrorWithAppendMessage(DOMAIN,
                3, "'accessToken' is empty"))
            return
        }

        Logger.v(TAG, "providerName: $providerName")
        logData("payloadAccessToken", payloadAccessToken)

        val manager = authProviderManager
        // The request is refused with 3002 unless the manager reports canLoginForLastLoggedIn for this
        // provider. With no manager at all, this check is skipped.
        if (manager != null && !manager.canLoginForLastLoggedIn(providerName)) {
            dataCallback.onCallback(null, GamebaseError.newErrorWithAppendMessage(DOMAIN,
                3002, ("This provider($providerName) does not support the loginForLastLoggedIn. " +
                        "Please call Gamebase.login(\"$providerName\").").trimIndent()))
            return
        }

        val subCode = authProviderCredential.subCode
        val extraParams = authProviderCredential.extraParams
        // An empty map stands in for missing extra params, so the server request and
        // LoginFlowCallback always get a map.
        val authExtraParams = extraParams ?: HashMap()

        // The credential's own map controls the spinner. For example, a "show_loading_animation"
        // value of false suppresses it.
        showProgress(progress, activity, authProviderCredential.params)

        // Sends the current session's accessToken, which is null when nobody is logged in,
        // together with the payload token. LoginFlowCallback gets isLoginForLastLoggedIn so that
        // it can choose how failures are handled.
        loginClient?.loginWithGamebaseAccessToken(providerName, accessToken, payloadAccessToken, subCode,
            authExtraParams,
            LoginFlowCallback(providerName, subCode, authExtraParams, dataCallback,
                activity, authProviderCredential, isLoginForLastLoggedIn))
            ?: run {
                dismissProgress(progress)
                dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 1))
            }
    }

    /**
     * Add an authentication mapping with the given IdP credential.
     *
     * @param activity               Activity that called addMapping
     * @param authProviderCredential Information about the authenticated IdP. See [Credentials].
     * @param callback               Callback to be invoked upon completion
     */
    fun addMappingWithCredential(activity: Activity, authProviderCredential: Credentials,
                                 callback: GamebaseDataCallback<AuthToken>) {
        val idPCode = authProviderCredential.providerName
        Logger.d(TAG, "addMapping with IdP Credential($idPCode)")

        val dataCallback = wrapDataCallback(callback)

        // Mapping adds an IdP to an existing account, so it needs a logged-in user. Without one it
        // answers with code 2.
        if (!isLoggedIn) {
            dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        if (ValidationUtil.isEmpty(idPCode)) {
            dataCallback.onCallback(null, createEmptyProviderNameException())
            return
        }

        // Checks userId and accessToken with ParameterChecker, then logs them masked as "####" or
        // "null".
        logSessionData(userId, accessToken)

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        // Unlike login, this path reports a missing configuration through
        // createIdpNotExistException. The code is also 3202.
        val authProviderConfiguration = authProviderManager?.getIdpInfo(idPCode)
        if (authProviderConfiguration == null) {
            dataCallback.onCallback(null, createIdpNotExistException(idPCode))
            return
        }

        // Empty strings replace null values to fit the non-null parameters. The isLoggedIn check
        // above means userId is not empty here.
        addProviderMapping(activity, idPCode, userId ?: "", accessToken ?: "",
            authProviderConfiguration, authProviderCredential, dataCallback)
    }

    /**
     * Add an authentication mapping forcibly with a [ForcingMappingTicket].
     *
     * @param activity             Activity that called addMapping
     * @param forcingMappingTicket Ticket of the IdP account to map forcibly
     * @param callback             Callback to be invoked upon completion
     */
    fun addMappingForcibly(activity: Activity, forcingMappingTicket: ForcingMappingTicket,
                           callback: GamebaseDataCallback<AuthToken>?) {
        val dataCallback = wrapDataCallback(callback)

        Logger.d(TAG, "addMappingForcibly with ForcingMappingTicket")

        if (!isLoggedIn) {
            dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        // Captured once, so the values logged and the values sent to the server are the same
        // snapshot of the session.
        val currentUserId = userId ?: ""
        val currentUserAccessToken = accessToken ?: ""
        logData("currentUserId", currentUserId)
        logData("currentUserAccessToken", currentUserAccessToken)

        val providerName = forcingMappingTicket.idPCode
        Logger.v(TAG, "providerName: $providerName")
        Logger.v(TAG, "forcingMappingTicket: $forcingMappingTicket")

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        // Here a missing configuration is not refused. The request still goes out, with a null
        // thirdIdPCode passed to the result callback.
        val authProviderConfiguration = authProviderManager?.getIdpInfo(providerName)
        Logger.v(TAG, "authProviderConfiguration: $authProviderConfiguration")

        showProgress(progress, activity, null)

        val thirdIdPCode = authProviderConfiguration?.thirdIdPCode
        // The same result callback receives the server result and also the local code-1 error
        // below, so both outcomes go through AddMappingCallback.
        val addMappingResultCallback = createMappingCallback(providerName, thirdIdPCode, forcingMappingTicket.subCode,
            forcingMappingTicket.extraParams, dataCallback)

        mappingClient?.addMappingForcibly(currentUserId, currentUserAccessToken, forcingMappingTicket,
            TokenForwardingAuthCallback(addMappingResultCallback))
            ?: run {
                dismissProgress(progress)
                val error = GamebaseError.newError(DOMAIN, 1)
                addMappingResultCallback.onFailure(null, error)
            }
    }

    /**
     * Add an authentication mapping forcibly with the given IdP credential and forcing mapping key.
     *
     * @param activity               Activity that called addMapping
     * @param authProviderCredential Information about the authenticated IdP. See [Credentials].
     * @param forcingMappingKey      key for forcible mapping
     * @param callback               Callback to be invoked upon completion
     */
    fun addMappingForciblyWithLogin(activity: Activity, authProviderCredential: Credentials, forcingMappingKey: String,
                                    callback: GamebaseDataCallback<AuthToken>?) {
        val dataCallback = wrapDataCallback(callback)

        val providerName = authProviderCredential.providerName
        Logger.d(TAG, "addMappingForcibly with IdP Credential($providerName)")
        Logger.d(TAG, "forcingMappingKey: $forcingMappingKey")
        logData("userId", userId)
        logData("accessToken", accessToken)

        // The login check comes after the logging above, so those log lines appear even when the
        // request is refused.
        if (!isLoggedIn) {
            dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        if (ValidationUtil.isEmpty(providerName)) {
            dataCallback.onCallback(null, createEmptyProviderNameException())
            return
        }

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        // Looked up only after the flag is claimed. A missing provider is reported through the
        // wrapped callback, which releases the flag again.
        val authProviderConfiguration = authProviderManager?.getIdpInfo(providerName)
        if (authProviderConfiguration == null) {
            dataCallback.onCallback(null, createIdpNotExistException(providerName))
            return
        }

        Logger.v(TAG, "authProviderConfiguration: $authProviderConfiguration")

        // The forcing key is passed through unchanged. It goes with the credential in the server's
        // addMappingForcibly call.
        addForcingMapping(activity, providerName,
            userId ?: "",
            accessToken ?: "", forcingMappingKey,
            authProviderConfiguration, authProviderCredential, dataCallback)
    }

    /**
     * Log in to the IdP and add its authentication mapping to the current account.
     *
     * @param activity               Activity that called addMapping
     * @param providerName           Authentication provider IdPCode
     * @param additionalProviderInfo Optional information. See "Additional Information Property" of each IdP.
     * @param callback               Callback to be invoked upon completion
     */
    fun addMapping(activity: Activity, providerName: String, additionalProviderInfo: Map<String, Any?>?,
                   callback: GamebaseDataCallback<AuthToken>) {
        Logger.d(TAG, "addMapping($providerName)")

        val dataCallback = wrapDataCallback(callback)

        if (!isLoggedIn) {
            dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        logSessionData(userId, accessToken)

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        // Wrapped in a Runnable so the same login-then-map work can run at once or later, from the
        // logout callback below.
        val loginAndMappingJob = Runnable {
            loginProviderForMapping(activity, providerName, additionalProviderInfo, dataCallback)
        }

        // In last-logged-in mode the flag is switched off first. If the requested provider differs
        // from the stored one, compared case-insensitively, that provider is logged out and the
        // job runs from the logout callback. Example: stored "google", requested "facebook" →
        // facebook logout, then login and mapping. Otherwise the job runs at once.
        if (lastLoggedInEnabled) {
            setLastLoggedInEnabled(false)
            if (!providerName.equals(Gamebase.getLastLoggedInProvider(), ignoreCase = true)) {
                authProviderManager?.logout(activity, providerName) {
                    runLoginJob(loginAndMappingJob, it)
                } ?: loginAndMappingJob.run()
                return
            }
        }
        loginAndMappingJob.run()
    }

    private fun loginProviderForMapping(activity: Activity, providerName: String,
                                        additionalProviderInfo: Map<String, Any?>?,
                                        dataCallback: GamebaseDataCallback<AuthToken>) {
        // The chain is IdP login, then handleProviderLogin, then addProviderMapping. A provider
        // error is passed to the caller unchanged.
        authProviderManager?.login(activity, providerName, additionalProviderInfo)
        { idpCredential, exception ->
            handleProviderLogin(providerName, dataCallback, activity, idpCredential, exception)
        }
            ?: run {
                val error = GamebaseError.newError(DOMAIN, 1)
                dataCallback.onCallback(null, error)
            }
    }

    /**
     * Log in to the IdP and add its authentication mapping forcibly with the forcing mapping key.
     *
     * @param activity               Activity that called addMapping
     * @param providerName           Authentication provider IdPCode
     * @param forcingMappingKey      key for forcible mapping
     * @param additionalProviderInfo Optional information. See "Additional Information Property" of each IdP.
     * @param callback               Callback to be invoked upon completion
     */
    fun addMappingForciblyWithLogin(activity: Activity, providerName: String, forcingMappingKey: String,
                                    additionalProviderInfo: Map<String, Any?>?,
                                    callback: GamebaseDataCallback<AuthToken>?) {
        val dataCallback = wrapDataCallback(callback)

        Logger.d(TAG, "addMappingForcibly with IdP Login($providerName)")
        Logger.d(TAG, "forcingMappingKey: $forcingMappingKey")
        Logger.d(TAG, "additionalProviderInfo: $additionalProviderInfo")

        logData("userId", userId)
        logData("accessToken", accessToken)

        if (!isLoggedIn) {
            dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        // Same pattern as addMapping, with the forcing key captured so it reaches
        // addForcingMapping after the IdP login.
        val loginAndMappingForKeyJob = Runnable {
            loginForMappingKey(activity, providerName, additionalProviderInfo, dataCallback, forcingMappingKey)
        }

        if (lastLoggedInEnabled) {
            setLastLoggedInEnabled(false)
            if (!providerName.equals(Gamebase.getLastLoggedInProvider(), ignoreCase = true)) {
                authProviderManager?.logout(activity, providerName) {
                    runAfterLogoutPopup(loginAndMappingForKeyJob, it)
                } ?: loginAndMappingForKeyJob.run()
                return
            }
        }
        loginAndMappingForKeyJob.run()
    }

    private fun loginForMappingKey(activity: Activity, providerName: String, additionalProviderInfo: Map<String, Any?>?,
                                   dataCallback: GamebaseDataCallback<AuthToken>,
                                   forcingMappingKey: String) {
        // On success, handleForcingMappingLogin turns the fresh IdP credential and the forcing key
        // into a forced mapping request.
        authProviderManager?.login(activity, providerName, additionalProviderInfo) { credential, exception ->
            handleForcingMappingLogin(providerName, dataCallback, activity, forcingMappingKey, credential, exception)
        }
            ?: run {
                val error = GamebaseError.newError(DOMAIN, 1)
                dataCallback.onCallback(null, error)
            }
    }

    /**
     * Remove the authentication mapping of the given IdP.
     *
     * @param activity     Activity that called removeMapping
     * @param providerName Authentication provider IdPCode to be removed
     * @param callback     Callback to be invoked upon completion
     */
    fun removeMapping(activity: Activity, providerName: String, callback: GamebaseCallback?) {
        Logger.d(TAG, "removeMapping($providerName)")
        val wrappedCallback = wrapCallback(callback)

        if (!isLoggedIn) {
            wrappedCallback.onCallback(GamebaseError.newError(DOMAIN, 2))
            return
        }

        // Logged before the in-progress check, so the stored provider shows up in logs even for
        // refused calls.
        Logger.i(TAG, "lastLoggedInProvider: $lastLoggedInProvider")
        logSessionData(userId, accessToken)

        if (!loginInProgress.compareAndSet(false, true)) {
            rejectLoginInProgress(callback)
            return
        }

        showProgress(progress, activity, null)

        // CredentialLinkCallback receives the activity and provider name together with the wrapped
        // callback, for its result handling.
        mappingClient?.removeMapping(providerName, userId ?: "", accessToken ?: "",
            CredentialLinkCallback(activity, providerName, wrappedCallback))
            ?: run {
                dismissProgress(progress)
                val error = GamebaseError.newError(DOMAIN, 1)
                wrappedCallback.onCallback(error)
            }
    }

    /**
     * Log in with a transfer account on the guest IdP.
     *
     * @param accountId       Transfer Account ID to login through
     * @param accountPassword Transfer Account password to login with
     * @param callback        Callback to be invoked upon completion
     */
    fun transferAccountWithIdPLogin(accountId: String, accountPassword: String,
                                    callback: GamebaseDataCallback<AuthToken>) {
        Logger.d(TAG, "transferAccountWithIdPLogin()")
        val resultCallback = wrapDataCallback(callback)

        // Allowed when nobody is logged in or when the last provider is guest. "Guest" also
        // matches because the comparison ignores case. Any other provider gets code 9 with that
        // provider's name appended. This path does not claim the loginInProgress flag.
        if (isLoggedIn && !lastLoggedInProvider.equals("guest", true)) {
            val alreadyLoggedInException = GamebaseError.newErrorWithAppendMessage(
                DOMAIN, 9, lastLoggedInProvider)
            Logger.w(TAG, alreadyLoggedInException.message)
            resultCallback.onCallback(null, alreadyLoggedInException)
            return
        }

        val authProviderConfiguration = authProviderManager?.getIdpInfo("guest")
        logData("accessToken", if (isLoggedIn) accessToken else null)

        // The guest credential is built from the device's guestUuid, and its third argument is
        // null.
        val guestIdpToken = AuthProviderManager.getGuestUuid()
        logData("Guest IdP access token", guestIdpToken)
        val credentials = Credentials("guest", guestIdpToken, null)

        // The configuration check comes after the credential is built, so the guest token is
        // logged even when the request is refused with 3202.
        if (authProviderConfiguration == null) {
            resultCallback.onCallback(null, createIdpInfoException("guest"))
            return
        }

        val transferAccountResultCallback = com.pridalio.android.gamebase.AuthTokenCallback("guest", resultCallback)
        transferAccountClient?.requestTransferAccountWithIdpLogin2(accountId, accountPassword, authProviderConfiguration,
            credentials, transferAccountResultCallback)
            ?: run {
                val error = GamebaseError.newError(DOMAIN, 1)
                resultCallback.onCallback(null, error)
            }
    }

    /**
     * Issue a transfer account for the current user.
     *
     * @param callback Callback to be invoked upon completion
     */
    fun issueTransferAccount(callback: GamebaseDataCallback<TransferAccountInfo>) {
        val resultCallback = wrapDataCallback(callback)

        Logger.d(TAG, "issueTransferAccount()")
        if (!isLoggedIn) {
            resultCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        // Unlike the mapping paths, accessToken is passed as it is, possibly null, while userId
        // falls back to an empty string.
        transferAccountClient?.issueTransferAccount2(userId ?: "", accessToken, TransferAccountCallback(resultCallback))
            ?: run {
                val error = GamebaseError.newError(DOMAIN, 1)
                resultCallback.onCallback(null, error)
            }
    }

    /**
     * Renew the transfer account of the current user.
     *
     * @param configuration Configuration required to renew a transfer account
     * @param callback      Callback to be invoked upon completion
     */
    fun renewTransferAccount(configuration: TransferAccountRenewConfiguration,
                             callback: GamebaseDataCallback<TransferAccountInfo>) {
        val resultCallback = wrapDataCallback(callback)

        Logger.d(TAG, "renewTransferAccount()")
        if (!isLoggedIn) {
            resultCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        transferAccountClient?.renewTransferAccount2(userId ?: "", accessToken, configuration,
            TransferAccountAdapter(resultCallback))
            ?: run {
                val error = GamebaseError.newError(DOMAIN, 1)
                resultCallback.onCallback(null, error)
            }
    }

    /**
     * Retrieve the transfer account information of the current user.
     *
     * @param callback Callback to be invoked upon completion
     */
    fun queryTransferAccount(callback: GamebaseDataCallback<TransferAccountInfo>) {
        val resultCallback = wrapDataCallback(callback)

        Logger.d(TAG, "queryTransferAccount()")
        if (!isLoggedIn) {
            resultCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        // Query, issue and renew share one pattern: a login check, then the client call with a
        // result adapter, then code 1 when the client is missing.
        transferAccountClient?.queryTransferAccount2(userId ?: "", accessToken, TransferAccountBridge(resultCallback))
            ?: run {
                val error = GamebaseError.newError(DOMAIN, 1)
                resultCallback.onCallback(null, error)
            }
    }

    /**
     * Request a temporary withdrawal from the server for the current user.
     *
     * @param callback Callback to be invoked upon completion
     */
    fun requestTemporaryWithdrawal(callback: GamebaseDataCallback<TemporaryWithdrawalInfo>) {
        val dataCallback = wrapDataCallback(callback)

        Logger.d(TAG, "requestTemporaryWithdrawal()")

        if (!isLoggedIn) {
            dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 2))
            return
        }

        // onTemporaryWithdrawalResult passes the info along only on success. On failure the caller
        // gets null data plus the error.
        temporaryWithdrawalClient?.requestTemporaryWithdrawal(userId ?: "", accessToken ?: "")
        { info, error -> onTemporaryWithdrawalResult(dataCallback, info, error) }
            ?: run {
                dataCallback.onCallback(null, GamebaseError.newError(DOMAIN, 1))
            }
    }

    /**
     * Cancel the current user's temporary withdrawal request from the server.
     *
     * @param callback Callback to be invoked upon completion
     */
    fun cancelTemporaryWithdrawal(callback: GamebaseCallback) {
        val wrappedCallback = wrapCallback(callback)

        Logger.d(TAG, "cancelTemporaryWithdrawal()")

        if (!isLoggedIn) {
            wrappedCallback.onCallback(GamebaseError.newError(DOMAIN, 2))
            return
        }

        temporaryWithdrawalClient?.cancelTemporaryWithdrawal(userId ?: "", accessToken ?: "")
        { error -> onCancelWithdrawalResult(wrappedCallback, error) }
            ?: run {
                wrappedCallback.onCallback(GamebaseError.newError(DOMAIN, 1))
            }
    }

    /**
     * Unregister the authenticated user from the Gamebase server.
     *
     * @param activity Activity that called withdraw
     * @param callback Callback to be invoked upon completion
     */
    fun withdraw(activity: Activity, callback: GamebaseCallback?) {
        Logger.d(TAG, "withdraw()")
        val wrappedCallback = wrapCallback(callback)

        if (!isLoggedIn) {
            wrappedCallback.onCallback(GamebaseError.newError(DOMAIN, 2))
            return
        }

        logSessionData(userId, accessToken)

        // 탈퇴는 loginInProgress 를 체크하지 않는다.
        showProgress(progress, activity, null)

        // The server withdrawal goes first. Only its success makes onWithdrawCompleted clear the
        // local session and revoke every IdP.
        withdrawalClient?.withdraw(userId ?: "", accessToken ?: "") { error ->
            onWithdrawCompleted(activity, wrappedCallback, error)
        }
            ?: run {
                dismissProgress(progress)
                wrappedCallback.onCallback(GamebaseError.newError(DOMAIN, 1))
            }
    }

    /**
     * Log out from the IdP.
     *
     * @param activity       Activity used to log out
     * @param additionalInfo Additional information for the logout. See Additional Information Property for details.
     * @param callback       Callback to be invoked upon completion
     */
    fun logout(activity: Activity?, additionalInfo: Map<String, Any?>?, callback: GamebaseCallback) {
        Logger.d(TAG, "logout()")
        val wrappedCallback = wrapCallback(callback)

        if (!isLoggedIn) {
            wrappedCallback.onCallback(GamebaseError.newError(DOMAIN, 2))
            return
        }

        logSessionData(userId, accessToken)

        // With "skip_expire_gamebase_token" set to Boolean true, only the local session is
        // cleared: no IdP logout and no server logout request.
        if (additionalInfo != null && getBooleanOption(additionalInfo, "skip_expire_gamebase_token")) {
            clearSession(userId)
            wrappedCallback.onCallback(null)
            return
        }

        // The progress indicator needs an activity, so it is shown only when one is given. The
        // same check guards dismissal later.
        if (null != activity) {
            showProgress(progress, activity, additionalInfo)
        }

        // Order matters: IdP logouts finish first, then handleLogoutResult logs out on the server,
        // and only after that is the local session cleared.
        logoutWithProviders(activity, additionalInfo) { error -> handleLogoutResult(activity, wrappedCallback, error) }
    }

    private fun handleLogoutResult(activity: Activity?, callback: GamebaseCallback, error: GamebaseException?) {
        // Runs before clearSession, which wipes userId, so the server still receives the current
        // user's credentials.
        logoutClient?.logout(userId ?: "", accessToken ?: "")
        { logoutError ->
            onSessionCleared(activity, callback, logoutError)
        }
            ?: run {
                if (null != activity) {
                    dismissProgress(progress)
                }
                callback.onCallback(GamebaseError.newError(DOMAIN, 1))
            }
    }

    private fun onSessionCleared(activity: Activity?, callback: GamebaseCallback, error: GamebaseException?) {
        // A failed server logout is only logged. Logout always completes locally and reports
        // success to the caller.
        if (!Gamebase.isSuccess(error)) {
            Logger.w(TAG, error.toString())	// Continue with logout. Just output log.
        }

        clearSession(userId)
        if (null != activity) {
            dismissProgress(progress)
        }
        callback.onCallback(null)
    }

    /**
     * Clears the stored token and provider state for this user, then tells listeners with an empty
     * token and null codes, so they see the sign-out.
     */
    private fun resetSession(userId: String?) {
        clearAuthTokenForUser(userId)

        val token = authToken ?: AuthToken()
        notifyAuthListeners(token, null, null)
    }

    private fun logoutWithProviders(activity: Activity?, additionalInfo: Map<String, Any?>?,
                                    callback: GamebaseCallback) {
        // With "skip_idp_logout" set to Boolean true, the IdP sessions stay intact and control
        // goes straight to the server logout.
        if (additionalInfo != null && getBooleanOption(additionalInfo, "skip_idp_logout")) {
            callback.onCallback(null)
            return
        }

        val manager = authProviderManager
        if (manager != null) {
            // Logs out of every provider the manager knows, not only the one used to log in.
            manager.logoutAllIdPs(activity, manager.getProviderNames(), callback)
        } else {
            callback.onCallback(null)
        }
    }

    internal fun isAlreadyLoggedInCredential(idpCredential: Credentials?): Boolean {
        // True only when a user id exists and the credential asks to ignore the already-logged-in
        // state. onLastLoggedInLoginFailed uses it to keep the current session in that case.
        return !ValidationUtil.isEmpty(Gamebase.getUserID()) && isIgnoreAlreadyLoggedIn(idpCredential)
    }

    /**
     * Returns the IdP's own access token from the provider manager, or null before initialize.
     */
    fun getProviderInfo(providerName: String): String? {
        return authProviderManager?.getAccessToken(providerName)
    }

    fun getAuthProviderUserID(providerName: String): String? {
        return authProviderManager?.getUserId(providerName)
    }

    fun getProviderProfile(providerName: String): AuthProviderProfile? {
        return authProviderManager?.getProviderProfile(providerName)
    }

    /**
     * Forwarded to both the provider manager and the ban popup, since either one may have started
     * the activity that returns.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authProviderManager?.onActivityResult(requestCode, resultCode, data)
        banPopup.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Register a listener to be called back when the authentication token of the current user is received.
     *
     * @param listener Listener to register
     */
    fun addAuthListener(listener: AuthCallback?) {
        // Null listeners are ignored rather than stored.
        if (listener != null) {
            listeners.add(listener)
        }
    }

    /**
     * Unregister a listener registered with [addAuthListener].
     *
     * @param listener Listener to unregister
     */
    fun removeAuthListener(listener: AuthCallback?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    /**
     * Release all registered authentication listeners.
     */
    fun clearAuthListeners() {
        listeners.clear()
    }

    /**
     * Set to enable or disable login with the `lastLoggedInProvider`.
     *
     * @param enabled Whether to log in with the last logged in provider
     */
    fun setLastLoggedInEnabled(enabled: Boolean) {
        lastLoggedInEnabled = enabled
    }

    /**
     * Works with a null user callback too, so the flag reset and error recording still happen when
     * the caller passes no callback.
     */
    internal fun <T> wrapDataCallback(gamebaseCallback: GamebaseDataCallback<T>?): GamebaseDataCallback<T> {
        return GamebaseDataCallback { data, error -> onDataCallbackResult(gamebaseCallback, data, error) }
    }

    private fun wrapCallback(gamebaseCallback: GamebaseCallback?): GamebaseCallback {
        return GamebaseCallback { e -> finishRequest(gamebaseCallback, e) }
    }

    /**
     * The flag is reset before the user callback runs, so the callback can start a new login
     * without getting 3010.
     */
    private fun finishRequest(gamebaseCallback: GamebaseCallback?, result: GamebaseException?) {
        resetLoginInProgress()
        setLastAuthException2(result)

        if (result != null) {
            Logger.w(TAG, result.toString())
        }

        gamebaseCallback?.onCallback(result)
    }

    /**
     * Same order as finishRequest, for callbacks that also carry data. The data is passed through
     * even when an error is present.
     */
    private fun <T> onDataCallbackResult(gamebaseCallback: GamebaseDataCallback<T>?, data: T?,
                                         result: GamebaseException?) {
        resetLoginInProgress()
        setLastAuthException2(result)

        if (result != null) {
            Logger.w(TAG, result.toString())
        }

        gamebaseCallback?.onCallback(data, result)
    }

    /**
     * Passed on so the provider manager can refresh its IdP settings from new launching
     * information.
     */
    override fun onLaunchingInfoUpdate(launchingInfo: LaunchingInfo) {
        authProviderManager?.onLaunchingInfoUpdate(launchingInfo)
    }

    /**
     * Writes only to the token manager's copy. setLastLoggedInProvider2 also updates the
     * persistent source.
     */
    fun setLastProvider(lastProvider: String?) {
        authStrategy.lastLoggedInInfo.lastLoggedInProvider = lastProvider
    }

    val lastLoggedInProvider: String?
        get() = authStrategy.lastLoggedInInfo.lastLoggedInProvider

    fun setThirdIdPCode(thirdIdp: String?) {
        authStrategy.lastLoggedInInfo.lastLoggedInThirdIdPCode = thirdIdp
    }

    /**
     * The third IdP code of the last login: the wrapper reports it as "thirdIdPCode", and
     * LoginFlowCallback saves it as such.
     */
    fun getSubCode(): String? {
        return authStrategy.lastLoggedInInfo.lastLoggedInThirdIdPCode
    }

    fun isLastLoggedInEnabled(): Boolean {
        return lastLoggedInEnabled
    }

    private fun setAuthToken(authToken: AuthToken) {
        updateAuthToken(authToken, null)
    }

    /**
     * Always resets the stored gamebase token to a fresh AuthGamebaseToken first. A non-null token
     * is cached and saved. Null caches an empty token and asks the source to reset the stored
     * token for userId.
     */
    private fun updateAuthToken(authToken: AuthToken?, userId: String?) {
        storeGamebaseToken(AuthGamebaseToken())
        if (authToken != null) {
            this.authToken = authToken
            strategyHolder?.tokenManager?.saveGamebaseToken(authToken)
        } else {
            this.authToken = AuthToken()
            strategyHolder?.tokenManager?.clearGamebaseToken(userId)
        }
    }

    private fun storeGamebaseToken(gbToken: AuthGamebaseToken) {
        authStrategy.lastLoggedInInfo.gamebaseToken = gbToken
    }

    /**
     * Creates and caches an empty AuthToken on first read, so userId, accessToken and the mapping
     * keys never dereference null. An empty token makes isLoggedIn false.
     */
    private val orCreateAuthToken: AuthToken
        get() {
            val token = authToken ?: AuthToken()
            authToken = token
            return token
        }

    /**
     * Clears the third IdP code before the token, so a later login does not pick up the previous
     * user's value.
     */
    private fun clearAuthTokenForUser(userId: String?) {
        Logger.d(TAG, "clearAuthToken()")

        clearLastLoggedInProvider()
        updateAuthToken(null, userId)
    }

    fun setLastAuthException2(exception: GamebaseException?) {
        Logger.d(TAG, "setLastAuthException(${exception?.toString() ?: "null"})")
        lastAuthException = exception
    }

    fun getAuthMappingInfoKeys(): List<String> {
        return orCreateAuthToken.authMappingInfoKeyList
    }

    /**
     * Returns null when the last request succeeded or when its error carries no ban data. Both
     * cases log a warning.
     */
    fun getBanInfo(): BanInfo? {
        val exception = lastAuthException
        if (exception == null) {
            Logger.w(TAG, "getBanInfo() : null")
            return null
        }

        val banInfo = BanInfo.from(exception)
        if (banInfo == null) {
            Logger.w(TAG, "getBanInfo() : null")
        }

        return banInfo
    }

    /**
     * Clears only the third IdP code, in both the persistent source and the token manager. The
     * provider name itself stays.
     */
    private fun clearLastLoggedInProvider() {
        strategyHolder?.tokenManager?.clearLastLoggedInThirdIdPCode()
        setThirdIdPCode(null)
    }

    /**
     * The provider always goes to both stores. The third IdP code is written only when it is not
     * empty, so a null value keeps the earlier code.
     */
    private fun setLastLoggedInProvider2(idPCode: String?, thirdIdPCode: String?) {
        Logger.d(TAG, "setLastLoggedInProvider($idPCode, ${thirdIdPCode ?: "null"})")
        strategyHolder?.tokenManager?.setLastLoggedInProvider(idPCode)
        if (!ValidationUtil.isEmpty(thirdIdPCode)) {
            strategyHolder?.tokenManager?.saveLastLoggedInThirdIdPCode(thirdIdPCode!!)
            setThirdIdPCode(thirdIdPCode)
        }

        setLastProvider(idPCode)
    }

    fun initialize(activity: Activity, launchingInfo: LaunchingInfo, isSandbox: Boolean,
                   enableBanPopup: Boolean, shouldGPGSSignInCheck: Boolean): GamebaseException? {
        // 모듈에서 사용될 IdP 정보를 Launching 에서 파싱한다.
        val idpInfo = launchingInfo.getIdpInfo()
        // Stays null when launching has no such settings or parsing fails. The manager is then
        // initialized without them.
        var forceRemoteSettings: Map<String, Any?>? = null

        try {
            // TCGB forceRemoteSettings 정보를 Launching 에서 파싱한다.
            val forcingRemoteSettingStr = launchingInfo.getTcgbForceRemoteSettings()

            if (null != forcingRemoteSettingStr) {
                // Round-trips through JSON text to get a plain map for the provider manager.
                forceRemoteSettings = JsonUtil.toMap(forcingRemoteSettingStr.toJsonString())
            } else {
                Logger.w(TAG, "Launching does not have forceRemoteSettings information.")
            }
        } catch (licenseFetchFailed: Exception) {
            Logger.w(TAG, "Launching does not have forceRemoteSettings information.")
            Logger.i(TAG, licenseFetchFailed.toString())
        }

        // 모듈의 매니저를 생성하고 IdP 정보를 저장한다.
        val manager = AuthProviderManager()
        // Checked before the manager is stored, so a missing application context leaves earlier
        // state untouched.
        if (activity.applicationContext == null) {
            return ValidationUtil.missingValueError("applicationContext")
        }
        this.authProviderManager = manager
        val initializeResult = manager.initialize(activity, idpInfo, forceRemoteSettings, isSandbox)
        // On failure, return happens before the clients and strategy are built, so request methods
        // keep reporting code 1.
        if (ExceptionUtil.isError(initializeResult)) {
            return initializeResult
        }

        this.banPopupEnabled = enableBanPopup
        // Clears a flag that a request may have left set before re-initialization.
        loginInProgress.set(false)
        progress = GamebaseProgress("GamebaseAuth")
        authToken = AuthToken()

        val socket = GamebaseWebSocket.obtain()
        val serverApiVersion = GamebaseSystemInfo.getInstance().serverApiVersion
        // Set whenever initialize runs, since GamebaseCore sets the configuration first.
        val appId = GamebaseSystemInfo.getInstance().appId.orEmpty()

        // The same socket, API version and app id are shared by the token strategy and every
        // client built below.
        val holder = TokenManagerFactory.create(activity, socket, serverApiVersion, appId,
            shouldGPGSSignInCheck)
        strategyHolder = holder
        authStrategy = holder.tokenManager

        // INITIALIZE_CALLBACK receives the outcome asynchronously. initialize itself returns null
        // without waiting for it.
        authStrategy.requestLastLoggedInInfo(idpInfo,
            INITIALIZE_CALLBACK)

        loginClient = AuthRequestImpl(socket, serverApiVersion, appId)
        mappingClient = AuthMapping(socket, serverApiVersion, appId)
        logoutClient = LogoutClient(socket, serverApiVersion, appId)
        // One instance serves both the permanent and the temporary withdrawal interfaces.
        val withdrawal = WithdrawalClient(socket, serverApiVersion, appId)
        withdrawalClient = withdrawal
        temporaryWithdrawalClient = withdrawal
        transferAccountClient = TransferAccountImpl(socket, serverApiVersion, appId)

        return null
    }

    private fun onWithdrawCompleted(activity: Activity, callback: GamebaseCallback,
                                    error: GamebaseException?) {
        // Dismissed before either branch, so the spinner never outlives the server answer.
        dismissProgress(progress)
        if (Gamebase.isSuccess(error)) {
            // The local session is reset before the IdP revocation, so listeners learn of the
            // sign-out even while revocation is still running.
            resetSession(userId)
            revokeProviderAccess(activity) {
                notifyCompleted(callback, it)
            }
            return
        }
        // The caller is answered first, then the error is handed to ErrorReporter.
        callback.onCallback(error)
        ErrorReporter.report(error)
    }

    /**
     * Withdraws from every IdP known to the provider manager.
     *
     * @param activity Activity that called revokeProviderAccess
     */
    private fun revokeProviderAccess(activity: Activity, callback: GamebaseCallback) {
        val manager = authProviderManager
        if (manager != null) {
            // Withdraws from every provider name the manager holds, and the callback fires once
            // all of them are done.
            manager.withdrawAllIdPs(activity, manager.getProviderNames(), callback)
            return
        }
        callback.onCallback(null)
    }

    private fun notifyCompleted(gamebaseCallback: GamebaseCallback, error: GamebaseException?) {
        gamebaseCallback.onCallback(null)
    }

    private fun notifyAuthListeners(authToken: AuthToken, idPCode: String?, thirdIdPCode: String?) {
        for (listener in listeners) {
            // Only listeners that also implement AuthTokenCallback receive tokens. Other
            // AuthListener objects are kept but skipped here.
            if (listener is AuthTokenCallback) {
                listener.onAuthTokenReceived(authToken, idPCode, thirdIdPCode)
            }
        }
    }

    /**
     * Same store-then-notify order as saveLoginData, but without a third IdP code, extra params or
     * sub code.
     */
    internal fun saveLoginProvider(providerName: String, authToken: AuthToken) {
        setLastLoggedInProvider2(providerName, null)
        setAuthToken(authToken)
        notifyAuthListeners(authToken, providerName, null)
    }

    /**
     * Full login data is saved only when the stored last provider is guest, case-insensitively.
     * Example: stored "GUEST" saves idPCode and the token; stored "google" only copies the mapping
     * list onto the current token.
     */
    internal fun saveLoginResult(idPCode: String, authToken: AuthToken, thirdIdPCode: String?,
                                 subCode: String?, extraParams: Map<String, Any?>?) {
        val lastLoggedInProvider = lastLoggedInProvider
        if (!ValidationUtil.isEmpty(lastLoggedInProvider) &&
            lastLoggedInProvider.equals("guest", ignoreCase = true)) {
            saveLoginData(idPCode, authToken, thirdIdPCode, subCode, extraParams)
        }

        orCreateAuthToken.authMappingList = authToken.authMappingList
    }

    /**
     * Copies the new mapping list onto the current token before logging out of the IdP, so the
     * local mapping view is up to date.
     */
    internal fun logoutProvider(activity: Activity, idPCode: String, authToken: AuthToken) {
        orCreateAuthToken.authMappingList = authToken.authMappingList

        authProviderManager?.logout(activity, idPCode, null)
    }

    internal fun onLastLoggedInLoginFailed(activity: Activity?, providerName: String, authToken: AuthToken?,
                                           exception: GamebaseException, providerCredential: Credentials?,
                                           isLoginForLastLoggedIn: Boolean, shouldClearAuthToken: Boolean,
                                           shouldResetLastLoggedInProvider: Boolean,
                                           callback: GamebaseDataCallback<AuthToken>) {
        val code = exception.code
        Logger.d(TAG, "onLastLoggedInLoginFailed, exception.code=$code")
        // Codes 110 and 101 skip all cleanup and return the token and error unchanged.
        if (isPassThroughErrorCode(code)) {
            callback.onCallback(authToken, exception)
            return
        }

        // Cleanup runs for last-logged-in attempts, or when the credential does not ask to keep an
        // existing session. Token clearing and provider reset each depend on their own flag, and
        // the IdP logout is attempted when there is a provider manager. The caller is answered
        // once, below.
        if (isLoginForLastLoggedIn || !isAlreadyLoggedInCredential(providerCredential)) {
            Logger.d(TAG, "shouldClearAuthToken: $shouldClearAuthToken")
            if (shouldClearAuthToken) {
                Logger.d(TAG, "Reset AuthToken to null.")
                clearAuthTokenForUser(userId)
            }
            Logger.d(TAG, "shouldResetLastLoggedInProvider: $shouldResetLastLoggedInProvider")
            if (shouldResetLastLoggedInProvider) {
                Logger.d(TAG, "Reset last logged in provider to null.")
                setLastLoggedInProvider2(null, null)
            }
            Logger.d(TAG, "Try to logout ($providerName)")
            authProviderManager?.logout(activity, providerName, null)
        }

        // Error code 7 carries ban information.
        if (code == 7) {
            handleBanException(activity, exception, callback)
            return
        }
        callback.onCallback(authToken, exception)
    }

    internal fun isPassThroughErrorCode(errorCode: Int): Boolean {
        return errorCode == 110 || errorCode == 101
    }

    private fun handleProviderLogin(providerName: String, dataCallback: GamebaseDataCallback<AuthToken>,
                                    activity: Activity, idpCredential: Credentials?, exception: GamebaseException?) {
        if (exception != null) {
            Logger.d(TAG, "Login to provider $providerName failed.")
            dataCallback.onCallback(null, exception)
            return
        }

        // Looked up again after the asynchronous IdP login. A missing provider at this point gives
        // 3202.
        val authProviderConfiguration = authProviderManager?.getIdpInfo(providerName)
        if (authProviderConfiguration == null) {
            dataCallback.onCallback(null, createIdpNotExistException(providerName))
            return
        }

        val userId = userId ?: ""
        val accessToken = accessToken ?: ""
        // The credential is asserted non-null because the IdP reported no error. The current
        // session's ids become the mapping target.
        addProviderMapping(activity, providerName, userId, accessToken, authProviderConfiguration, idpCredential!!,
            dataCallback)
    }

    private fun handleForcingMappingLogin(providerName: String, dataCallback: GamebaseDataCallback<AuthToken>,
                                          activity: Activity, forcingMappingKey: String, idpCredential: Credentials?,
                                          exception: GamebaseException?) {
        if (exception != null) {
            Logger.d(TAG, "Login to provider $providerName failed.")
            dataCallback.onCallback(null, exception)
            return
        }

        val authProviderConfiguration = authProviderManager?.getIdpInfo(providerName)
        if (authProviderConfiguration == null) {
            dataCallback.onCallback(null, createIdpNotExistException(providerName))
            return
        }

        Logger.v(TAG, "authProviderConfiguration: $authProviderConfiguration")

        val userId = userId ?: ""
        val accessToken = accessToken ?: ""

        // Mirrors handleProviderLogin but sends the forcing key to addForcingMapping.
        addForcingMapping(activity, providerName, userId, accessToken, forcingMappingKey, authProviderConfiguration,
            idpCredential!!, dataCallback)
    }

    internal fun handleBanException(activity: Activity?, lastException: GamebaseException,
                                   dataCallback: GamebaseDataCallback<AuthToken>) {
        val banInfo = BanInfo.from(lastException)

        // The caller's callback is deferred until the popup closes. Without the popup or ban data,
        // it fires at once.
        if (banPopupEnabled && banInfo != null) {
            banPopup.show(activity, banInfo, Runnable { dataCallback.onCallback(null, lastException) })
        } else {
            dataCallback.onCallback(null, lastException)
        }
    }

    private fun handleProviderLoginWithExtras(providerName: String, dataCallback: GamebaseDataCallback<AuthToken>,
                                              additionalProviderInfo: Map<String, Any?>?,
                                              activity: Activity, thirdPartyLoginCredential: Credentials?,
                                              exception: GamebaseException?) {
        if (exception != null) {
            Logger.d(TAG, "Login to provider $providerName failed.")
            dataCallback.onCallback(null, exception)
            return
        }

        val authProviderConfiguration = authProviderManager?.getIdpInfo(providerName)
        if (authProviderConfiguration == null) {
            dataCallback.onCallback(null, createIdpNotExistException(providerName))
            return
        }

        var credential = thirdPartyLoginCredential
        // Entries from the IdP credential overwrite additional info with the same key. Example:
        // info {a=1, b=2} and credential {b=3} merge to {a=1, b=3}.
        if (additionalProviderInfo != null && !additionalProviderInfo.isEmpty()) {
            val mergeParams = LinkedHashMap<String, Any?>()
            mergeParams.putAll(additionalProviderInfo)
            val params = credential!!.params
            mergeParams.putAll(params)

            credential = Credentials(mergeParams)
        }

        startProviderLogin(activity, providerName, authProviderConfiguration, credential!!, dataCallback)
    }

    private fun resetLoginInProgress() {
        loginInProgress.set(false)
    }

    private fun showProgress(progress: GamebaseProgress?, activity: Activity?,
                             additionalInfo: Map<String, Any?>?) {
        // The spinner shows when the map is null, empty or lacks the key. With the key present,
        // only a Boolean true shows it. For example, the string "true" fails the cast and the
        // spinner stays hidden.
        if (!additionalInfo.isNullOrEmpty() && additionalInfo.containsKey("show_loading_animation")) {
            val showLoadingAnimation = additionalInfo["show_loading_animation"] as? Boolean
            if (true == showLoadingAnimation) {
                activity?.let { progress?.showDefault(it) }
            }
        } else {
            activity?.let { progress?.showDefault(it) }
        }
    }

    internal fun dismissProgress(progress: GamebaseProgress?) {
        progress?.dismiss()
    }

    private fun getBooleanOption(additionalInfo: Map<String, Any?>, key: String): Boolean {
        val skipExpireGamebaseToken = additionalInfo[key]
        // Only a real Boolean counts. A missing key, null or the string "true" all give false.
        val optionEnabled = if ((skipExpireGamebaseToken is Boolean)) skipExpireGamebaseToken else null
        return optionEnabled ?: false
    }

    private fun logSessionData(userId: String?, accessToken: String?) {
        ValidationUtil.validateString(userId, "userId")
        ValidationUtil.validateString(accessToken, "accessToken")
        logData("userId", userId)
        logData("accessToken", accessToken)
    }

    internal fun logData(dataName: String, data: String?) {
        // Never writes the value itself, only "####" for present data or "null". Example: a token
        // "abc" logs as "accessToken: ####".
        Logger.d(TAG, "$dataName: ${if (data != null) "####" else "null"}")
    }

    /**
     * Same steps as resetSession: clear the stored state, then notify listeners with an empty
     * token.
     */
    internal fun clearSession(userId: String?) {
        clearAuthTokenForUser(userId)

        val token = authToken ?: AuthToken()
        notifyAuthListeners(token, null, null)
    }

    private fun isIgnoreAlreadyLoggedIn(idpCredential: Credentials?): Boolean {
        val isIgnoreAlreadyLoggedIn = idpCredential?.getParam("ignore_already_logged_in")
        // Only a real Boolean true returns true, whether the credential or the value is missing.
        return (isIgnoreAlreadyLoggedIn is Boolean) && isIgnoreAlreadyLoggedIn
    }

    private fun shouldIgnoreAlreadyLoggedIn(additionalInfo: Map<String, Any?>?): Boolean {
        val ignoreAlreadyLoggedIn = additionalInfo?.get("ignore_already_logged_in")
        return (ignoreAlreadyLoggedIn is Boolean) && ignoreAlreadyLoggedIn
    }

    private fun runLoginJob(loginAndMappingJob: Runnable, networkException: GamebaseException?) {
        loginAndMappingJob.run()
    }

    private fun runAfterLogoutPopup(loginAndMappingJob: Runnable, networkException: GamebaseException?) {
        loginAndMappingJob.run()
    }

    private fun addProviderMapping(activity: Activity, providerName: String, userId: String, accessToken: String,
                                   authProviderConfiguration: AuthProviderConfiguration, idpCredential: Credentials,
                                   gamebaseCallback: GamebaseDataCallback<AuthToken>) {
        // The third IdP code comes from the provider configuration, not the credential, and
        // reaches the result callback for saving.
        val thirdIdPCode = authProviderConfiguration.thirdIdPCode
        showProgress(progress, activity, idpCredential.params)

        val addMappingResultCallback = createMappingCallback(providerName, thirdIdPCode, idpCredential.subCode,
            idpCredential.extraParams, gamebaseCallback)

        // ErrorHandlingAuthCallback receives the activity and provider name together with the
        // result callback. A missing client dismisses the spinner and fails with code 1.
        mappingClient?.addMapping(userId, accessToken, authProviderConfiguration, idpCredential,
            ErrorHandlingAuthCallback(addMappingResultCallback, activity, providerName))
            ?: run {
                dismissProgress(progress)
                val error = GamebaseError.newError(DOMAIN, 1)
                gamebaseCallback.onCallback(null, error)
            }
    }

    private fun addForcingMapping(activity: Activity, providerName: String, userId: String, accessToken: String,
                                  forcingMappingKey: String, authProviderConfiguration: AuthProviderConfiguration,
                                  idpCredential: Credentials, gamebaseCallback: GamebaseDataCallback<AuthToken>) {
        val thirdIdPCode = authProviderConfiguration.thirdIdPCode
        showProgress(progress, activity, idpCredential.params)

        val addMappingResultCallback = createMappingCallback(providerName, thirdIdPCode, idpCredential.subCode,
            idpCredential.extraParams, gamebaseCallback)

        // Same flow as addProviderMapping, but the server call includes the forcing key and its
        // result goes to RetryingAuthCallback.
        mappingClient?.addMappingForciblyByKey(userId, accessToken, forcingMappingKey, authProviderConfiguration,
            idpCredential, RetryingAuthCallback(addMappingResultCallback, activity, providerName))
            ?: run {
                dismissProgress(progress)
                val error = GamebaseError.newError(DOMAIN, 1)
                gamebaseCallback.onCallback(null, error)
            }
    }

    private fun startProviderLogin(activity: Activity, providerName: String,
                                   authProviderConfiguration: AuthProviderConfiguration,
                                   idpCredential: Credentials,
                                   gamebaseCallback: GamebaseDataCallback<AuthToken>) {
        val thirdIdPCode = authProviderConfiguration.thirdIdPCode

        // A provider with no third IdP code clears any stored code first, so a value from an
        // earlier login does not remain.
        if (ValidationUtil.isEmpty(thirdIdPCode)) {
            clearLastLoggedInProvider()
        }

        showProgress(progress, activity, idpCredential.params)

        // ProviderLoginCallback receives the provider name, third IdP code, credential and
        // activity, to handle the server result.
        loginClient?.login(authProviderConfiguration, idpCredential,
            ProviderLoginCallback(providerName, thirdIdPCode, idpCredential, gamebaseCallback, activity))
            ?: run {
                dismissProgress(progress)
                gamebaseCallback.onCallback(null, GamebaseError.newError(DOMAIN, 1))
            }
    }

    internal fun saveLoginData(providerName: String, authToken: AuthToken, thirdIdPCode: String?, subCode: String?,
                              extraParams: Map<String, Any?>?) {
        // Provider and token are saved before the listeners are notified, so listeners that read
        // lastLoggedInProvider see the new value.
        setLastLoggedInProvider2(providerName, thirdIdPCode)
        setAuthToken(authToken)

        notifyAuthListeners(authToken, providerName, thirdIdPCode)

        // Null extra params remove the stored entry, so stale params from an earlier login are not
        // reused. A JSON failure is logged and the login goes on.
        try {
            if (extraParams != null) {
                PreferencesUtil.putMap("authExtraParams", extraParams)
            } else {
                PreferencesUtil.remove("authExtraParams")
            }
        } catch (jsonException: JSONException) {
            // NOTE(): Logs an exception but continue a login process.
            Logger.e(TAG, jsonException.toString())
        }

        // Same rule for the sub code: a null sub code removes the stored one.
        if (subCode != null) {
            PreferencesUtil.putString("gamebase_sub_code", subCode)
        } else {
            PreferencesUtil.remove("gamebase_sub_code")
        }
    }

    /**
     * All mapping variants share AddMappingCallback, which receives the provider, third IdP
     * code, sub code and extra params together with the user callback.
     */
    private fun createMappingCallback(providerName: String, thirdIdPCode: String?, subCode: String?,
                                      extraParams: Map<String, Any?>?,
                                      callback: GamebaseDataCallback<AuthToken>): AuthMappingService.MappingCallback =
        AddMappingCallback(providerName, thirdIdPCode, subCode, extraParams, callback)

    /**
     * Code 3 with an appended message. loginForLastLoggedIn uses the same code for an empty access
     * token.
     */
    private fun createEmptyProviderNameException(): GamebaseException {
        Logger.w(TAG, "Failed. 'providerName' is not exist'")
        return GamebaseError.newErrorWithAppendMessage(
            DOMAIN, 3,
            "'providerName' is empty'")
    }

    private fun createIdpInfoException(providerName: String?): GamebaseException {
        val message = "IdP info($providerName) is not exist! Check build module or Gamebase console."
        Logger.w(TAG, "Invalid provider initSettings: $message")
        return GamebaseError.newErrorWithAppendMessage(
            DOMAIN,
            3202, message)
    }

    private fun createIdpNotExistException(providerName: String?): GamebaseException {
        val message = "IdP info($providerName) is not exist! Check build module or Gamebase console."
        Logger.w(TAG, "Invalid provider initSettings: $message")
        return GamebaseError.newErrorWithAppendMessage(
            DOMAIN, 3202,
            message)
    }

    /**
     * Logged as an error because it means a second flow arrived while loginInProgress was still
     * set.
     */
    private fun createLoginInProgressException(): GamebaseException {
        Logger.e(TAG, "Previous login process is not finished. Try to login after that previous one is finished.")
        return GamebaseError.newError(DOMAIN,
            3010)
    }

    private fun rejectLoginInProgress(gamebaseCallback: GamebaseDataCallback<AuthToken>?) {
        val exception = createLoginInProgressException()
        setLastAuthException2(exception)
        gamebaseCallback?.onCallback(null, exception)
    }

    private fun rejectLoginInProgress(gamebaseCallback: GamebaseCallback?) {
        val exception = createLoginInProgressException()
        setLastAuthException2(exception)
        gamebaseCallback?.onCallback(exception)
    }

    /**
     * The success check uses Gamebase.isSuccess instead of a null check, so the caller gets null
     * exactly when that check passes.
     */
    private fun onCancelWithdrawalResult(gamebaseCallback: GamebaseCallback, error: GamebaseException?) {
        if (Gamebase.isSuccess(error)) {
            Logger.v(TAG, "cancelTemporaryWithdrawal succeeded")
            gamebaseCallback.onCallback(null)
        } else {
            Logger.w(TAG, "cancelTemporaryWithdrawal failed : $error")
            gamebaseCallback.onCallback(error)
        }
    }

    /**
     * The info is dropped on failure, so callers never get data and an error together.
     */
    private fun onTemporaryWithdrawalResult(gamebaseCallback: GamebaseDataCallback<TemporaryWithdrawalInfo>,
                                            info: TemporaryWithdrawalInfo?, error: GamebaseException?) {
        if (Gamebase.isSuccess(error)) {
            Logger.v(TAG, "requestTemporaryWithdrawal succeeded")
            gamebaseCallback.onCallback(info, null)
        } else {
            Logger.w(TAG, "requestTemporaryWithdrawal failed : $error")
            gamebaseCallback.onCallback(null, error)
        }
    }

    fun requestLastLoggedInProvider(callback: GamebaseDataCallback<String>?) {
        // A null callback is logged and ignored, because the coroutine would have nowhere to
        // deliver the provider.
        if (callback == null) {
            Logger.w(TAG, "requestLastLoggedInProvider() failed : callback is null")
            return
        }

        // Qualified: inside this object the plain name is this member.
        CoroutineLauncher.launch("requestLastLoggedInProvider") {
            com.pridalio.android.gamebase.requestLastLoggedInProvider(callback)
        }
    }
}
