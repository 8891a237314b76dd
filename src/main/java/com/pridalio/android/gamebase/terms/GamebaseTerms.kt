/*
 * The terms module: queries the game's current terms from the server, shows the terms page (the
 * address the launching info names) in the web view, and sends the user's agreement. The page
 * answers by opening gamebase://terms?agreed=<item sequences>; the agreement is kept on the device
 * (sequence, version and update payload, which GamebaseCore restores at the next start) and sent
 * at once when a user is logged in, else at the next login. An agreement that still fails then is
 * told to the TermsUpdateListeners (the internal report).
 */
package com.pridalio.android.gamebase.terms

import android.app.Activity
import android.net.Uri
import app.auth.AuthTokenCallback
import app.url.GamebaseErrors
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.GamebaseWebViewConfiguration
import com.pridalio.android.gamebase.WebViewStaticWrapper
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.data.GamebaseDataContainer
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.terms.data.GamebaseQueryTermsResult
import com.pridalio.android.gamebase.terms.data.GamebaseTermsContent
import com.pridalio.android.gamebase.terms.data.GamebaseUpdateTermsConfiguration
import gamebase.auth.toGamebaseException
import listener.LaunchingInfoListener
import org.json.JSONObject
import terms.TermsCallback
import terms.TermsUpdateListener
import java.util.concurrent.CopyOnWriteArraySet

class GamebaseTerms(
    private val webSocket: GamebaseWebSocket,
    private var lastTermsSeq: Int,
    private var lastTermsUiVersion: String?,
    private var lastTermsUpdatePayload: String?
) : LaunchingInfoListener, AuthTokenCallback {
    private val listeners = CopyOnWriteArraySet<TermsCallback>()
    private var termsUrl: String? = null

    @Volatile
    var isShowingTermsView = false
        private set

    fun addListener(listener: TermsCallback?) {
        listener?.let { listeners.add(it) }
    }

    fun clearListeners() = listeners.clear()

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        termsUrl = data.getTermsUrl()
    }

    /** A user logged in: the agreement kept on the device while nobody was goes to the server now. */
    override fun onAuthTokenReceived(authToken: AuthToken, idPCode: String?, thirdIdPCode: String?) {
        // A logout hands an empty token.
        if (authToken.userId.isNullOrEmpty()) return
        val payload = lastTermsUpdatePayload ?: return
        val configuration = ValueObject.fromJson(payload, GamebaseUpdateTermsConfiguration::class.java) ?: return
        updateTerms(configuration) { e ->
            if (e != null) {
                listeners.filterIsInstance<TermsUpdateListener>()
                    .forEach { it.onTermsUpdate(configuration.termsSeq, configuration.termsVersion, JSONObject(payload), e) }
            }
        }
    }

    /** Whether terms were agreed to on this device. */
    fun isTermsAgreed(): Boolean = lastTermsSeq >= 0

    fun queryTerms(callback: GamebaseDataCallback<GamebaseQueryTermsResult?>) {
        send(newRequest("queryTerms")) { body, e ->
            callback.onCallback(body?.let { ValueObject.fromJson(it, GamebaseQueryTermsResult::class.java) }, e)
        }
    }

    fun updateTerms(configuration: GamebaseUpdateTermsConfiguration, callback: GamebaseCallback) {
        val request = newRequest("updateTerms").apply {
            putPayload("termsSeq", configuration.termsSeq)
            putPayload("termsVersion", configuration.termsVersion)
            putPayload("contents", configuration.contents.map { mapOf("termsContentSeq" to it.termsContentSeq, "agreed" to it.agreed) })
        }
        send(request) { _, e ->
            if (e == null) keep(configuration, sent = true)
            callback.onCallback(e)
        }
    }

    /**
     * Shows the terms page unless the current terms were agreed to already (by the logged-in user,
     * or on this device) and the configuration does not force it. The callback tells whether the
     * page was opened, once it is closed.
     */
    fun showTerms(activity: Activity, configuration: GamebaseTermsConfiguration?, callback: GamebaseDataCallback<GamebaseDataContainer?>) {
        queryTerms { terms, e ->
            if (terms == null) {
                callback.onCallback(null, e)
                return@queryTerms
            }
            val agreed = terms.termsSeq == lastTermsSeq || terms.contents.all { !it.required || it.agreed }
            if (agreed && configuration?.forceShow != true) {
                callback.onCallback(result(false), null)
                return@queryTerms
            }
            isShowingTermsView = true
            val webViewConfiguration = GamebaseWebViewConfiguration.newBuilder()
                .enableFixedFontSize(configuration?.enableFixedFontSize ?: false)
                .build()
            WebViewStaticWrapper.showWebViewWithSchemes(activity, termsUrl, webViewConfiguration,
                { closeError ->
                    isShowingTermsView = false
                    callback.onCallback(if (closeError == null) result(true) else null, closeError)
                },
                listOf(AGREE_SCHEME),
                { url, _ -> agree(terms, Uri.parse(url).getQueryParameter("agreed")) })
        }
    }

    /** The user agreed on the page to the items listed (comma-separated sequences). */
    private fun agree(terms: GamebaseQueryTermsResult, agreedItems: String?) {
        val agreedSeqs = agreedItems.orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
        val configuration = GamebaseUpdateTermsConfiguration(terms.termsSeq, terms.termsVersion,
            terms.contents.map { GamebaseTermsContent(it.termsContentSeq, it.termsContentSeq in agreedSeqs) })
        keep(configuration, sent = false)
        if (Gamebase.getUserID().isNullOrEmpty()) return
        updateTerms(configuration) { e -> e?.let { Logger.w(TAG, "updateTerms failed, it is sent again at the next login : $it") } }
    }

    /** Keeps the agreement on the device; its payload only until the server has it. */
    private fun keep(configuration: GamebaseUpdateTermsConfiguration, sent: Boolean) {
        lastTermsSeq = configuration.termsSeq
        lastTermsUiVersion = configuration.termsVersion
        lastTermsUpdatePayload = if (sent) null else configuration.toJsonString()
        PreferencesUtil.putInt("terms_sequence", configuration.termsSeq)
        PreferencesUtil.putString("terms_version", configuration.termsVersion)
        lastTermsUpdatePayload?.let { PreferencesUtil.putString("terms_update_payload", it) }
            ?: PreferencesUtil.remove("terms_update_payload")
    }

    private fun result(isTermsUIOpened: Boolean) =
        GamebaseDataContainer(JSONObject().put("isTermsUIOpened", isTermsUIOpened).toString())

    private fun newRequest(apiId: String): RestRequest {
        val info = GamebaseSystemInfo.getInstance()
        return RestRequest(PRODUCT_ID, apiId, info.serverApiVersion, info.appId, Gamebase.getAccessToken(), 5).apply {
            putParameter("userId", Gamebase.getUserID())
        }
    }

    private fun send(request: RestRequest, onResult: (String?, GamebaseException?) -> Unit) {
        webSocket.sendRequest(request) { _, response, error ->
            when {
                error != null -> onResult(null, error)
                response == null -> onResult(null, GamebaseErrors.webSocketError)
                response.isSuccess -> onResult(response.getBody(), null)
                else -> onResult(null, response.toGamebaseException(DOMAIN, request.apiId))
            }
        }
    }

    companion object {
        private const val TAG = "GamebaseTerms"
        private const val DOMAIN = "com.pridalio.android.gamebase.terms.GamebaseTerms"
        private const val PRODUCT_ID = "terms"
        /** The page opens it when the user agrees: gamebase://terms?agreed=1,2 */
        const val AGREE_SCHEME = "gamebase://terms"
    }
}
