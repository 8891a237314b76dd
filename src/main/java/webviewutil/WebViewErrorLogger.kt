/*
 * Logs a page load error of a web view. A timed-out load is handed to the retry action (the popup
 * reloads the page); other errors are only logged.
 */
package webviewutil

import android.webkit.WebViewClient
import com.pridalio.android.gamebase.base.log.Logger

object WebViewErrorLogger {
    private const val TAG = "WebViewErrorLogger"

    @JvmStatic
    fun log(url: String?, errorCode: Int, retry: () -> Unit) {
        Logger.w(TAG, "load error : ${WebViewUtils.describeError(errorCode, url)}")
        if (errorCode == WebViewClient.ERROR_TIMEOUT) {
            retry()
        }
    }
}
