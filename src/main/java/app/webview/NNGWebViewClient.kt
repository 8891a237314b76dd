/*
 * The web view's client: each link goes through the plugins from the last added to the first, so
 * the catch-all added first comes after the plugins that know a link; the first that matches and
 * handles it keeps the web view from loading it. Page start and finish go to the listener; a failed
 * main page load reaches it as progress -1.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview2.WebPlugin
import app.webview2.WebViewContainer

class NNGWebViewClient(val container: WebViewContainer) : WebViewClient() {
    private val plugins = ArrayList<WebPlugin>()
    var listener: WebViewListener? = null

    fun addPlugin(plugin: WebPlugin) {
        plugins.add(plugin)
    }

    fun handleUrl(view: WebView?, url: String?): Boolean = plugins.asReversed().any { it.matches(url) && it.handle(view, url) }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handleUrl(view, request.url.toString())

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        listener?.onPageStarted(view, url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        listener?.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) listener?.onProgressChanged(view, -1, false)
    }
}
