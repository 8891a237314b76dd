/*
 * Collects title, message, button texts and listeners in mutable fields, then build creates a
 * MessageDialog from them. build inflates nng_dlg_message and binds the dialog's view fields. Only
 * after that does it call setButtons, which depends on those fields.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.navercorp.nng.android.sdk.R

class MessageDialogBuilder(val activity: Activity) {
    var dismissListener: DialogInterface.OnDismissListener? = null

    var title: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var message: String? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeListener: DialogInterface.OnClickListener? = null

    init {
        ArrayList<Any>()
        ArrayList<Any>()
    }

    fun build(): MessageDialog {
        val dialog =
            MessageDialog(activity)
        // The activity root view supplies layout parameters for inflation. With attach set to
        // false, the view is added only through setContentView.
        dialog.setContentView(
            LayoutInflater.from(activity).inflate(
                R.layout.nng_dlg_message,
                activity.window.decorView.rootView as ViewGroup?,
                false
            )
        )
        dialog.titleView = dialog.findViewById(R.id.titleView)
        dialog.contentView = dialog.findViewById(R.id.contentView)
        dialog.buttonContainer = dialog.findViewById(R.id.buttonContainer)
        dialog.negativeButton = dialog.findViewById(R.id.buttonDefaultNegative)
        dialog.neutralButton = dialog.findViewById(R.id.buttonDefaultNeutral)
        dialog.positiveButton = dialog.findViewById(R.id.buttonDefaultPositive)
        // The window is read with !!, so build assumes the new dialog already has a window. The
        // dim amount is set to 0.8.
        dialog.getWindow()!!.setDimAmount(0.8f)
        dialog.dismissListener = dismissListener
        // A null title and an empty title are treated alike and hide the title view. The same rule
        // applies to the message.
        if (title.isNullOrEmpty()) {
            dialog.titleView.setVisibility(8)
        } else {
            dialog.titleView.setText(title)
        }
        if (message.isNullOrEmpty()) {
            dialog.contentView.setVisibility(8)
        } else {
            dialog.contentView.setText(message)
            // With a message present, the buttons are laid out side by side. With no message, the
            // container keeps the orientation from the layout.
            dialog.buttonContainer.setOrientation(LinearLayout.HORIZONTAL)
        }
        dialog.setButtons(
            negativeText,
            negativeListener,
            positiveText,
            positiveListener
        )
        // The dialog is returned unshown. The caller must call show, which triggers onCreate.
        return dialog
    }
}
