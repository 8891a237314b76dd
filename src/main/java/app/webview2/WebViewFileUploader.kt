/*
 * Takes a page's file input to the chooser. It asks first for the permission the input needs, the
 * camera for a capture input and photo reading otherwise, through a permission lambda that opens
 * the chooser when granted and answers the page with nothing when denied. An input still waiting
 * when the page asks again is answered with nothing first. Activity results come
 * back through the PermissionFragment, which this uploader registers with.
 */
package app.webview2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.stack.PermissionFragment
import util.FileUploader
import util.PermissionRequester
import util.PermissionTypes
import web.CameraPermissionLambda
import web.FilePermissionLambda
import web.GalleryPermissionLambda

class WebViewFileUploader(private val activity: Activity?) : FileUploader {
    private val handler = activity?.let { FileChooserHandler(it) }

    fun showFileChooser(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams): Boolean {
        val activity = activity ?: return false
        val handler = handler ?: return false
        FileChooserHandler.cancel(handler)
        handler.callback = callback
        (activity.fragmentManager.findFragmentByTag(PermissionFragment.TAG) as PermissionFragment?)?.setFileUploader(this)
        val accept = params.acceptTypes.firstOrNull { it.isNotEmpty() } ?: ""
        val capture = if (params.isCaptureEnabled) "camera" else ""
        when {
            capture.isNotEmpty() ->
                PermissionRequester.request(activity, PermissionTypes.CAMERA, CameraPermissionLambda(handler, callback, accept, capture))
            accept.startsWith("image/") ->
                PermissionRequester.request(activity, PermissionTypes.PHOTO, GalleryPermissionLambda(handler, callback, accept, capture))
            else ->
                PermissionRequester.request(activity, PermissionTypes.PHOTO, FilePermissionLambda(handler, callback, accept, capture))
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FileChooserHandler.REQUEST_CODE) handler?.onResult(resultCode, data)
    }
}
