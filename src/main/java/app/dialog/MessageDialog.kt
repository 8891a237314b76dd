/*
 * Two-button message dialog. MessageDialogBuilder fills in its views and setButtons sets how the
 * buttons behave. Each shown button calls its optional listener and then dismisses the dialog.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class MessageDialog(context: Activity) : BaseActivityDialog(context),
    DialogInterface.OnDismissListener {
    lateinit var titleView: TextView
    lateinit var contentView: TextView
    lateinit var buttonContainer: LinearLayout
    lateinit var negativeButton: TextView
    lateinit var neutralButton: TextView
    lateinit var positiveButton: TextView
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * All lateinit button views must be assigned before this call. A null or empty text leaves
     * that button without a click listener. Both listeners receive 0 as the which argument, so one
     * shared listener cannot tell the buttons apart by it.
     */
    fun setButtons(
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?
    ) {
        if (negativeText.isNullOrEmpty()) {
            this.negativeButton.setVisibility(8)
        } else {
            this.negativeButton.setText(negativeText)
            this.negativeButton.setOnClickListener(
                View.OnClickListener { view ->
                    if (negativeListener != null) {
                        negativeListener.onClick(
                            this@MessageDialog,
                            0
                        )
                    }
                    dismiss()
                })
        }
        // The neutral button is always hidden, and this method offers no way to show it.
        this.neutralButton.setVisibility(8)
        if (positiveText.isNullOrEmpty()) {
            this.positiveButton.setVisibility(8)
        } else {
            this.positiveButton.setText(positiveText)
            this.positiveButton.setOnClickListener(
                View.OnClickListener { view ->
                    if (positiveListener != null) {
                        positiveListener.onClick(this@MessageDialog, 0)
                    }
                    dismiss()
                })
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The dialog registers itself as its own dismiss listener when it is first created, and
        // its onDismiss hands the dismissal on to the builder's listener, if one was given.
        setOnDismissListener(this)
    }

    public override fun onDismiss(dialogInterface: DialogInterface?) {
        dismissListener?.onDismiss(dialogInterface)
    }
}
