/*
 * The screenshot dialog that is shown: ScreenshotDetectDialog fills rootView with its layout.
 */
package app.screenshot

import android.content.Context
import android.view.View
import app.dialog.ScreenshotDetectDialog

class ScreenshotWriteDialog(context: Context) : ScreenshotDetectDialog(context) {
    lateinit var rootView: View
}
