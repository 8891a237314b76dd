/*
 * Implements the Gamebase AuthProvider for Google Play Games. initialize3 stores the app id and
 * client id, and login2 then drives a chain of task listeners that reports its outcome through the
 * LoginCallback. login2 checks the client's current state and either goes straight to
 * requestServerSideAccess or first through signIn and onSignInResult. A successful server-access
 * result becomes the authorization code of a Credentials, and loadPlayerProfile then fills a
 * PlayerProfile before onSuccess. The fields appId, clientId, credential and profile are shared
 * across these callbacks, so initialize3 must run before login2, while logout and unlink only
 * report success.
 */
package com.pridalio.android.gamebase.auth.gpgs_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import authprofile.PlayerProfile
import b2.a_2
import b2.d_2
import b2.e_2
import b2.f_2
import com.google.android.gms.common.R
import com.google.android.gms.games.Player
import com.google.android.gms.tasks.Task
import com.pridalio.android.gamebase.Validation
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
     * Set from the configuration in initialize3; used as the Credentials builder argument and also
     * returned by getAccessToken.
     */
    private var appId: String = ""
    /**
     * lateinit: assigned only when initialize3 finds a non-empty client id.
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
     * Non-null only when initialize3 found no client id.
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
        return null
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
    override fun login2(
        activity: Activity,
        authProviderConfiguration: AuthProviderConfiguration,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.d(TAG, "login()")

        f_2.a(activity)

        val client = e_2.a(activity)

        Logger.v(TAG, "GamesSignInClient.isAuthenticated()")
        // The task state is read at once rather than through a listener, so a task that has not
        // finished counts as unsuccessful and leads to signIn. Only a finished, successful task
        // whose result's a() is true skips straight to requestServerSideAccess.
        client.b().let { signInTask ->
            if (signInTask.isSuccessful &&
                signInTask.result.a()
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
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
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
        return profile?.userId
    }

    override fun getAccessToken(): String {
        return appId
    }

    /**
     * <pre>
     *     로그아웃 요청을 처리한다.
     * </pre>
     */
    override fun logout2(activity: Activity?, callback: AuthProvider.LogoutCallback?) {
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
    override fun initialize3(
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

        // Stored before the client id check, so appId is set even when initialization records an
        // error.
        appId = authProviderConfiguration.getAppId()

        val clientId = authProviderConfiguration.getClientId()
        // A null or empty client id leaves clientId unassigned and records the failure in
        // initError instead of throwing.
        if (clientId.isNullOrEmpty()) {
            initError = Validation.Assert.missingConfiguration("clientId")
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
        gameSignInClient: d_2,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.v(TAG, "GamesSignInClient.signIn()")

        // onSignInResult runs when the task completes, on the main thread, which is the Tasks
        // default for a listener added without an executor.
        val task = gameSignInClient.c()
        task.addOnCompleteListener { taskResult ->
            onSignInResult(activity, gameSignInClient, callback, taskResult)
        }
    }

    private fun onSignInResult(
        activity: Activity,
        gameSignInClient: d_2,
        callback: AuthProvider.LoginCallback?,
        taskResult: Task<a_2>
    ) {
        // There are three outcomes. Success with a() true continues to server access; success with
        // a() false, or failure, calls onFail with code 3009; cancellation calls onCancel(null).
        if (taskResult.isSuccessful) {
            if (taskResult.result.a()) {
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
                    callback.onFail(exception)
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
                callback.onFail(exception)
            }
        }
    }

    private fun requestServerSideAccess(
        activity: Activity,
        gameSignInClient: d_2,
        callback: AuthProvider.LoginCallback?
    ) {
        Logger.v(
            TAG,
            "GamesSignInClient.requestServerSideAccess"
        )

        // Passes the stored clientId and true. The completed task's result is then treated as the
        // one-time code string in onServerAccessResult.
        val task = gameSignInClient.a(clientId, true)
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

                val credentialBuilder = Credentials.Builder(appId)
                // The success result must be a String, and it becomes the authorization code of a
                // Credentials built for appId.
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
                    callback.onFail(error)
                }
            }
        }
    }

    private fun loadPlayerProfile(activity: Activity, callback: (PlayerProfile?) -> Unit) {
        val client = e_2.b(activity)
        // onPlayerLoaded calls the supplied callback once this task completes, whether it
        // succeeded or not.
        client.a().addOnCompleteListener { taskResult ->
            onPlayerLoaded(callback, taskResult)
        }
    }

    private fun onPlayerLoaded(callback: (PlayerProfile?) -> Unit, taskResult: Task<*>) {
        var profile: PlayerProfile? = null
        // A profile is built only when the task succeeded and the Player's t() is true; otherwise
        // the callback receives null.
        if (taskResult.isSuccessful &&
            (taskResult.result as Player).t()
        ) {
            profile = PlayerProfile().also { profile ->
                profile.setPlayerId((taskResult.result as Player).w1())
                profile.setTitle(((taskResult.result as? Player)?.getTitle()))
                profile.setDisplayName(((taskResult.result as? Player)?.s()))
                profile.setIconImageUrl(((taskResult.result as? Player)?.i0()))
                // Wrapping a nullable getter in toString() stores the text "null" instead of a
                // null field; if v() returns null, setIconImageUri receives "null".
                profile.setIconImageUri(((taskResult.result as? Player)?.v()).toString())
                profile.setHiResImageUrl(((taskResult.result as? Player)?.s0()))
                profile.setHiResImageUri(((taskResult.result as? Player)?.y()).toString())
                profile.setRetrievedTimestamp(((taskResult.result as? Player)?.j0()).toString())
                profile.setLastPlayedWithTimestamp(((taskResult.result as? Player)?.x0()).toString())
                profile.setLevelInfo(((taskResult.result as? Player)?.Y0()).toString())
                profile.setBannerImageLandscapeUrl(((taskResult.result as? Player)?.V()))
                profile.setBannerImageLandscapeUri(((taskResult.result as? Player)?.H()).toString())
                profile.setBannerImagePortraitUri(((taskResult.result as? Player)?.W()).toString())
                profile.setUserId((taskResult.result as Player).w1())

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

    private fun buildAuthError(result: a_2, context: Context): GamebaseException {
        // When a() is false, the manifest is checked for the games APP_ID meta-data. If it is
        // missing, the result is code 3 in this adapter's DOMAIN; if present, a -1 error in the
        // AuthenticationResult domain. When a() is true, only the -1 error is built.
        return if (result.a() == false) {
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
                    "Google Sign In Result(AuthenticationResult.isAuthenticated()) : ${result.a()}")
            }
        } else {
            GamebaseException("com.google.android.gms.games.AuthenticationResult", -1,
                "Google Sign In Result(AuthenticationResult.isAuthenticated()) : ${result.a()}")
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
