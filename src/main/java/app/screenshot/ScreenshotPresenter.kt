/*
 * Acts on the screenshot dialog's write button.
 */
package app.screenshot

import app.dialog.ScreenshotDetectDialog

interface ScreenshotPresenter {
    fun onWrite(dialog: ScreenshotDetectDialog)
}
