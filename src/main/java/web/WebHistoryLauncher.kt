/*
 * Reopens the page a WebView currently shows once a boolean result is true: the current
 * back-forward history item's URL and the Activity held in the reference are passed to m0_2, whose
 * result goes to L_2.o.
 */
package web

import android.app.Activity
import android.webkit.WebView
import api.CommunityApi
import com.navercorp.nng.android.sdk.L_2
import com.navercorp.nng.android.sdk.V_2
import com.navercorp.nng.android.sdk.m0_2
import kotlin.jvm.internal.Ref

class WebHistoryLauncher(
    private val webView: WebView?, private val activityRef: Ref.ObjectRef<*>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null argument throws NullPointerException here, and false does nothing; a null
        // WebView, history list or current item also ends the call silently.
        if ((p1 as Boolean?)!!) {
            webView?.let { webView ->
                webView.copyBackForwardList()?.let { wbl ->
                    wbl.currentItem?.let { wbi ->
                        val activity = activityRef.element as Activity
                        val url = wbi.url
                        V_2.d = activity
                        CommunityApi.getInstance()
                        L_2.o(
                            m0_2(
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
