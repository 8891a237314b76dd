/*
 * The game side of the community: opens the community page the configuration names (forcedURL,
 * plus its path and parameters) in a popup web view over a background of the configuration's
 * colour, with a floating close button. A logged-in user's page gets a short-term ticket that
 * lets it know the user. The page's address comes only from the configuration, so the launching
 * info brings this module nothing.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import app.util.appendQuery
import app.util.buildQueryString
import app.util.urlEncode
import com.pridalio.android.gamebase.auth.ticket.data.ShortTermsTicketRequestInfo
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.community.CommunityConfiguration
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.ticket.requestShortTermTicket
import com.pridalio.android.gamebase.webview.BackPressAction
import com.pridalio.android.gamebase.webview.WebViewPopupConfiguration
import kotlinx.coroutines.Dispatchers
import listener.LaunchingInfoListener

class GamebaseCommunity(private val webSocket: GamebaseWebSocket) : LaunchingInfoListener {
    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {}

    fun openCommunity(activity: Activity, userId: String?, configuration: CommunityConfiguration, onCloseCallback: GamebaseCallback) {
        val params = pageParameters(configuration.extraData, configuration.additionalParameters)
        val url = configuration.forcedURL.orEmpty() + configuration.additionalURL.orEmpty()
        if (userId.isNullOrEmpty()) {
            showPagePopup(activity, url.appendQuery(buildQueryString(params)), configuration.backgroundColor, onCloseCallback)
            return
        }
        CoroutineLauncher.launch("GamebaseCommunity.openCommunity", Dispatchers.Main) {
            val (ticket, error) = requestShortTermTicket(webSocket,
                ShortTermsTicketRequestInfo(userId, "openCommunity", GamebaseContact.TICKET_SECONDS))
            if (ticket == null) {
                onCloseCallback.onCallback(error)
                return@launch
            }
            params["userId"] = userId.urlEncode()
            params["ticket"] = ticket.urlEncode()
            showPagePopup(activity, url.appendQuery(buildQueryString(params)), configuration.backgroundColor, onCloseCallback)
        }
    }
}

/** The query of a community or game notice page: its additional parameters and its extra data as JSON. */
internal fun pageParameters(extraData: Map<String, String>?, additionalParameters: Map<String, String>?): HashMap<String, String> {
    val params = HashMap<String, String>()
    additionalParameters?.forEach { (key, value) -> params[key] = value.urlEncode() }
    if (!extraData.isNullOrEmpty()) params["extraData"] = JsonUtil.toJson(extraData).urlEncode()
    return params
}

/** Opens a community or game notice page in a popup web view with a floating close button. */
internal fun showPagePopup(activity: Activity, url: String?, backgroundColor: Int, onCloseCallback: GamebaseCallback) {
    val webViewConfiguration = GamebaseWebViewConfiguration.newBuilder().setNavigationBarVisible(false).build()
    val popupConfiguration = WebViewPopupConfiguration.newBuilder()
        .setDimmedBackgroundColor(backgroundColor)
        .enableFloatingCloseButton(true)
        .setFloatingCloseButtonSizeDp(36)
        .build()
    WebViewStaticWrapper.showWebViewWithPopup(activity, url, webViewConfiguration, popupConfiguration,
        BackPressAction.GO_BACK_OR_CLOSE, onCloseCallback, null, null)
}
