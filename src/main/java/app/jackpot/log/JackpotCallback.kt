/*
 * Adapts a lambda to SimpleApiCallback: on success it runs the base handler first, then hands the
 * JackpotResponse to the lambda.
 */
package app.jackpot.log

import callback.SimpleApiCallback
import com.navercorp.nng.android.core.api.entity.JackpotResponse

class JackpotCallback (@JvmField val callback: (JackpotResponse) -> Unit) : SimpleApiCallback<JackpotResponse>() {
    override fun onSuccess(response: JackpotResponse) {
        super.onSuccess(response);
        callback.invoke(response);
    }
}
