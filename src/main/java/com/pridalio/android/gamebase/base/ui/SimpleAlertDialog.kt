/*
 * Shows a plain AlertDialog: a title, a message and one or two buttons.
 */
package com.pridalio.android.gamebase.base.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object SimpleAlertDialog {
    /**
     * The short form uses theme 0 and the platform's "OK" text for the only button, with no
     * negative button and no cancel listener.
     */
    @JvmStatic
    fun show(
        context: Context, title: String?, message: String?,
        listener: DialogInterface.OnClickListener?, cancelable: Boolean
    ): AlertDialog = show(context, 0, title, message, context.getString(android.R.string.ok), listener, null, null, null, cancelable)

    @JvmStatic
    fun show(
        context: Context, themeResId: Int, title: String?, message: String?,
        positiveText: String?, positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?, negativeListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnCancelListener?, cancelable: Boolean
    ): AlertDialog {
        // When cancelable is false the back key cannot close the dialog, so cancelListener runs
        // only if the dialog is cancelled in code.
        val builder = AlertDialog.Builder(context, themeResId)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText, positiveListener)
            .setOnCancelListener(cancelListener)
        // A negative listener passed without text is dropped, together with its button.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        // show() builds and displays the dialog, and returns it so the caller can dismiss it
        // later.
        return builder.show()
    }
}
