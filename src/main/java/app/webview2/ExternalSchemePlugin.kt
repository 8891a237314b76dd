/*
 * Handles URLs that URLUtil does not treat as valid, such as custom schemes, by handing them to
 * outside apps.
 */
package app.webview2

import android.webkit.URLUtil
import android.webkit.WebView
import webutil.UrlIntentUtil
import java.util.regex.Pattern

class ExternalSchemePlugin(val host: WebServicePlugin) : WebPlugin() {

    override fun matches(url: String?): Boolean {
        return !URLUtil.isValidUrl(url)
    }

    /**
     * When canResolve is true, returns true without calling openExternal. Unresolved sms, mms or
     * tel links with no external browser return false; exceptions are swallowed, and the flag is
     * returned as it stood.
     */
    override fun handle(view: WebView?, url: String?): Boolean {
        val applicationContext = host.parentActivity
        var handled = false
        try {
            handled = UrlIntentUtil.canResolve(applicationContext, url)
            if (!handled && !UrlIntentUtil.hasExternalBrowser(applicationContext)) {
                val isSms = Pattern.matches("(sms|mms):.*", url)
                val isTel = Pattern.matches("tel:.*", url)
                if (isSms || isTel) {
                    return handled
                }
            }
            if (!handled) {
                UrlIntentUtil.openExternal(applicationContext, url)
                handled = true
            }
        } catch (e: Exception) {
        }
        return handled
    }
}
