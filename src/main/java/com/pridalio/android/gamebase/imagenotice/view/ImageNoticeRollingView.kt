package com.pridalio.android.gamebase.imagenotice.view

import app.util.getScreenSize
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import app.notice.ImageNoticeSessionRegistry
import app.notice.NextPopupTimeInfo
import app.notice.dpToPx
import app.notice.orientationName
import app.notice.pxToDp
import popup.WebViewPopupFactory
import com.pridalio.android.gamebase.WebViewStaticWrapper
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import com.pridalio.android.gamebase.imagenotice.util.ImageNoticeUtil
import com.pridalio.android.gamebase.webview.BackPressAction
import com.pridalio.android.gamebase.webview.CustomUri
import com.pridalio.android.gamebase.webview.GamebasePopupWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class ImageNoticeRollingView(
    private val activity: Activity,
    private val sessionIndex: Long,
    private val dimmedBackgroundColor: Int,
    private val imageNoticeInfo: ImageNoticeInfo,
    private val onCloseImageNotice: (gbException: GamebaseException?) -> Unit,
) : ImageNoticeView {

    /**
     * The session configuration is read once here, so later registry changes do not affect this
     * view's timeout or custom-scheme auto-close setting.
     */
    private val imageNoticeConfiguration = ImageNoticeSessionRegistry.getConfiguration(sessionIndex)
    private val autoCloseByCustomScheme = imageNoticeConfiguration.isAutoCloseByCustomScheme

    private val footerHeight = imageNoticeInfo.footerHeight

    /**
     * This is computed at construction in dp, using the orientation at that moment; the listener
     * recomputes it on demand.
     */
    private val size = calculateSize(activity, footerHeight)
    private val width by lazy { size.first }
    private val height by lazy { size.second }
    /**
     * This is lazy because it reads webViewListener and timeoutJob, which are declared further
     * down. It is first read in show(), after both have been initialized.
     */
    private val popupConfiguration by lazy {
        WebViewPopupFactory.createPopupConfiguration(
                width,
                height,
                dimmedBackgroundColor,
                webViewListener,
                timeoutJob
        )
    }
    private val webViewConfiguration = WebViewPopupFactory.createDefaultWebViewConfiguration()
    /**
     * The current orientation name is appended as an extra query parameter. The address must
     * already have a query, because the parameter is joined with "&".
     */
    private val url by lazy {
        "${imageNoticeInfo.address}&$QUERY_ORIENTATION=${orientationName(activity.resources.configuration.orientation)}"
    }

    /**
     * The timeout starts counting when the popup web view opens (it starts the job), not when the
     * view is constructed.
     */
    private val timeoutJob = startTimeoutJob(
            timeout = imageNoticeConfiguration.timeoutMs,
            onTimeoutTitle = "com.pridalio.android.gamebase.imagenotice.view.ImageNoticeRollingView",
            invokeTimeout = ::closeImageNoticesWithMainDispatcher
    )
    /**
     * The close is routed through a coroutine that switches to Dispatchers.Main, so the popup is
     * closed on the main thread whichever thread the timeout fires on.
     */
    private fun closeImageNoticesWithMainDispatcher(gbException: GamebaseException) {
        CoroutineLauncher.launch("ImageNoticeRollingView.timeout") {
            withContext(Dispatchers.Main) {
                closeImageNotice(gbException)
            }
        }
    }

    override fun getType(): ImageNoticeType {
        return ImageNoticeType.ROLLING
    }

    override fun show() {
        // The view is registered as the session's current notice before the popup opens, so
        // registry-based closing can find it.
        ImageNoticeSessionRegistry.setCurrentImageNotice(sessionIndex, this)

        // WebView에 팝업을 띄워 롤링 공지를 표시
        WebViewStaticWrapper.showWebViewWithPopup(
                activity,
                url,
                webViewConfiguration,
                popupConfiguration,
                BackPressAction.ALWAYS_CLOSE,
                { gbException ->
                    timeoutJob.cancel()
                    onCloseImageNotice(gbException)
                },
                null,
                null
        )
    }

    override fun close() {
        WebViewStaticWrapper.closeWebView3(activity)
    }

    private val webViewListener = object : GamebasePopupWebView.WebViewListener {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.d(COMPONENT_NAME, "shouldOverrideUrlLoading($url)")

            // A null URL is not handled here and is left to the WebView's default loading.
            val customUrl = url?.let { CustomUri(it) } ?: return false
            // The id value is taken for the click action, which uses it to find the tapped page.
            val noticeId = customUrl.queryParameters().remove(QUERY_NAME_ID)

            // Returning true marks the URL as consumed, and unmatched URLs return false. Only the
            // click branch uses noticeId.
            return when (customUrl) {
                CustomUri("gamebase://dismiss") -> {
                    this@ImageNoticeRollingView.close()
                    true
                }
                CustomUri("gamebase://imagenotice?action=nevershowtoday") -> {
                    handleNeverShowToday()
                }
                CustomUri("gamebase://imagenotice?action=click") -> {
                    handleClick(noticeId?.toLongOrNull())
                }
                else -> false
            }
        }

        override fun onOrientationChanged(view: WebView?, orientation: Int) {
            // setQueryParameter replaces the orientation value already present in url rather than
            // adding a second one.
            val updatedUrl = url.toHttpUrlOrNull()
                ?.newBuilder()
                ?.setQueryParameter(QUERY_ORIENTATION, orientationName(orientation))
                ?.build()
                ?.toUrl()
                .toString()
            Logger.d(COMPONENT_NAME, "onOrientationChanged : loadUrl($updatedUrl)")
            view?.loadUrl(updatedUrl)
        }

        // This recomputes the width and height for the current screen and orientation, in dp, and
        // ignores both views.
        override fun calculatePopupPosition(parentLayout: View?, popupLayout: View?): Pair<Int, Int> {
            val size = calculateSize(activity, footerHeight)
            val width = size.first
            val height = size.second
            Logger.d(COMPONENT_NAME, "re-calculated size: ($width, $height)")
            return width to height
        }

        // The rolling notice id and its next popup time are saved under the ROLLING type before
        // the popup closes.
        private fun handleNeverShowToday(): Boolean {
            val nextPopupTimeType = this@ImageNoticeRollingView.getType()
            val nextPopupTimeNoticeId = imageNoticeInfo.rollingImageNoticeId!!
            val nextPopupTimeMillis = imageNoticeInfo.nextPopupTimeMillis
            ImageNoticeUtil.saveNextPopupTime(nextPopupTimeType, NextPopupTimeInfo(nextPopupTimeNoticeId, nextPopupTimeMillis))
            this@ImageNoticeRollingView.close()
            return true
        }

        private fun handleClick(noticeId: Long?): Boolean {
            Logger.d(COMPONENT_NAME, "onClickScheme : $noticeId")
            // A missing, non-numeric or unmatched id finds no page, so the link is still consumed
            // but nothing happens.
            val clickInformation = imageNoticeInfo.pageList
                    .firstOrNull { noticeId != null && it.imageNoticeId == noticeId }
                    ?: return true

            val clickScheme = clickInformation.clickScheme
            // Pages without a click scheme are ignored, and the URL is still reported as handled.
            if (clickScheme.isNullOrEmpty()) {
                return true
            }

            when (clickInformation.clickType) {
                "openUrl" -> {
                    WebViewPopupFactory.openClickUrl(activity, clickScheme, COMPONENT_NAME)
                }
                "custom" -> {
                    // closeImageNotice is passed so the custom scheme handler can close the whole
                    // notice when auto close is enabled.
                    WebViewPopupFactory.handleCustomScheme(sessionIndex, clickScheme, autoCloseByCustomScheme, ::closeImageNotice)
                }
                else -> {/*no-op*/
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }
    }

    /**
     * 공지 화면을 닫습니다.
     */
    private fun closeImageNotice(gbException: GamebaseException?) {
        ImageNoticeSessionRegistry.run {
            // The session index is read from the registry's counter, not from this view's
            // sessionIndex. The current notice there is closed and its session is removed with the
            // given exception.
            val index = sessionCounter.get()
            getCurrentImageNotice(index)?.close()
            removeSession(index, gbException)
        }
    }

    companion object {
        private const val COMPONENT_NAME = "ImageNoticeRollingView"

        private const val QUERY_ORIENTATION = "orientation"
        private const val QUERY_NAME_ID = "id"

        /**
         * The popup keeps a 3:4 width-to-height image area plus the footer, capped at 450 dp on
         * the short side and limited to 80% of screen width and 90% of screen height. For example,
         * assume a 1080x1920 px portrait screen where dpToPx gives 900 for 450 and 80 for the
         * footer. The width is min(864, 900) = 864 and the height is 864 × 4/3 + 80 = 1232, which
         * fits within 1728.
         */
        private fun calculateSize(activity: Activity, footerHeight: Int): Pair<Int, Int> {
            val screenSize = getScreenSize(activity)
            val footer = dpToPx(activity, footerHeight)
            var width = screenSize.x.toFloat() * 0.8f
            var height = screenSize.y.toFloat() * 0.9f

            val maxSize = dpToPx(activity, 450)
            val isPortrait = (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            val (popupWidth, popupHeight) = if (isPortrait) {
                // In portrait, the width is fixed first and the height follows from the ratio plus
                // the footer.
                val popupSize = width.coerceAtMost(maxSize).let { it to (it * INVERSE_SIZE_RATIO + footer) }
                popupSize
            } else {
                // In landscape, the height is fixed first and the footer is removed before the
                // width is derived. For example, with height 900 and footer 80, the width is (900
                // − 80) × 4/3 ≈ 1093.
                val popupSize = height.coerceAtMost(maxSize).let { (it - footer) * INVERSE_SIZE_RATIO to it }
                popupSize
            }
            val (finalWidth, finalHeight) = if (isPortrait) {
                if (popupHeight > height) {
                    // For example, on a 1080x1200 px portrait screen the popup height of 1232
                    // exceeds 1080, so the height becomes 1080 and the width becomes (1080 − 80) ×
                    // 0.75 = 750.
                    val correctedWidth = (height - footer) * SIZE_RATIO
                    correctedWidth to height
                } else {
                    popupWidth to popupHeight
                }
            } else {
                if (popupWidth > width) {
                    // In landscape, the popup is too wide, so the width is pinned to 80% of the
                    // screen and the height is rebuilt from it plus the footer.
                    val correctedHeight = (width * SIZE_RATIO) + footer
                    width to correctedHeight
                } else {
                    popupWidth to popupHeight
                }
            }
            width = finalWidth
            height = finalHeight

            Logger.d(COMPONENT_NAME, "screen size = (${screenSize.x}, ${screenSize.y})")
            Logger.d(COMPONENT_NAME, "footerHeight = ($footer)")
            Logger.d(COMPONENT_NAME, "size = (${width.toInt()}, ${height.toInt()})")

            // The pixel sizes are converted back to dp because the popup configuration and
            // calculatePopupPosition take this result as dp.
            val pWidth = pxToDp(width, activity)
            val pHeight = pxToDp(height, activity)

            return pWidth to pHeight
        }

        /**
         * 롤링 공지 화면의 비율
         */
        private const val SIZE_RATIO = 3f / 4f

        /**
         * 롤링 공지 화면 비율의 역수
         */
        private const val INVERSE_SIZE_RATIO = 4f / 3f
    }
}
