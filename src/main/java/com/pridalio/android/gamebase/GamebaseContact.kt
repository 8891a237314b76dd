/*
 * The contact (customer service) module: gives the contact page's address and opens it in the web
 * view. The page and its kind come from the launching info. The address carries the app's and
 * device's values for the SDK's own page (GAMEBASE), the configuration's path and parameters, and,
 * when a user is logged in to a GAMEBASE or TOAST page, a short-term ticket that lets the page know
 * the user.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import app.util.appendQuery
import app.util.buildQueryString
import app.util.urlEncode
import com.pridalio.android.gamebase.auth.ticket.data.ShortTermsTicketRequestInfo
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.contact.ContactConfiguration
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.ticket.requestShortTermTicket
import gamebase.sdk.buildContactParams
import gamebase.sdk.useContact
import kotlinx.coroutines.Dispatchers
import listener.LaunchingInfoListener

class GamebaseContact(private val webSocket: GamebaseWebSocket) : LaunchingInfoListener {
    private var csType: String? = null
    private var csUrl: String? = null

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        csType = data.getCsType()
        csUrl = data.getCsUrl()
    }

    fun openContact(activity: Activity, configuration: ContactConfiguration, onCloseCallback: GamebaseCallback) {
        requestContactUrl(configuration) { url, error ->
            if (url == null) {
                onCloseCallback.onCallback(error)
                return@requestContactUrl
            }
            WebViewStaticWrapper.showWebViewWithSchemes(activity, url, null, onCloseCallback, null, null)
        }
    }

    fun requestContactUrl(configuration: ContactConfiguration, callback: GamebaseDataCallback<String>) {
        val userId = Gamebase.getUserID()
        val withTicket = useContact(csType, userId, Gamebase.getAccessToken())
        val baseUrl = csUrl
        if (baseUrl.isNullOrEmpty()) {
            Logger.w(TAG, "requestContactURL() : the launching info has no contact URL")
            callback.onCallback(null, GamebaseError.newErrorWithAppendMessage(DOMAIN, 7001, "contact URL is empty"))
            return
        }
        val url = baseUrl + configuration.additionalURL.orEmpty()
        val params = buildContactParams(csType, GamebaseSystemInfo.getInstance(), configuration)
        configuration.userName?.let { params["userName"] = it.urlEncode() }
        configuration.additionalParameters?.forEach { (key, value) -> params[key] = value.urlEncode() }
        if (!withTicket || userId == null) {
            callback.onCallback(url.appendQuery(buildQueryString(params)), null)
            return
        }
        CoroutineLauncher.launch("GamebaseContact.requestContactUrl", Dispatchers.Main) {
            val (ticket, error) = requestShortTermTicket(webSocket, ShortTermsTicketRequestInfo(userId, "openContact", TICKET_SECONDS))
            if (ticket == null) {
                callback.onCallback(null, error)
                return@launch
            }
            params["userId"] = userId.urlEncode()
            params["ticket"] = ticket.urlEncode()
            callback.onCallback(url.appendQuery(buildQueryString(params)), null)
        }
    }

    companion object {
        private const val TAG = "GamebaseContact"
        private const val DOMAIN = "com.pridalio.android.gamebase.GamebaseContact"
        internal const val TICKET_SECONDS = 600
    }
}
