/*
 * Defines the shared flow for uploading files from a web page: a subclass starts it in upload, and
 * the hosting activity must forward its activity results and permission results to
 * onActivityResult and onRequestPermissionsResult so that the page's pending ValueCallback gets an
 * answer. The FileProvider authority is resolved once, at construction, from the manifest entry
 * for FileProvider, and subclasses reuse it to build content URIs. onDismiss works on the IO
 * dispatcher and sweeps the app's external pictures directory for files named with
 * FILE_NAME_PREFIX, the prefix that capture files are created with.
 */
package com.pridalio.android.gamebase.webview.uploader

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import app.util.getProviderInfoCompat
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import uploads.UploadUtils

/**
 * Base class for file upload from web page.
 *
 * Responsible for handles result of file chooser
 *
 * @property context The context used by file upload
 * @property uploadListener A listener that handles the file upload results
 * @property permissionErrorListener A listener that handles permission request failure
 * @interal
 */
internal abstract class FileUploader(
    val context: Context,
    val uploadListener: WebViewActivity.UploadListener,
    val permissionErrorListener: WebViewActivity.PermissionErrorListener
) {

    companion object {

        const val TAG = "FileUploader"
        /**
         * Subclasses name their temp files with this prefix, and onDismiss selects files by it, so
         * a temp file created without it is never swept.
         */
        const val FILE_NAME_PREFIX = "img_gamebase_"
    }

    /** FileProvider's authority. */
    val authority: String? = resolveAuthority(context)

    /**
     * Starts upload process.
     *
     * @param activity Used to call the intent, request permission
     * @param filePathCallback callback which asynchronously executes the file chooser
     * @param fileChooserParams file chooser params
     */
    abstract fun upload(
        activity: Activity,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    )

    /**
     * Intent result handling method.
     *
     * @param requestCode The request code given in upload to distinguish between cases
     * @param resultCode Result value returned by intent
     * @param intent Intent passed through onActivityResult method
     * @param filePathCallback callback which asynchronously executes the file chooser
     */
    abstract fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        filePathCallback: ValueCallback<Array<Uri>>?
    )

    /**
     * Permission request result handling method.
     *
     * @param activity Activity which calls a permission request
     * @param requestCode The request code passed in requestPermission
     * @param permissions The requested permissions
     * @param grantResults PERMISSION_GRANTED or PERMISSION_DENIED
     */
    abstract fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )

    /**
     * Resolve FileProvider's authority.
     *
     * @param context The context used by file upload
     */
    private fun resolveAuthority(context: Context): String? {
        // The component is looked up by the androidx FileProvider class name, so a provider
        // declared in the manifest under another class name does not match and yields null.
        val providerComponent = ComponentName(context, FileProvider::class.java)
        return try {
            // GET_META_DATA also asks for the provider's meta-data, but only the authority string
            // is read here.
            context.packageManager.getProviderInfoCompat(providerComponent, PackageManager.GET_META_DATA).authority
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing provider is logged and turned into a null authority rather than thrown, so
            // construction never fails and subclasses must check for null before building URIs.
            Logger.e(TAG, "FileProvider not found in AndroidManifest.xml")
            null
        }
    }

    /**
     * Handles temporary capture files left in the app's external pictures directory:
     * from Android Q they are copied to the MediaStore and deleted on success,
     * on older versions they are passed to UploadUtils.copyFile.
     */
    fun onDismiss(context: Context) {
        Logger.d(TAG, "onDismiss()")

        // The scan and the copies run off the main thread and onDismiss returns before they
        // finish, so callers cannot rely on the files being gone when it returns.
        CoroutineLauncher.launch("FileUploader.onDismiss", Dispatchers.IO) {

            // When external storage is not mounted the sweep stops with nothing copied or deleted.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                Logger.w(TAG, "Media not mounted, can not access to External storage.")
                return@launch
            }

            // getExternalFilesDir can return null when storage is unavailable, and that also ends
            // the sweep.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return@launch

            // listFiles returns null if the directory cannot be read, which makes the loop a
            // no-op.
            dir.listFiles()?.filter { it.name.startsWith(FILE_NAME_PREFIX) }?.forEach { file ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Without an authority no file is copied or deleted on Q and later, so the
                    // temp files stay for a later sweep.
                    if (authority == null) {
                        Logger.w(TAG, "FileProvider authority is null. Skip copy to mediaStore.")
                        return@forEach
                    }

                    // The temp file is deleted only when the MediaStore copy reports success, and
                    // it is kept on failure.
                    if (UploadUtils.copyToMediaStore(context, file, authority)) {
                        Logger.d(TAG, "Copy to mediaStore success. remove temp file " + file.name)
                        file.delete()
                    }
                } else {
                    // Below Q the file is not deleted here after copying.
                    UploadUtils.copyFile(file, context)
                }
            }
        }
    }
}
