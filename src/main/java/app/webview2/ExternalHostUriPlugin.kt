/*
 * Sends any page whose host is outside the listed in-app hosts, and whose path is not an in-app
 * path, to an external app.
 */
package app.webview2

import android.net.Uri
import android.util.Log
import android.webkit.WebView
import webutil.UrlIntentUtil

class ExternalHostUriPlugin(val host: WebServicePlugin) : WebPlugin() {

    /**
     * Hostless URLs such as "tel:123" never match. The host tests match a listed name or its
     * subdomains, so only those hosts stay in-app; a first path segment like "inapp_notice" in
     * "/inapp_notice/1" also keeps a page in-app.
     */
    override fun matches(url: String?): Boolean {
        Log.d("ExternalHostUriPlugin", "url:" + url)
        val uri = Uri.parse(url)
        val host: String = uri.host ?: return false
        val hasNccQuery = isHostOrSubdomain(host, "ncc.naver.com") || isHostOrSubdomain(host, "game.naver.com")
        val hasPhotoViewer = isHostOrSubdomain(host, "m.photoviewer.naver.com")
        var hasInappParam = false
        if (uri.pathSegments.size > 0 && (uri.pathSegments[0].startsWith("inapp_") || uri.pathSegments[0].startsWith("sdk_lounge"))) {
            hasInappParam = true
        }
        if (hasNccQuery || hasInappParam || hasPhotoViewer) {
            return false
        }
        return true
    }

    override fun handle(view: WebView?, url: String?): Boolean {
        val applicationContext = host.parentActivity
        try {
            UrlIntentUtil.openExternal(applicationContext, url)
            return true
        } catch (e: Exception) {
            return false
        }
    }


}
