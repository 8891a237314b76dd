/*
 * Handles links whose scheme contains the SDK scheme marker, choosing the action by host:
 * "closePage" and "login" are consumed, and any other host is declined.
 */
package app.webview2

import android.net.Uri
import android.webkit.WebView
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import web.WebHistoryLauncher

class NaverGamePagePlugin(val host: WebServicePlugin) : WebPlugin() {

    override fun matches(url: String?): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false
        return scheme.contains("navergamesdk")
    }

    override fun handle(view: WebView?, url: String?): Boolean {
        val activity = host.parentActivity
        try {
            val uri = Uri.parse(url)
            val host = uri.host
            when (host) {
                "closePage" -> {
                    // The safe call means nothing runs when no stack dialog is open, yet the link still
                    // counts as handled.
                    AppContext.dialog?.handleBack()
                    return true
                }
                "login" -> {
                    // Logs in, then reopens the current page through a WebHistoryLauncher built
                    // from the current view and activity.
                    ActionDispatcher.loginThen(activity, WebHistoryLauncher(view, activity))
                    return true
                }
                else -> return false
            }
        } catch (e: Exception) {
            return false
        }
    }

}
