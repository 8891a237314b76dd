/*
 * Shows a cancelable dialog with a transparent background, a message and a Lottie animation while
 * work runs. The constructor builds the dialog once and caches its two views. The showMessage
 * variants set the text, optionally attach a cancel listener, play the animation and show the
 * dialog. hide cancels the animation and dismisses only a dialog that is showing. Both paths do nothing
 * when ContextChecks.isFinishing reports the context as finishing.
 */
package app.loading

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import dialog.BaseDialog
import resources.Layouts
import resources.ViewIds

class LoadingDialog {
    private val dialog: BaseDialog
    private val context: Context

    private var messageView: AppCompatTextView? = null
    private var animationView: LottieAnimationView? = null

    constructor(context: Context) {
        dialog = BaseDialog(context)
        this.context = context
        setupDialog(null)
    }

    private fun setupDialog(cancelListener: DialogInterface.OnCancelListener?) {
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(Layouts.loadingDialog)
        // These lookups must follow setContentView; an absent id leaves the field null, and the
        // later safe calls then skip that view.
        messageView = dialog.findViewById(ViewIds.loadingMessage)
        animationView = dialog.findViewById(ViewIds.loadingAnimation)
    }

    fun hide() {
        if (ContextChecks.isFinishing(context)) {
            return
        }

        if (dialog.isShowing) {
            animationView?.cancelAnimation()
            dialog.dismiss()
        }
    }

    fun showMessageResource(res: Int) {
        showMessage(context.getResources().getString(res))
    }

    fun showMessage(message: String) {
        showMessageCancelable(message, null)
    }

    fun showMessageCancelable(message: String, cancelListener: DialogInterface.OnCancelListener?) {
        if (ContextChecks.isFinishing(context)) {
            return
        }
        messageView?.setText(message)
        // A null listener leaves in place whatever listener an earlier call attached.
        cancelListener?.let {
            dialog.setOnCancelListener(it)
        }
        animationView?.playAnimation()
        dialog.show()
    }
}
