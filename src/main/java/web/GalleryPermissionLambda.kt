/*
 * Acts on a boolean result the same way as its sibling handlers: true reopens the handler's
 * chooser for the stored callback and types, and false calls FileChooserHandler.cancel on the
 * handler.
 */
package web

import android.webkit.ValueCallback
import app.webview2.FileChooserHandler

class GalleryPermissionLambda(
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
