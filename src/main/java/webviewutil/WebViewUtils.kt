/*
 * Web view helpers: texts for load errors and renderer crashes, and a short notice to the user
 * about a file upload (the uploaders pass what was refused, such as the camera permission).
 */
package webviewutil

import android.app.Activity
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.Toast
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.ui.SimpleToast

object WebViewUtils {
    private const val TAG = "WebViewUtils"

    @JvmStatic
    fun describeError(errorCode: Int, description: String?): String = "$description (errorCode : $errorCode)"

    @JvmStatic
    fun describeRenderProcessGone(webView: WebView?, detail: RenderProcessGoneDetail): Map<String, Any> = mapOf(
        "didCrash" to detail.didCrash(),
        "rendererPriorityAtExit" to detail.rendererPriorityAtExit(),
        "url" to (webView?.url ?: ""),
    )

    @JvmStatic
    fun showUploadedFile(activity: Activity, message: String) {
        Logger.d(TAG, "showUploadedFile($message)")
        SimpleToast.showToast(activity.applicationContext, message, Toast.LENGTH_SHORT)
    }
}
