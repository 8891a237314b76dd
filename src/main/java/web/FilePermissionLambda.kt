/*
 * Turns a boolean result into either opening the handler's chooser with the saved callback and
 * types, or cancelling it.
 */
package web

import android.webkit.ValueCallback
import app.webview2.FileChooserHandler

class FilePermissionLambda(
    private val handler: FileChooserHandler,
    private val callback: ValueCallback<*>,
    private val acceptType: String,
    private val captureType: String
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null result throws NullPointerException before either branch runs.
        if ((p1 as Boolean?)!!) {
            handler.openChooser(callback, acceptType, captureType)
        } else {
            FileChooserHandler.cancel(handler)
        }
    }
}
