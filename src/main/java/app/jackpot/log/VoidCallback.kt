/*
 * SimpleApiCallback for bodiless responses; on success it only defers to the base handler.
 */
package app.jackpot.log

import callback.SimpleApiCallback

class VoidCallback : SimpleApiCallback<Void>() {
    override fun onSuccess(response: Void) {
        super.onSuccess(response);
    }
}
