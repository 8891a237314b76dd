/*
 * Ends the SDK session when the page navigates to a close link whose scheme contains "glink".
 */
package app.webview2

import android.net.Uri
import android.webkit.WebView
import com.navercorp.nng.android.sdk.NNGLink

class NngClosePlugin(val host: WebServicePlugin) : WebPlugin() {

    override fun matches(url: String?): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false
        return scheme.contains("glink")
    }

    /**
     * Only the host "close" is acted on; any other host, or a parse failure, returns false and
     * leaves the URL unhandled here.
     */
    override fun handle(view: WebView?, url: String?): Boolean {
        val applicationContext = host.parentActivity
        var handled = false
        try {
            val uri = Uri.parse(url)
            val host = uri.host
            if (host != null && host == "close") {
                NNGLink.finishSdk()
                handled = true
            }
        } catch (e: Exception) {
        }
        return handled
    }

}
