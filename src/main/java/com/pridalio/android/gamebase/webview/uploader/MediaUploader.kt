/*
 * Lets the page pick existing files, either through the WebView's own chooser intent or, when
 * PhotoPickerHelper reports it is unavailable, through a Storage Access Framework open-document
 * intent. upload stores the callback, builds chooserIntent from the chooser params and adds the
 * accepted MIME types, and the document fallback reuses those same types. onActivityResult passes
 * the returned clip data and intent to UploadUtils.getClipUris and gives the resulting array to
 * the page. No permission is requested, so the permission callback does nothing.
 */
package com.pridalio.android.gamebase.webview.uploader

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import activityresult.PhotoPickerHelper
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.webview.WebViewActivity
import uploads.UploadUtils

/**
 * Inherit FileUploader class
 * Media approach to upload handling.
 *
 * @property filePathCallback callback which asynchronously executes the file chooser
 * @property chooserIntent intent to select file
 * @interal
 */
@SuppressLint("NewApi")
internal class MediaUploader(
    context: Context,
    uploadListener: WebViewActivity.UploadListener,
    permissionErrorListener: WebViewActivity.PermissionErrorListener
) : FileUploader(context, uploadListener, permissionErrorListener) {

    companion object {

        const val TAG3 = "MediaUploader"
    }

    /**
     * Only stored here; onActivityResult answers the callback that is passed to it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var chooserIntent: Intent? = null

    /**
     * Launch intent to start the upload activity.
     */
    override fun upload(activity: Activity, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        Logger.d(TAG3, "MediaUploader.upload()")

        this.filePathCallback = filePathCallback
        // With null params the safe call leaves chooserIntent null.
        chooserIntent = fileChooserParams?.createIntent()
        val acceptTypeSet = UploadUtils.getAcceptedMimeTypes(fileChooserParams)

        // An empty type set leaves the intent's own type filtering untouched.
        acceptTypeSet.toTypedArray().let {
            if (it.isNotEmpty()) {
                chooserIntent?.putExtra(Intent.EXTRA_MIME_TYPES, it)
            }
        }

        if (PhotoPickerHelper.isAvailable(activity)) {
            Logger.i(TAG3, "photoPicker is available.")
            // Both branches use 38601, the code that onActivityResult checks for.
            activity.startActivityForResult(chooserIntent, 38601)
            return
        }

        Logger.i(TAG3, "photoPicker not available.")
        val documentIntent = createDocumentIntent()
        activity.startActivityForResult(documentIntent, 38601)
    }

    /**
     * Set the handling of the result of the intent
     * to the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?, filePathCallback: ValueCallback<Array<Uri>>?) {
        if (requestCode != 38601) {
            return
        }

        // A missing intent is treated as a cancel, because there are no URIs to read from it.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            cancelUpload(filePathCallback)
            return
        }

        val uris = UploadUtils.getClipUris(intent.clipData, resultCode, intent)

        filePathCallback?.onReceiveValue(uris)
        // onUploadCancelled is also called after a delivery.
        uploadListener.onUploadCancelled()
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Not required
    }

    private fun createDocumentIntent(): Intent {
        // The types are read from chooserIntent, so with null params the document intent accepts
        // any type.
        val acceptType: Array<String>? = chooserIntent?.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)

        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            if (acceptType != null && acceptType.isNotEmpty()) {
                putExtra(Intent.EXTRA_MIME_TYPES, acceptType)
            }
        }
    }

    private fun cancelUpload(filePathCallback: ValueCallback<Array<Uri>>?) {
        // null 이 아닐 경우 web 으로 전송
        filePathCallback?.onReceiveValue(null)
        uploadListener.onUploadCancelled()
    }
}
