/*
 * Asks the user to confirm message: confirming runs listener, cancelling only closes.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import com.navercorp.nng.android.sdk.R

object ConfirmDialog {
    fun show(activity: Activity, message: String, listener: DialogInterface.OnClickListener) {
        MessageDialogBuilder(activity).apply {
            this.message = message
            positiveText = activity.getString(R.string.nng_confirm)
            positiveListener = listener
            negativeText = activity.getString(R.string.nng_cancel)
        }.build().show()
    }
}
