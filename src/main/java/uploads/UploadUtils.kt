/*
 * File upload helpers: the MIME types a page's file input accepts, the URIs a picker returned, and
 * copying a captured photo into the device's shared pictures (MediaStore from Android Q, the public
 * Pictures folder before it).
 */
package uploads

import android.app.Activity
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import androidx.annotation.RequiresApi
import com.pridalio.android.gamebase.base.log.Logger
import java.io.File
import java.io.IOException

object UploadUtils {
    private const val TAG = "UploadUtils"

    /** An accept attribute of "image/png, .pdf" gives {image/png, application/pdf}; empty entries are left out. */
    @JvmStatic
    fun getAcceptedMimeTypes(fileChooserParams: WebChromeClient.FileChooserParams?): Set<String> =
        fileChooserParams?.acceptTypes.orEmpty()
            .flatMap { it.split(",") }
            .map { it.trim() }
            .mapNotNull { if (it.startsWith(".")) MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.substring(1)) else it }
            .filter { it.isNotEmpty() }
            .toSet()

    /** Every item of a multiple selection, else the single result; null when there is none. */
    @JvmStatic
    fun getClipUris(clipData: ClipData?, resultCode: Int, intent: Intent?): Array<Uri>? {
        if (clipData != null && clipData.itemCount > 0) {
            return Array(clipData.itemCount) { clipData.getItemAt(it).uri }
        }
        val uri = intent?.data
        return if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null
    }

    /** Copies the file into MediaStore's pictures; true when it was written. */
    @RequiresApi(Build.VERSION_CODES.Q)
    @JvmStatic
    fun copyToMediaStore(context: Context, file: File, authority: String): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        var target: Uri? = null
        return try {
            target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            resolver.openOutputStream(target)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                ?: throw IOException("no output stream")
            true
        } catch (e: Exception) {
            target?.let { runCatching { resolver.delete(it, null, null) } }
            Logger.w(TAG, "copyToMediaStore(${file.name}) via $authority failed : ${e.message}")
            false
        }
    }

    /** Copies the file into the public Pictures folder under its own name and lets the gallery see it. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun copyFile(file: File, context: Context) {
        try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val target = file.copyTo(File(dir, file.name), overwrite = true)
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
        } catch (e: Exception) {
            Logger.w(TAG, "copyFile(${file.name}) failed : ${e.message}")
        }
    }
}
