/*
 * Answers a page's file input, whose callback it holds from the moment the page asks. openChooser
 * starts, from the PermissionFragment, either the camera (writing to a new MediaStore image) or the
 * content picker for the accepted type. The result, or cancel, answers the callback once: with the
 * picked or captured Uri, or with null.
 */
package app.webview2

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import app.stack.PermissionFragment

class FileChooserHandler(private val activity: Activity) {
    var callback: ValueCallback<Array<Uri>>? = null
    private var captureUri: Uri? = null

    fun openChooser(callback: ValueCallback<*>, acceptType: String, captureType: String) {
        @Suppress("UNCHECKED_CAST")
        this.callback = callback as ValueCallback<Array<Uri>>
        val intent = if (captureType.isNotEmpty()) {
            captureUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
        } else {
            captureUri = null
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(acceptType.ifEmpty { "*/*" })
        }
        val fragment = activity.fragmentManager.findFragmentByTag(PermissionFragment.TAG) ?: return cancel(this)
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    fun onResult(resultCode: Int, data: Intent?) {
        val uri = if (resultCode == Activity.RESULT_OK) data?.data ?: captureUri else null
        callback?.onReceiveValue(uri?.let { arrayOf(it) })
        callback = null
    }

    companion object {
        const val REQUEST_CODE = 7201

        fun cancel(handler: FileChooserHandler) {
            handler.callback?.onReceiveValue(null)
            handler.callback = null
        }
    }
}
