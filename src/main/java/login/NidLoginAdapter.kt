/*
 * Connects the login facade to the profile API: requesting a user enqueues a profile call whose
 * result reaches the callback, and logout clears the stored user.
 */
package login

import api.ProfileApi
import com.navercorp.navergamesdk.nidadapter.UserAdapter
import com.navercorp.nng.android.sdk.AppContext

internal class NidLoginAdapter : UserAdapter {

    override fun requestUser(callback: (Boolean) -> Unit) {
        // When loungeUserCall returns null, nothing is enqueued and the callback is never invoked.
        val call = ProfileApi.getInstance().loungeUserCall() ?: return
        call.enqueue(UserCallback(callback), FailureCallback(callback))
    }

    override fun logout() {
        AppContext.user = null
    }
}
