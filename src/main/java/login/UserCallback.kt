/*
 * On a successful profile call, stores the returned user in AppContext and then reports true to
 * the supplied callback.
 */
package login

import callback.SimpleApiCallback
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser

internal class UserCallback(private val callback: (Boolean) -> Unit) : SimpleApiCallback<SimpleUser>() {

    override fun onSuccess(userdata: SimpleUser) {
        super.onSuccess(userdata)
        AppContext.user = userdata
        callback(true)
    }
}
