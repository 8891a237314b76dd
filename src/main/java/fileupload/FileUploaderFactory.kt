/*
 * Picks how a page's file input is answered: a capture input (capture attribute) takes a photo with
 * the camera, any other opens the media picker.
 */
package fileupload

import android.content.Context
import android.webkit.WebChromeClient
import com.pridalio.android.gamebase.webview.WebViewActivity
import com.pridalio.android.gamebase.webview.uploader.CameraCaptureUploader
import com.pridalio.android.gamebase.webview.uploader.FileUploader
import com.pridalio.android.gamebase.webview.uploader.MediaUploader

internal object FileUploaderFactory {
    @JvmStatic
    fun create(
        context: Context,
        fileChooserParams: WebChromeClient.FileChooserParams?,
        uploadListener: WebViewActivity.UploadListener,
        permissionErrorListener: WebViewActivity.PermissionErrorListener,
    ): FileUploader =
        if (fileChooserParams?.isCaptureEnabled == true) {
            CameraCaptureUploader(context, uploadListener, permissionErrorListener)
        } else {
            MediaUploader(context, uploadListener, permissionErrorListener)
        }
}
