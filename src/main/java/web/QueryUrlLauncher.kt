/*
 * On a true result, opens the stored URL's url query parameter in a web view over the Activity,
 * in place of the top screen.
 */
package web

import android.app.Activity
import android.net.Uri
import api.CommunityApi
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.WebViewOpener

class QueryUrlLauncher(
    private val url: String?,
    private val activity: Activity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((p1 as Boolean?)!!) {
            // A null stored URL throws here, and a URL without a url parameter does nothing;
            // getQueryParameter returns the value percent-decoded.
            Uri.parse(url!!).getQueryParameter("url")?.let { queryUrl ->
                AppContext.activity = activity
                CommunityApi.getInstance()
                ActionDispatcher.dispatch(
                    WebViewOpener(
                        activity,
                        queryUrl,
                        true
                    )
                )
            }
        }
    }
}
