/*
 * The web view's chrome client: load progress goes to the listener, a page's file input to the
 * file uploader, and a full-screen video is laid over the Activity's window until the page ends
 * it.
 */
package app.webview

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webview2.WebViewFileUploader

class NNGWebChromeClient : WebChromeClient() {
    var listener: WebViewListener? = null
    var activity: Activity? = null
    var fileUploader: WebViewFileUploader? = null
    private var customView: View? = null

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        listener?.onProgressChanged(view, newProgress, newProgress < 100)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean = fileUploader?.showFileChooser(filePathCallback, fileChooserParams) ?: false

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val decor = activity?.window?.decorView as ViewGroup? ?: return callback.onCustomViewHidden()
        customView = view
        decor.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        customView?.let { (it.parent as ViewGroup?)?.removeView(it) }
        customView = null
    }
}
