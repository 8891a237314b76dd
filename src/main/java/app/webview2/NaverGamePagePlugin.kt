/*
 * Handles links whose scheme contains the SDK scheme marker, choosing the action by host:
 * "closePage" and "login" are consumed, and any other host is declined.
 */
package app.webview2

import android.net.Uri
import android.webkit.WebView
import com.navercorp.nng.android.sdk.L_2
import com.navercorp.nng.android.sdk.V_2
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
                    // The safe call means nothing runs when V_2.f is null, yet the link still
                    // counts as handled.
                    V_2.f?.handleBack()
                    return true
                }
                "login" -> {
                    // Passes the activity and a WebHistoryLauncher built from the current view and
                    // activity.
                    L_2.d(activity, WebHistoryLauncher(view, activity))
                    return true
                }
                else -> return false
            }
        } catch (e: Exception) {
            return false
        }
    }

}
