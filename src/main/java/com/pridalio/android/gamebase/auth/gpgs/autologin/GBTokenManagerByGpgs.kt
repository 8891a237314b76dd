/*
 * Keeps the Gamebase login reachable through a Play Games recall session, with all local storage
 * done by the wrapped PreferencesTokenManager. Saving and deleting first call the server through
 * the web socket and then update the preferences. Both run in launched coroutines, so callers
 * return before either step finishes. Lookup of the last login asks the server for a recall token
 * and falls back to the preference-stored info when that token is incomplete. Each callback API is
 * wrapped with suspendCancellableCoroutine and resumed through CoroutineLauncher.resumeSafely,
 * and server failures also go to the internal report.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin

import android.app.Activity
import com.google.android.gms.games.GamesSignInClient
import com.google.android.gms.games.PlayGames
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.data.AuthGamebaseToken
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.gpgs.autologin.data.GPGRecallToken
import com.pridalio.android.gamebase.auth.gpgs.autologin.data.GPGRecallTokenResponse
import com.pridalio.android.gamebase.auth.strategy.GBTokenManagerBase
import com.pridalio.android.gamebase.auth.strategy.PreferencesTokenManager
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.getInternalReport
import com.pridalio.android.gamebase.imagenotice.util.ImageNoticeUtil
import com.pridalio.android.gamebase.lastloggedin.ProviderInfo
import com.pridalio.android.gamebase.reportFunctionError
import gpgsrecall.DeleteSessionRequest
import gpgsrecall.GamebaseTokenRequest
import gpgsrecall.RecallTokenRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

internal class GBTokenManagerByGpgs(
    activity: Activity,
    webSocket: GamebaseWebSocket,
    serverApiVersion: String,
    appId: String,
    shouldSignInGPGS: Boolean,
    gbTokenManagerByPreferences: PreferencesTokenManager
) : GBTokenManagerBase() {

    private val activity = activity
    private val webSocket = webSocket
    private val serverApiVersion = serverApiVersion
    private val appId = appId
    /**
     * Mutable: set to false the first time an automatic sign-in is attempted, so
     * requestGpgsRecallSessionId triggers signInGpgs at most once per instance.
     */
    private var shouldSignInGpgs = shouldSignInGPGS
    private val preferenceTokenManager = gbTokenManagerByPreferences
    /**
     * Shared by checkGpgsSignIn, which only reads state, and signInGpgs, which starts a sign-in.
     */
    private val gamesSignInClient: GamesSignInClient = PlayGames.getGamesSignInClient(activity)

    /**
     * Only the local preference data is cleared; no server session is deleted here, unlike
     * deleteGamebaseToken.
     */
    override fun clearLastLoggedInThirdIdPCode() {
        preferenceTokenManager.clearLastLoggedInThirdIdPCode()
    }

    override fun saveLastLoggedInThirdIdPCode(thirdIdPCode: String) {
        preferenceTokenManager.saveLastLoggedInThirdIdPCode(thirdIdPCode)
    }

    /**
     * Reads the task synchronously: it returns true only if the task has already succeeded and its
     * result is authenticated, so a task that has not completed yet counts as not signed in.
     */
    private fun checkGpgsSignIn(): Boolean {
        Logger.v("GBTokenManagerByGpgs", "checkGpgsSignIn()")
        var signedIn = false
        val task = gamesSignInClient.isAuthenticated
        if (task.isSuccessful) {
            val authenticationResult = task.getResult()
            if (authenticationResult.isAuthenticated) {
                signedIn = true
            }
        }
        return signedIn
    }

    /**
     * Binds the current access token and user id to the recall session on the server, resuming
     * with null on success or with the error. Only errors are reported, and saveGamebaseToken
     * ignores the returned error, so a failure here never stops the local save.
     */
    private suspend fun requestGamebaseToken(sessionId: String, gamebaseToken: AuthGamebaseToken, userId: String?) = suspendCancellableCoroutine<GamebaseException?> { con ->
        val request = GamebaseTokenRequest(sessionId, gamebaseToken.accessToken, serverApiVersion, appId, userId)
        webSocket.sendRequest(request) { _, _, gamebaseError ->
                CoroutineLauncher.resumeSafely(con, gamebaseError)
                if (gamebaseError != null) {
                    getInternalReport()?.reportGpgsAutoLoginException(request.apiId, sessionId, gamebaseError)
                }
        }
    }

    /**
     * Asks the server to drop the recall session for userId, with the same resume-then-report
     * pattern as requestGamebaseToken but no session id in the report.
     */
    private suspend fun deleteSession(userId: String) = suspendCancellableCoroutine<GamebaseException?> { con ->
        val request = DeleteSessionRequest(serverApiVersion, appId, userId)
        webSocket.sendRequest(request) { _, _, gamebaseError ->
                CoroutineLauncher.resumeSafely(con, gamebaseError)
                if (gamebaseError != null) {
                    getInternalReport()?.reportGpgsAutoLoginException(request.apiId, null, gamebaseError)
                }
        }
    }

    /**
     * Returns null without calling the recall API whenever Play Games is still not signed in after
     * the optional one-time sign-in. Otherwise it resolves to the recall session id on success or null
     * on failure, and callers treat null and empty alike as no session.
     */
    private suspend fun requestGpgsRecallSessionId() = run {
        var signedIn = checkGpgsSignIn()
        if (!signedIn && shouldSignInGpgs) {
            // Cleared before the attempt, so a failed or canceled sign-in is not retried on later
            // calls.
            shouldSignInGpgs = false
            signedIn = ExceptionUtil.isSuccess(signInGpgs())
        }
        if (!signedIn) {
            null
        } else {
            suspendCancellableCoroutine<String?> { con ->
                Logger.v("GBTokenManagerByGpgs", "requestGpgsRecallSessionId()")
                val recallAccessClient = PlayGames.getRecallClient(activity)
                val task = recallAccessClient.requestRecallAccess()
                task.addOnSuccessListener(OnSuccessListener { recallAccess ->
                    Logger.v("GBTokenManagerByGpgs", "PlayGames.requestRecallAccess() : succeeded")
                    CoroutineLauncher.resumeSafely(con, recallAccess.sessionId)
                })
                task.addOnFailureListener(OnFailureListener { result ->
                    Logger.w("GBTokenManagerByGpgs", "PlayGames.requestRecallAccess() : failed($result)")
                    CoroutineLauncher.resumeSafely(con, null)
                })
            }
        }
    }

    /**
     * Resolves to a (token, error) pair where at most one side is set; on success the token can
     * still be null if the body is missing.
     */
    private suspend fun requestRecallToken(sessionId: String) = suspendCancellableCoroutine<Pair<GPGRecallToken?, GamebaseException?>> { con ->
        val request = RecallTokenRequest(sessionId, serverApiVersion, appId)
        webSocket.sendRequest(request) { _, restResponse, gamebaseError ->
                try {
                    // The body is parsed before the error is checked, so a parse failure lands in
                    // the catch even when the request itself failed.
                    val response = restResponse?.getBody()?.let { body -> ValueObject.fromJson(body, GPGRecallTokenResponse::class.java) }
                    if (gamebaseError == null) {
                        CoroutineLauncher.resumeSafely(con, Pair(response?.token, null))
                    } else {
                        CoroutineLauncher.resumeSafely(con, Pair(null, gamebaseError))
                        getInternalReport()?.reportGpgsAutoLoginException(request.apiId, sessionId, gamebaseError)
                    }
                } catch (e: Exception) {
                    // A thrown GamebaseException is passed on as is; any other exception is
                    // wrapped in a new error with code 3999 carrying the original as its cause.
                    val exception = e as? GamebaseException ?: GamebaseError.newErrorWithAppendMessage(
                        GBTokenManagerByGpgs::class.java.getName(),
                        3999,
                        "Exception from GetRecallTokenRequest API : $e",
                        e
                    )
                    CoroutineLauncher.resumeSafely(con, Pair(null, exception))
                    getInternalReport()?.reportGpgsAutoLoginException(request.apiId, sessionId, exception)
                }
        }
    }

    /**
     * Resolves to null only when the task succeeded and its result is authenticated. Cancellation is
     * retried, and any other outcome yields error 3009 with the task's exception.
     */
    private suspend fun signInGpgs(loginRetryCount: Int = 0): GamebaseException? = suspendCancellableCoroutine { con ->
        Logger.v("GBTokenManagerByGpgs", "signInGpgs()")
        val task = gamesSignInClient.signIn()
        task.addOnCompleteListener { signInTask ->
            if (signInTask.isSuccessful && signInTask.result.isAuthenticated) {
                Logger.v("GBTokenManagerByGpgs", "GamesSignInClient.signIn() : succeeded")
                CoroutineLauncher.resumeSafely(con, null)
            } else if (signInTask.isCanceled) {
                Logger.d("GBTokenManagerByGpgs", "GamesSignInClient.signIn() : canceled(${loginRetryCount + 1})($signInTask)")
                // A canceled sign-in is tried again until the retry count reaches 2.
                if (loginRetryCount < 2) {
                    // The retry runs in a new coroutine and its result resumes the outer
                    // continuation, so the whole retry chain completes one suspension. For
                    // example, cancellations at counts 0, 1 and 2 give three attempts and end with
                    // error 3001.
                    CoroutineLauncher.launch("GBTokenManagerByGpgs.signInGpgs retry by cancel") {
                        CoroutineLauncher.resumeSafely(con, signInGpgs(loginRetryCount + 1))
                    }
                } else {
                    CoroutineLauncher.resumeSafely(con, GamebaseError.newError(GBTokenManagerByGpgs::class.java.getName(), 3001, signInTask.getException()))
                }
            } else {
                Logger.w("GBTokenManagerByGpgs", "GamesSignInClient.signIn() : failed($signInTask)")
                CoroutineLauncher.resumeSafely(con, GamebaseError.newError(GBTokenManagerByGpgs::class.java.getName(), 3009, signInTask.getException()))
            }
        }
    }

    /**
     * The server binding is tried only when a non-empty recall session id is obtained. The local
     * save always runs afterwards, whatever the server returned.
     */
    override fun saveGamebaseToken(authToken: AuthToken) {
        CoroutineLauncher.launch("GBTokenManagerByGpgs.saveGamebaseToken") {
            val recallSessionId = requestGpgsRecallSessionId()
            if (!recallSessionId.isNullOrEmpty()) {
                val gamebaseToken = authToken.gamebaseToken
                val userId = authToken.userId
                requestGamebaseToken(recallSessionId, gamebaseToken, userId)
            }
            preferenceTokenManager.saveGamebaseToken(authToken)
        }
    }

    /**
     * With a null userId the server call is skipped and only the local token is deleted.
     */
    override fun clearGamebaseToken(userId: String?) {
        CoroutineLauncher.launch("GBTokenManagerByGpgs.deleteGamebaseToken") {
            if (userId != null) {
                deleteSession(userId)
            }
            preferenceTokenManager.clearGamebaseToken(userId)
        }
    }

    override fun setLastLoggedInProvider(providerName: String?) {
        preferenceTokenManager.setLastLoggedInProvider(providerName)
    }

    /**
     * Processing is set true before the coroutine starts and set false only in the two final
     * branches, just before the callback, which is called once.
     */
    override fun requestLastLoggedInInfo(idpInfoMap: Map<String, Any?>?, callback: (ProviderInfo) -> Unit) {
        isProcessing = true
        CoroutineLauncher.launch("GBTokenManagerByGpgs.requestLastLoggedInInfo") {
            val startTime = ImageNoticeUtil.currentTimeMillis()
            Logger.v("GBTokenManagerByGpgs", "requestLastLoggedInInfo()")

            val sessionId = requestGpgsRecallSessionId()
            // A missing session id yields (null, null), so no error is logged in that case.
            val recallToken = if (sessionId.isNullOrEmpty()) {
                null to null
            } else {
                requestRecallToken(sessionId)
            }

            val (token, error) = recallToken
            val accessToken = token?.accessToken
            val json = JSONObject().put("accessToken", accessToken)
            // If parsing fails, an empty AuthGamebaseToken is used instead, so the result always
            // holds a token object.
            val gpgsAuthToken = try {
                ValueObject.fromJson(json.toString(), AuthGamebaseToken::class.java) ?: AuthGamebaseToken()
            } catch (e: Exception) {
                AuthGamebaseToken()
            }
            val resolvedSourceIdPCode = token?.sourceIdPCode
            val resolvedThirdIdPCode = token?.thirdIdPCode
            val resolvedLastLoggedInInfo = ProviderInfo(
                gamebaseToken = gpgsAuthToken,
                lastLoggedInProvider = resolvedSourceIdPCode,
                lastLoggedInThirdIdPCode = resolvedThirdIdPCode
            )

            Logger.v("GBTokenManagerByGpgs", "requestLastLoggedInInfo() finished : ${ImageNoticeUtil.currentTimeMillis() - startTime}ms")

            if (error != null) {
                reportFunctionError(
                    "GBTokenManagerByGpgs.requestLastLoggedInInfo",
                    "requestGbTokenWithRecallSessionId() failed : $error",
                    error
                )
            }

            // The saved info is fetched even when the recall token will win, and it is copied into
            // a new ProviderInfo with the same three fields.
            val savedLastLoggedInInfo = suspendCancellableCoroutine<ProviderInfo> { con ->
                preferenceTokenManager.requestLastLoggedInInfo(
                    idpInfoMap = idpInfoMap,
                    callback = { savedLastLoggedInInfo ->
                        val resolvedSavedLastLoggedInInfo = ProviderInfo(
                            gamebaseToken = savedLastLoggedInInfo.gamebaseToken,
                            lastLoggedInProvider = savedLastLoggedInInfo.lastLoggedInProvider,
                            lastLoggedInThirdIdPCode = savedLastLoggedInInfo.lastLoggedInThirdIdPCode
                        )
                        CoroutineLauncher.resumeSafely(con, resolvedSavedLastLoggedInInfo)
                    }
                )
            }

            // Both the access token and the source IdP code must be non-empty. For example, a
            // recall token with accessToken "abc" but a null sourceIdPCode falls back to the saved
            // info.
            val useGbTokenWithRecallTokenAuthService = !accessToken.isNullOrEmpty() && !resolvedSourceIdPCode.isNullOrEmpty()
            if (useGbTokenWithRecallTokenAuthService) {
                // The recall result is written into the preferences so later local lookups see it;
                // the third IdP code is saved only when present.
                val gbToken = AuthToken()
                gbToken.gamebaseToken = gpgsAuthToken
                preferenceTokenManager.saveGamebaseToken(gbToken)
                preferenceTokenManager.setLastLoggedInProvider(resolvedSourceIdPCode)
                if (resolvedThirdIdPCode != null) {
                    preferenceTokenManager.saveLastLoggedInThirdIdPCode(resolvedThirdIdPCode)
                }

                loginInfo = resolvedLastLoggedInInfo
                isProcessing = false
                callback(resolvedLastLoggedInInfo)
            } else {
                loginInfo = savedLastLoggedInInfo
                isProcessing = false
                callback(savedLastLoggedInInfo)
            }
        }
    }

}
