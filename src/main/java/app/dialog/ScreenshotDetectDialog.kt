/*
 * Base for the screenshot detect dialog. It inflates the detect layout into a concrete
 * ScreenshotWriteDialog, connects the write icon to a WriteClickListener, and closes on any touch
 * release. Closing always goes through dismiss, which also clears ScreenshotDetector.currentDialog
 * so the detector no longer holds this dialog. The presenter field must be set before dismiss
 * runs, because dismiss reads and casts it first.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.LifecycleRegistry
import app.capture.ScreenshotDetectPresenter
import app.capture.ScreenshotDetector
import app.screenshot.ScreenshotPresenter
import app.screenshot.ScreenshotWriteDialog
import app.screenshot.WriteClickListener
import app.stack.BaseDialog
import app.stack.PermissionFragment
import app.stack.StackRecord
import com.navercorp.nng.android.sdk.R

abstract class ScreenshotDetectDialog(context: Context) :
    BaseDialog(context, PermissionFragment().lifecycle as LifecycleRegistry, R.style.NngScreenshotDialogTheme) {
    var data: Any? = null
    lateinit var presenter: ScreenshotPresenter

    final override fun dismiss() {
        // Only the detect presenter is expected here; the cast fails for any other one
        presenter as ScreenshotDetectPresenter
        ScreenshotDetector.currentDialog = null
        super.dismiss()
    }

    public final override fun onStackPushed(stackRecord: StackRecord, i2: Int) {}

    public final override fun onStackPopped(stackRecord: StackRecord, i2: Int) {}

    public final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast requires the runtime instance to be a ScreenshotWriteDialog. The rootView it
        // fills is read again below to find the write icon.
        val dialog = this as ScreenshotWriteDialog
        val inflater: LayoutInflater = LayoutInflater.from(dialog.getContext())
        val window: Window = dialog.getWindow()!!
        // The decor root is passed only to supply layout parameters. With attach set to false, the
        // view is added through setContentView instead.
        dialog.rootView = inflater.inflate(
            R.layout.nng_dialog_screenshot_detect, window.getDecorView()
                .getRootView() as ViewGroup, false
        )
        dialog.setContentView(dialog.rootView)
        val writeImageView: View =
            dialog.rootView.findViewById(R.id.screenshot_detect_write_iv)
        writeImageView.setOnClickListener(WriteClickListener(dialog))
    }

    /**
     * Any finger lift that reaches this handler closes the dialog. Returning false leaves the
     * event unconsumed.
     */
    public final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            dismiss()
        }
        return false
    }

    public final override fun show() {
        super.show()
    }
}
