/*
 * What the screenshot dialog's write button does: the dialog closes and feed writing opens with
 * the screenshot as its photo and no board chosen yet.
 */
package app.capture

import android.net.Uri
import app.dialog.ScreenshotDetectDialog
import app.screenshot.ScreenshotPresenter
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext

class ScreenshotDetectPresenter : ScreenshotPresenter {
    override fun onWrite(dialog: ScreenshotDetectDialog) {
        val screenshot = dialog.data as Uri?
        dialog.dismiss()
        val activity = AppContext.currentActivity ?: return
        ActionDispatcher.openFeedWrite(activity, -1, screenshot)
    }
}
