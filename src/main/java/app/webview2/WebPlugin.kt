/*
 * One rule of the web view's link routing: matches picks the addresses it is for, and handle acts
 * on one, returning true when the web view should not load it.
 */
package app.webview2

import android.webkit.WebView

abstract class WebPlugin {
    abstract fun matches(url: String?): Boolean
    abstract fun handle(view: WebView?, url: String?): Boolean
}
