/*
 * The screenshot watcher. Started for the host Activity, it watches, once for the app, the device's images; when a
 * new image's name says it is a screenshot, it offers, in a ScreenshotWriteDialog over the current
 * Activity, to write a post with it. One such dialog shows at a time (currentDialog). An image that
 * cannot be read, for want of permission, is passed over.
 */
package app.capture

import android.app.Activity
import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.dialog.ScreenshotDetectDialog
import app.screenshot.ScreenshotWriteDialog
import com.navercorp.nng.android.sdk.AppContext

object ScreenshotDetector {
    var currentDialog: ScreenshotDetectDialog? = null
    private var observer: ContentObserver? = null
    private var resolver: ContentResolver? = null

    fun start(activity: Activity) {
        val resolver = activity.applicationContext.contentResolver
        if (observer != null && resolver === this.resolver) return
        this.resolver = resolver
        observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                uri?.let { onImageAdded(resolver, it) }
            }
        }.also { resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it) }
    }

    private fun onImageAdded(resolver: ContentResolver, uri: Uri) {
        if (currentDialog != null) return
        val activity = AppContext.currentActivity ?: return
        val name = try {
            resolver.query(uri, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: SecurityException) {
            null
        }
        if (name?.contains("screenshot", ignoreCase = true) != true) return
        currentDialog = ScreenshotWriteDialog(activity).apply {
            data = uri
            presenter = ScreenshotDetectPresenter()
            show()
        }
    }
}
