/*
 * Shows a short toast over the current Activity, or with the SDK's context when there is none; a
 * null or empty message shows nothing.
 */
package toast

import android.widget.Toast
import com.navercorp.nng.android.sdk.AppContext
import login.NngSdk

object ToastUtil {
    fun show(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(AppContext.currentActivity ?: NngSdk.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
