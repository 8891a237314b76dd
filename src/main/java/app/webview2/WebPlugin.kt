/*
 * One rule of the web view's link routing: matches picks the addresses it is for, and handle acts
 * on one, returning true when the web view should not load it.
 */
package app.webview2

import android.webkit.WebView

abstract class WebPlugin {
    abstract fun matches(url: String?): Boolean
    abstract fun handle(view: WebView?, url: String?): Boolean

    /** True for the host name itself and its subdomains, never for a host that merely contains it. */
    protected fun isHostOrSubdomain(host: String, name: String): Boolean =
        host.equals(name, ignoreCase = true) || host.endsWith(".$name", ignoreCase = true)
}
