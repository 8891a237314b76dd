/*
 * Shows a platform alert over activity with an optional title, the message and up to three
 * buttons; cancelable decides whether back or an outside touch closes it.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

object DialogPresenter {
    fun show(
        activity: Activity,
        title: String?,
        message: String,
        positiveText: Int,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: Int,
        negativeListener: DialogInterface.OnClickListener?,
        neutralText: String?,
        neutralListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
    ): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, positiveListener)
        .setNegativeButton(negativeText, negativeListener)
        .setNeutralButton(neutralText, neutralListener)
        .setCancelable(cancelable)
        .show()
}
