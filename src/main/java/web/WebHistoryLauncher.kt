/*
 * Reopens the page a WebView currently shows once a boolean result is true: the current
 * back-forward history item's URL opens in a new web view over the Activity, in place of the top
 * screen.
 */
package web

import android.app.Activity
import android.webkit.WebView
import api.CommunityApi
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.WebViewOpener

class WebHistoryLauncher(
    private val webView: WebView?, private val activity: Activity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null argument throws NullPointerException here, and false does nothing; a null
        // WebView, history list or current item also ends the call silently.
        if ((p1 as Boolean?)!!) {
            webView?.let { webView ->
                webView.copyBackForwardList()?.let { wbl ->
                    wbl.currentItem?.let { wbi ->
                        val url = wbi.url
                        AppContext.activity = activity
                        CommunityApi.getInstance()
                        ActionDispatcher.dispatch(
                            WebViewOpener(
                                activity,
                                url,
                                true
                            )
                        )
                    }
                }
            }
        }
    }
}
