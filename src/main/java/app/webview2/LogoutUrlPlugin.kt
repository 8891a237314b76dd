/*
 * Ends the SDK session when a page on one of the listed hosts is opened with a logout anchor.
 */
package app.webview2

import android.net.Uri
import android.util.Log
import android.webkit.WebView
import com.navercorp.nng.android.sdk.NNGLink

class LogoutUrlPlugin(host: WebServicePlugin) : WebPlugin() {

    override fun matches(url: String?): Boolean {
        Log.d("ExternalHostUriPlugin", "url:" + url)
        val uri = Uri.parse(url)
        val host: String = uri.host ?: return false
        if (url == null) {
            return false
        }
        val hasNccQuery = isHostOrSubdomain(host, "ncc.naver.com") || isHostOrSubdomain(host, "game.naver.com")
        // The anchor must end the URL: "page#logout" matches, while "page#logout?x" and
        // "page#logoutX" do not.
        val anchor = url.endsWith("#logout")
        if (!hasNccQuery || !anchor) {
            return false
        }
        return true
    }

    /**
     * Always returns true after finishSdk, whatever the URL.
     */
    override fun handle(view: WebView?, url: String?): Boolean {
        NNGLink.finishSdk()
        return true
    }

}
