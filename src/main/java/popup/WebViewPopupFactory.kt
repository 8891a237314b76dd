/*
 * What the image notice views need to open their page in the popup web view: the popup's size (in
 * dp), dim colour, listener and load timeout job; the web view's look (no navigation bar, since the
 * page is the notice); and the two kinds of click on a notice: "openUrl" opens the link in a
 * browser, "custom" hands the scheme to the session's event callback and closes the notice when
 * auto close is on.
 */
package popup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.notice.ImageNoticeSessionRegistry
import com.pridalio.android.gamebase.GamebaseWebViewConfiguration
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.webview.GamebasePopupWebView
import com.pridalio.android.gamebase.webview.WebViewPopupConfiguration
import kotlinx.coroutines.Job

object WebViewPopupFactory {
    private const val TAG = "WebViewPopupFactory"

    @JvmStatic
    fun createPopupConfiguration(
        widthDp: Int,
        heightDp: Int,
        dimmedBackgroundColor: Int,
        webViewListener: GamebasePopupWebView.WebViewListener,
        timeoutJob: Job,
    ): WebViewPopupConfiguration = WebViewPopupConfiguration.newBuilder()
        .setCalcRule(1)
        .setWidthDp(widthDp)
        .setHeightDp(heightDp)
        .setDimmedBackgroundColor(dimmedBackgroundColor)
        .setWebViewListener(webViewListener)
        .setCustomTimeoutJob(timeoutJob)
        .build()

    @JvmStatic
    fun createDefaultWebViewConfiguration(): GamebaseWebViewConfiguration =
        GamebaseWebViewConfiguration.newBuilder().setNavigationBarVisible(false).build()

    @JvmStatic
    fun openClickUrl(activity: Activity, url: String, tag: String) {
        Logger.d(tag, "openClickUrl($url)")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Logger.w(TAG, "no app opens $url : ${e.message}")
        }
    }

    @JvmStatic
    fun handleCustomScheme(
        sessionIndex: Long,
        scheme: String,
        isAutoCloseByCustomScheme: Boolean,
        closeImageNotice: (GamebaseException?) -> Unit,
    ) {
        ImageNoticeSessionRegistry.getEventCallback(sessionIndex)?.onCallback(scheme, null)
        if (isAutoCloseByCustomScheme) {
            closeImageNotice(null)
        }
    }
}
