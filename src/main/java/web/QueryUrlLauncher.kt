/*
 * On a true result, passes the stored URL's url query parameter and the referenced Activity to
 * m0_2, then passes its result to L_2.o.
 */
package web

import android.app.Activity
import android.net.Uri
import api.CommunityApi
import com.navercorp.nng.android.sdk.L_2
import com.navercorp.nng.android.sdk.V_2
import com.navercorp.nng.android.sdk.m0_2
import kotlin.jvm.internal.Ref

class QueryUrlLauncher(
    private val url: String?,
    private val activityRef: Ref.ObjectRef<*>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((p1 as Boolean?)!!) {
            // A null stored URL throws here, and a URL without a url parameter does nothing;
            // getQueryParameter returns the value percent-decoded.
            Uri.parse(url!!).getQueryParameter("url")?.let { queryUrl ->
                val activity = activityRef.element as Activity
                V_2.d = activity
                CommunityApi.getInstance()
                L_2.o(
                    m0_2(
                        activity,
                        queryUrl,
                        true
                    )
                )
            }
        }
    }
}
