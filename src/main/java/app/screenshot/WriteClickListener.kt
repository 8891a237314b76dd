/*
 * The screenshot dialog's write button: hands the dialog to its presenter.
 */
package app.screenshot

import android.view.View

class WriteClickListener(private val dialog: ScreenshotWriteDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.presenter.onWrite(dialog)
    }
}
