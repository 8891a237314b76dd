/*
 * Resolves a pending file chooser from a boolean result: true opens the handler's chooser with the
 * saved callback, accept type and capture type, while false cancels through FileChooserHandler.
 */
package web

import android.webkit.ValueCallback
import app.webview2.FileChooserHandler

class CameraPermissionLambda(
    private val handler: FileChooserHandler,
    private val callback: ValueCallback<*>,
    private val acceptType: String,
    private val captureType: String
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((p1 as Boolean?)!!) {
            handler.openChooser(callback, acceptType, captureType)
        } else {
            FileChooserHandler.cancel(handler)
        }
    }
}
