/*
 * Takes a photo with the system camera and hands its content URI back to the web page. upload
 * checks for a camera, stores the page's callback, may request the CAMERA permission first, then
 * creates a timestamped file in the external pictures directory, wraps it in a FileProvider URI
 * and starts the capture intent with that URI as the output. photoUri, photoFile and
 * filePathCallback are kept between upload and the later result callbacks, so each instance tracks
 * one pending capture at a time. On cancel the temp file is deleted; on success it stays in the
 * pictures directory for onDismiss to sweep.
 */
package com.pridalio.android.gamebase.webview.uploader

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import permissions.PermissionRequester
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.util.PermissionsUtil
import com.pridalio.android.gamebase.webview.WebViewActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Inherit FileUploader class.
 * Camera approach to upload handling.
 *
 * @property photoUri Camera photo capture save uri
 * @property photoFile Camera photo file to upload
 * @property filePathCallback callback which asynchronously executes the file chooser
 * @interal
 */
@SuppressLint("NewApi")
internal class CameraCaptureUploader(
    context: Context,
    uploadListener: WebViewActivity.UploadListener,
    permissionErrorListener: WebViewActivity.PermissionErrorListener
) : FileUploader(context, uploadListener, permissionErrorListener) {

    companion object {

        const val TAG2 = "CameraCaptureUploader"
    }

    /**
     * Set by createPhotoUri, and returned to the page by onActivityResult when the capture
     * succeeds.
     */
    private var photoUri: Uri? = null
    /**
     * The backing file of photoUri, deleted and cleared when the capture is cancelled.
     */
    private var photoFile: File? = null
    /**
     * Kept from upload so that the permission-result path, which receives no callback, can still
     * answer it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun hasCameraFeature(): Boolean {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * check FEATURE_CAMERA_ANY
     */
    override fun upload(
        activity: Activity,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Devices that do not support Camera Feature
        if (!hasCameraFeature()) {
            Logger.d(TAG2, "CAMERA not exist")
            // The feature name is passed to the denial listener here, not a permission name.
            permissionErrorListener.onPermissionDenied(PackageManager.FEATURE_CAMERA_ANY)
            cancelUpload(filePathCallback)
            return
        }

        Logger.d(TAG2, "CameraCaptureUploader.upload()")

        // Stored before any permission request so the callback is still there when
        // onRequestPermissionsResult runs.
        this.filePathCallback = filePathCallback

        // The CAMERA permission is requested first when shouldRequestCameraPermission() returns
        // true; otherwise the camera is launched directly.
        if (shouldRequestCameraPermission(activity)) {
            // Request code 10 is the one onRequestPermissionsResult handles, and the flow resumes
            // there.
            PermissionRequester.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 10)
            return
        }

        // createPhotoUri returns null when storage is not mounted, when the authority is missing,
        // or when the file lies outside the provider's configured paths.
        photoUri = createPhotoUri(activity)
        if (photoUri == null) {
            Logger.w(TAG2, "external storage is currently not available.")
            cancelUpload(filePathCallback)
            return
        }

        launchCamera(activity, photoUri)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        filePathCallback: ValueCallback<Array<Uri>>?
    ) {
        // 38602 is the request code that launchCamera uses, and results for any other request are
        // ignored, so the activity can route every result here.
        if (requestCode != 38602) {
            return
        }

        // Any result other than OK, including the user backing out, removes the empty temp file so
        // onDismiss never finds it.
        if (resultCode != Activity.RESULT_OK) {
            cancelUpload(filePathCallback)
            Logger.d(TAG2, "Upload cancel. remove temp file $photoUri")
            photoFile?.delete()
            photoFile = null
            return
        }

        // The result intent is not read, because the camera wrote the image straight to photoUri
        // through EXTRA_OUTPUT, so the stored URI is what the page receives.
        photoUri?.let {
            filePathCallback?.onReceiveValue(arrayOf(it))
        } ?: run {
            filePathCallback?.onReceiveValue(null)
        }

        // onUploadCancelled is called on this path too, after the callback has been given its
        // value.
        uploadListener.onUploadCancelled()
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            10 -> {
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                val cameraPermissionGranted = isPermissionGranted(grantResults)

                if (cameraPermissionGranted) {
                    Logger.d(TAG2, "onRequestPermissionResult: cameraPermissionGranted!")

                    // A fresh file and URI are made only now, after the permission has been
                    // granted.
                    photoUri = createPhotoUri(activity)
                    if (photoUri == null) {
                        Logger.w(TAG2, "external storage is currently not available.")
                        cancelUpload(filePathCallback)
                        return
                    }
                    launchCamera(activity, photoUri)
                } else {
                    // The denial reaches the listener before the stored callback is answered with
                    // null.
                    permissionErrorListener.onPermissionDenied(Manifest.permission.CAMERA)
                    cancelUpload(filePathCallback)
                }
            }
        }
    }

    /**
     * 상황에 따라 uri 는 널일 수 있으며, 관련해서 보내준 값이 없을때 취소 처리
     */
    private fun cancelUpload(filePathCallback: ValueCallback<Array<Uri>>?) {
        // WebChromeClient requires the callback to be answered, and null tells the page that
        // nothing was chosen and releases its pending chooser.
        filePathCallback?.onReceiveValue(null)
        uploadListener.onUploadCancelled()
    }

    /**
     * If there is a permission and it should not show
     * the reason for the permission, it is not necessary
     * to request the permission.
     */
    private fun shouldRequestCameraPermission(context: Context): Boolean {
        // Returns true when the permission is missing and also when a rationale should be shown,
        // and false only when the permission is granted and no rationale is needed.
        if (!PermissionsUtil.hasPermission(context, Manifest.permission.CAMERA)) {
            return true
        }

        return if (PermissionsUtil.shouldShowRationale(context, Manifest.permission.CAMERA)) {
            true
        } else {
            false
        }
    }

    private fun createPhotoUri(context: Context): Uri? {
        // Locale.US keeps the digits ASCII; a capture at 14:05:09 gives a name like
        // img_gamebase_<date>_140509.jpg, and captures within the same second get the same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val fileName = FILE_NAME_PREFIX + timeStamp + ".jpg"

        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return null
        }

        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // photoFile is set even if the URI step below fails, and File does not create the file on
        // disk, so the camera app writes it.
        photoFile = File(storageDir, fileName)
        Logger.d(TAG2, "create File ${photoFile!!.absolutePath}")

        // A missing authority gives null just as unmounted storage does, and upload then cancels.
        val authority = this@CameraCaptureUploader.authority ?: return null

        return try {
            FileProvider.getUriForFile(context, authority, photoFile!!)
        } catch (ex: IllegalArgumentException) {
            Logger.w(TAG2, "Failed to create private image file: $ex")
            null
        }
    }

    private fun launchCamera(activity: Activity, photoUri: Uri?) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        // The grant flags let the camera app write into this app-owned content URI.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(takePictureIntent, 38602)
    }

    private fun isPermissionGranted(grantResults: IntArray): Boolean {
        return grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }
}
