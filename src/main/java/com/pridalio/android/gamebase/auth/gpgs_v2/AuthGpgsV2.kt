/*
 * Implements the Gamebase AuthProvider for Google Play Games. initialize stores the provider name
 * and client id, and login then drives a chain of task listeners that reports its outcome through
 * the LoginCallback. login checks the client's current state and either goes straight to
 * requestServerSideAccess or first through signIn and onSignInResult. A successful server-access
 * result becomes the authorization code of a Credentials, and loadPlayerProfile then fills a
 * PlayerProfile before onSuccess. The fields providerName, clientId, credential and profile are
 * shared across these callbacks, so initialize must run before login, while logout and unlink only
 * report success.
 */
package com.pridalio.android.gamebase.auth.gpgs_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import authprofile.PlayerProfile
import com.google.android.gms.common.R
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.games.GamesSignInClient
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk
import com.google.android.gms.games.Player
import com.google.android.gms.tasks.Task
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.util.getManifestString

internal class AuthGpgsV2 : AuthProvider {

    /**
     * Set from the configuration in initialize; used as the Credentials builder argument and also
     * returned by getProviderName.
     */
    private var providerName: String = ""
    /**
     * lateinit: assigned only when initialize finds a non-empty client id.
     * requestServerSideAccess reads it, so a login without that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clientId: String
    /**
     * Replaced after each successful server-access step with the loaded profile, which is null
     * when the player load fails; getUserId reads through it.
     */
    private var profile: PlayerProfile? = null
    /**
     * Holds the Credentials from the most recent successful server-access step.
     */
    private var credential: Credentials? = null
    /**
     * Non-null only when initialize found no client id.
     */
    private var initError: GamebaseException? = null

    /**
     * <pre>
     *     게임Base SDK 가 초기화 시 전달받은 Exception 을 반환한다.
     * </pre>
     */
    override fun getLastError(): GamebaseException? {
        return initError
    }

    override fun getProviderName(): String? {
        return providerName
    }

    override fun getProfile(): AuthProviderProfile? {
        return profile
    }

    /**
     * <pre>
     *     로그인 가능 상태를 반환합니다.
     *
     *     GPGS V2 adapter 에서는 항상 true 값을 반환합니다.
     * </pre>
     */
    override fun isLoggedIn(): Boolean {
        return true
    }

    /**
     * <pre>
     *     AuthProvider Login 동작 수행
     * </pre>
     *
     * @param activity GPGS V2 TokenProvider 초기 설정에 필요한 Android Activity instance
     * @param authProviderConfiguration 로그인 실행을 위해 필요한 설정 정보가 담겨있다.
     * @param callback 로그인 결과를 전달받는 callback
     */
    override fun login(
        activity: Activity,
        authProviderConfiguration: AuthProviderConfiguration,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.d(TAG, "login()")

        PlayGamesSdk.initialize(activity)

        val client = PlayGames.getGamesSignInClient(activity)

        Logger.v(TAG, "GamesSignInClient.isAuthenticated()")
        // The task state is read at once rather than through a listener, so a task that has not
        // finished counts as unsuccessful and leads to signIn. Only a finished, successful task
        // whose result is authenticated skips straight to requestServerSideAccess.
        client.isAuthenticated.let { signInTask ->
            if (signInTask.isSuccessful &&
                signInTask.result.isAuthenticated
            ) {
                Logger.v(
                    TAG,
                    "GamesSignInClient.isAuthenticated().isAuthenticated : true"
                )

                requestServerSideAccess(activity, client, callback)
            } else {
                Logger.v(
                    TAG,
                    "GamesSignInClient.isAuthenticated().isAuthenticated : false"
                )

                signIn(activity, client, callback)
            }
        }
    }

    /**
     * Nothing is handled here; every step of this login is delivered through task completion
     * listeners instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun getAdapterVersion(): String {
        return "2.73.1"
    }

    /**
     * <pre>
     *     로그인 시 획득하는 유저 고유 정보를 반환한다.
     * </pre>
     */
    override fun getUserId(): String? {
        return profile?.getUserId()
    }

    /**
     * Play Games gives this adapter a one-time authorization code, not an access token.
     */
    override fun getAccessToken(): String? {
        return null
    }

    /**
     * <pre>
     *     로그아웃 요청을 처리한다.
     * </pre>
     */
    override fun logout(activity: Activity?, callback: AuthProvider.LogoutCallback?) {
        callback?.onSuccess()
    }

    override fun unlink(activity: Activity, callback: AuthProvider.UnlinkCallback?) {
        callback?.onSuccess()
    }

    /**
     * <pre>
     *     SDK의 초기화 과정에서 필요한 instance를 생성하거나 설정한다.
     * </pre>
     *
     * @param activity App에서 실행되고 있는 현재 Activity 객체
     * @param authProviderConfiguration 초기화에 필요한 설정 정보가 담겨있다.
     */
    override fun initialize(
        activity: Activity,
        authProviderConfiguration: AuthProviderConfiguration
    ) {
        Logger.d(TAG, "initialize()")

        // Read only for the log line below; it comes from the Play services resource bundled into
        // the app.
        val serviceVersion = activity.applicationContext
            .resources
            .getInteger(R.integer.google_play_services_version)

        Logger.d(TAG, "Auth GPGS V2 Adapter Version: ${getAdapterVersion()}")
        Logger.d(TAG, "Google Play Service Version: $serviceVersion")

        // Stored before the client id check, so providerName is set even when initialization
        // records an error.
        providerName = authProviderConfiguration.providerName

        val clientId = authProviderConfiguration.clientId
        // A null or empty client id leaves clientId unassigned and records the failure in
        // initError instead of throwing.
        if (clientId.isNullOrEmpty()) {
            initError = ValidationUtil.missingValueError("clientId")
        } else {
            Logger.v(TAG, "clientId: $clientId")
            this.clientId = clientId
        }
    }

    /**
     * <pre>
     *     Google Sign In 동작 Message 를 처리한다.
     * </pre>
     *
     * @param activity    App에서 실행되고 있는 현재 Activity 객체
     * @param gameSignInClient GamesSignInClient
     * @param callback    GPGS Sign In 결과를 사용자 Callback 을을 통해 전달한다.
     */
    private fun signIn(
        activity: Activity,
        gameSignInClient: GamesSignInClient,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.v(TAG, "GamesSignInClient.signIn()")

        // onSignInResult runs when the task completes, on the main thread, which is the Tasks
        // default for a listener added without an executor.
        val task = gameSignInClient.signIn()
        task.addOnCompleteListener { taskResult ->
            onSignInResult(activity, gameSignInClient, callback, taskResult)
        }
    }

    private fun onSignInResult(
        activity: Activity,
        gameSignInClient: GamesSignInClient,
        callback: AuthProvider.LoginCallback?,
        taskResult: Task<AuthenticationResult>
    ) {
        // There are three outcomes. An authenticated success continues to server access; an
        // unauthenticated success, or failure, calls onError with code 3009; cancellation calls
        // onCancel(null).
        if (taskResult.isSuccessful) {
            if (taskResult.result.isAuthenticated) {
                Logger.v(
                    TAG,
                    "GamesSignInClient.signIn() : succeeded"
                )

                requestServerSideAccess(activity, gameSignInClient, callback)
            } else {
                Logger.w(
                    TAG,
                    "GamesSignInClient.signIn() : failed"
                )

                // The cause comes from buildAuthError, which can point at missing manifest
                // meta-data rather than a generic sign-in failure.
                val exception = GamebaseError.newError(
                    DOMAIN,
                    3009,
                    buildAuthError(
                        taskResult.result,
                        activity.applicationContext
                    )
                )
                if (callback != null) {
                    callback.onError(exception)
                    return
                }
            }
        } else if (taskResult.isCanceled) {
            Logger.d(TAG, "GamesSignInClient.signIn() : canceled")

            if (callback != null) {
                callback.onCancel(null)
                return
            }
        } else {
            Logger.w(
                TAG,
                "GamesSignInClient.signIn() : failed"
            )

            // The task's own exception is preferred, and the result is consulted only when there
            // is none; reason stays null when neither is present.
            val reason = when {
                taskResult.exception != null -> taskResult.exception
                taskResult.result != null -> buildAuthError(
                    taskResult.result,
                    activity.applicationContext
                )
                else -> null
            }

            val exception = GamebaseError.newError(
                DOMAIN,
                3009,
                reason
            )
            if (callback != null) {
                callback.onError(exception)
            }
        }
    }

    private fun requestServerSideAccess(
        activity: Activity,
        gameSignInClient: GamesSignInClient,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.v(
            TAG,
            "GamesSignInClient.requestServerSideAccess"
        )

        // Passes the stored clientId and true (force a refresh token). The completed task's result
        // is then treated as the one-time code string in onServerAccessResult.
        val task = gameSignInClient.requestServerSideAccess(clientId, true)
        task.addOnCompleteListener { taskResult ->
            onServerAccessResult(activity, callback, taskResult)
        }
    }

    private fun onServerAccessResult(
        activity: Activity,
        callback: AuthProvider.LoginCallback?,
        taskResult: Task<*>
    ) {
        when {
            taskResult.isSuccessful -> {
                Logger.d(
                    TAG,
                    "GamesSignInClient.requestServerSideAccess() : succeeded"
                )
                Logger.v(
                    TAG,
                    "GPGS v2 One Time Auth Code : (hidden)"
                )

                val credentialBuilder = Credentials.Builder(providerName)
                // The success result must be a String, and it becomes the authorization code of a
                // Credentials built for providerName.
                credentialBuilder.setAuthorizationCode(taskResult.result as String)
                val credential = credentialBuilder.build()

                // Kept on the instance as soon as it is built, before the profile load finishes.
                this.credential = credential

                // onSuccess waits for the player load and receives this credential with whatever
                // profile came back, which may be null; a failed player load does not turn the
                // login into a failure.
                loadPlayerProfile(activity) { profile ->
                    this.profile = profile

                    if (callback != null) {
                        callback.onSuccess(credential, profile)
                    }
                }
            }
            taskResult.isCanceled -> {
                Logger.d(
                    TAG,
                    "GamesSignInClient.requestServerSideAccess() : canceled"
                )

                if (callback != null) {
                    callback.onCancel(null)
                }
            }
            else -> {
                // The task exception becomes the cause of a 3009 error, the same code used for
                // sign-in failures.
                val error =
                    GamebaseError.newError(DOMAIN, 3009, taskResult.exception)
                Logger.w(
                    TAG,
                    "GamesSignInClient.requestServerSideAccess() failed : $error"
                )

                if (callback != null) {
                    callback.onError(error)
                }
            }
        }
    }

    private fun loadPlayerProfile(activity: Activity, callback: (PlayerProfile?) -> Unit) {
        val client = PlayGames.getPlayersClient(activity)
        // onPlayerLoaded calls the supplied callback once this task completes, whether it
        // succeeded or not.
        client.currentPlayer.addOnCompleteListener { taskResult ->
            onPlayerLoaded(callback, taskResult)
        }
    }

    private fun onPlayerLoaded(callback: (PlayerProfile?) -> Unit, taskResult: Task<*>) {
        var profile: PlayerProfile? = null
        // A profile is built only when the task succeeded and the Player's data is valid;
        // otherwise the callback receives null.
        if (taskResult.isSuccessful &&
            (taskResult.result as Player).isDataValid
        ) {
            profile = PlayerProfile().also { profile ->
                profile.setPlayerId((taskResult.result as Player).playerId)
                profile.setTitle(((taskResult.result as? Player)?.getTitle()))
                profile.setDisplayName(((taskResult.result as? Player)?.displayName))
                profile.setIconImageUrl(((taskResult.result as? Player)?.iconImageUrl))
                // A getter that returns null leaves its field null.
                profile.setIconImageUri(((taskResult.result as? Player)?.iconImageUri)?.toString())
                profile.setHiResImageUrl(((taskResult.result as? Player)?.hiResImageUrl))
                profile.setHiResImageUri(((taskResult.result as? Player)?.hiResImageUri)?.toString())
                profile.setRetrievedTimestamp(((taskResult.result as? Player)?.retrievedTimestamp)?.toString())
                profile.setLastPlayedWithTimestamp(((taskResult.result as? Player)?.lastPlayedWithTimestamp)?.toString())
                profile.setLevelInfo(((taskResult.result as? Player)?.levelInfo)?.toString())
                profile.setBannerImageLandscapeUrl(((taskResult.result as? Player)?.bannerImageLandscapeUrl))
                profile.setBannerImageLandscapeUri(((taskResult.result as? Player)?.bannerImageLandscapeUri)?.toString())
                profile.setBannerImagePortraitUri(((taskResult.result as? Player)?.bannerImagePortraitUri)?.toString())
                profile.setUserId((taskResult.result as Player).playerId)

                Logger.v(
                    TAG,
                    "GPGS Profile : $profile"
                )
            }
        }

        // Called on both paths, so loadPlayerProfile's caller always gets an answer, either a
        // filled profile or null.
        callback(profile)
    }

    private fun buildAuthError(result: AuthenticationResult, context: Context): GamebaseException {
        // When the result is not authenticated, the manifest is checked for the games APP_ID
        // meta-data. If it is missing, the result is code 3 in this adapter's DOMAIN; if present,
        // a -1 error in the AuthenticationResult domain. When it is authenticated, only the -1
        // error is built.
        return if (result.isAuthenticated == false) {
            val appId = getManifestString(context, "com.google.android.gms.games.APP_ID", null, false).first
            // A null value counts as missing, the same as an empty one.
            val hasAppId = appId?.isNotEmpty() ?: false
            if (!hasAppId) {
                GamebaseException(
                    DOMAIN,
                    3,
                    "The mata-data 'com.google.android.gms.games.APP_ID' is not defined in AndroidManifest.xml!"
                )
            } else {
                GamebaseException("com.google.android.gms.games.AuthenticationResult", -1,
                    "Google Sign In Result(AuthenticationResult.isAuthenticated()) : ${result.isAuthenticated}")
            }
        } else {
            GamebaseException("com.google.android.gms.games.AuthenticationResult", -1,
                "Google Sign In Result(AuthenticationResult.isAuthenticated()) : ${result.isAuthenticated}")
        }
    }

    companion object {
        /**
         * TAG labels every Logger call here, and DOMAIN is the domain of the 3009 and code 3
         * errors.
         */
        private const val TAG = "AuthGpgsv2"
        private const val DOMAIN = "com.pridalio.android.gamebase.auth.gpgs_v2.AuthGpgsv2"
    }
}
