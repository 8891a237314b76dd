/*
 * Wraps a lambda as a SimpleApiCallback that forwards each successful JackpotResponse to it after
 * the base onSuccess runs.
 */
package app.jackpot.log

import callback.SimpleApiCallback
import com.navercorp.nng.android.core.api.entity.JackpotResponse

class ResponseCallback (@JvmField val callback: (JackpotResponse) -> Unit) : SimpleApiCallback<JackpotResponse>() {
    override fun onSuccess(response: JackpotResponse) {
        super.onSuccess(response);
        callback.invoke(response);
    }
}
