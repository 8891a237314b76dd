package com.pridalio.android.gamebase.imagenotice.view

import popup.WebViewPopupFactory
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebView
import app.notice.ImageNoticeSessionRegistry
import app.notice.NextPopupTimeInfo
import app.notice.dpToPx
import app.notice.orientationName
import app.notice.pxToDp
import com.pridalio.android.gamebase.WebViewStaticWrapper
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.ImageNoticeConfiguration
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import com.pridalio.android.gamebase.imagenotice.util.ImageNoticeUtil
import com.pridalio.android.gamebase.webview.BackPressAction
import com.pridalio.android.gamebase.webview.CustomUri
import com.pridalio.android.gamebase.webview.GamebasePopupWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.math.roundToInt

/**
 * The view for a single page in a single session; the caller supplies the close callback, which
 * may receive a null exception.
 */
class ImageNoticePopupView(
        private val activity: Activity,
        private val sessionIndex: Long,
        private val currentPageInfo: ImageNoticeInfo.PageInfo,
        // popup 의 사이즈를 결정하기 위한 footer 영역의 높이 (단위 : dp).
        private val imageFooterHeight: Int,
        private val nextPopupTimeMs: Long?,
        private val onCloseImageNotice: (GamebaseException?) -> Unit,
) : ImageNoticeView {
    companion object {
        private const val TAG = "ImageNoticePopupView"
        private const val MINIMUM_IMAGE_WIDTH_DP = 200
    }

    /**
     * Read once per instance, so configuration changes made later in the session do not reach this
     * view.
     */
    private val configuration: ImageNoticeConfiguration = ImageNoticeSessionRegistry.getConfiguration(sessionIndex)

    private val autoCloseByCustomScheme = configuration.isAutoCloseByCustomScheme
    /**
     * Computed when the view is built, from the display metrics at that moment; the listener
     * recomputes the size later for layout changes.
     */
    private val imageSize = calculatePopupSize(
            activity,
            currentPageInfo.imageInfo.width,
            currentPageInfo.imageInfo.height,
            imageFooterHeight
    )
    private val width by lazy { imageSize.first }
    private val height by lazy { imageSize.second }

    /**
     * Lazy is needed because webViewListener and webviewTimeoutJob are declared further down and
     * are still null while earlier initializers run; the first read happens in show(), after
     * construction is finished.
     */
    private val popupConfiguration by lazy {
        WebViewPopupFactory.createPopupConfiguration(width, height, 0, webViewListener, webviewTimeoutJob)
    }

    private val webViewConfiguration = WebViewPopupFactory.createDefaultWebViewConfiguration()

    /**
     * Joined with "&", so the page path is expected to already carry a query string.
     */
    private val url by lazy {
        currentPageInfo.path + "&orientation=" + orientationName(activity.resources.configuration.orientation)
    }

    // 팝업 타임아웃 정의
    private val webviewTimeoutJob = startTimeoutJob(
            configuration.timeoutMs,
            "com.pridalio.android.gamebase.imagenotice.view.ImageNoticePopupView",
            ::closeImageNoticesWithMainDispatcher
    )

    /**
     * Only the size, rotation and URL hooks do anything; page start and finish are ignored.
     */
    private val webViewListener = object : GamebasePopupWebView.WebViewListener {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = Unit

        override fun onPageFinished(view: WebView?, url: String?) = Unit

        // Returns a recomputed width and height in dp, not coordinates, so the popup is resized to
        // the current display; null is returned when either layout is missing.
        override fun calculatePopupPosition(parentLayout: View?, popupLayout: View?): Pair<Int, Int>? {
            return if (parentLayout != null && popupLayout != null) {
                val (width, height) = calculatePopupSize(
                        activity,
                        currentPageInfo.imageInfo.width,
                        currentPageInfo.imageInfo.height,
                        imageFooterHeight
                )
                Logger.d(TAG, "reCalculatePopupSizeDp() size: ($width, $height)")
                width to height
            } else {
                Logger.d(TAG, "parentLayout or popupLayout null")
                null
            }
        }

        override fun onOrientationChanged(view: WebView?, orientation: Int) {
            // Parses the current url with OkHttp, sets the new orientation name through the
            // builder and reloads it. This keeps the page's other query parameters.
            val url = url.toHttpUrlOrNull()?.newBuilder()?.let {
                it.setQueryParameter("orientation", orientationName(orientation))
                it.build()
            }?.toUrl().toString()

            Logger.d(TAG, "onOrientationChanged : loadUrl($url)")
            view?.loadUrl(url)
        }

        // Only the three exact gamebase URIs count as handled and return true; any other URL, and
        // a null URL, return false.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.d(TAG, "shouldOverrideUrlLoading($url)")

            if (url == null) return false
            val uri = CustomUri(url)

            return when {
                uri == CustomUri("gamebase://dismiss") -> {
                    close()

                    true
                }
                uri == CustomUri("gamebase://imagenotice?action=nevershowtoday") -> {
                    handleNeverShowToday()
                }
                uri == CustomUri("gamebase://imagenotice?action=click") -> {
                    onClickScheme()
                }
                else -> false
            }
        }

        // Returns true even when there is no click scheme or the click type is unknown, so the
        // click URI is always consumed. "openUrl" opens the scheme as a link, and "custom" hands
        // it to the session with the auto-close flag.
        private fun onClickScheme(): Boolean {
            val clickScheme = currentPageInfo.clickScheme

            if (clickScheme.isNullOrEmpty())
                return true

            when (currentPageInfo.clickType) {
                "openUrl" -> WebViewPopupFactory.openClickUrl(activity, clickScheme, TAG)
                "custom" -> WebViewPopupFactory.handleCustomScheme(sessionIndex, clickScheme, autoCloseByCustomScheme, ::closeImageNotice)
            }

            return true
        }

        // The next popup time is sent only when the page has a real id (not -1) and a time was
        // given. The popup closes in every case.
        private fun handleNeverShowToday(): Boolean {
            Logger.d(TAG, "imageNoticeId (${currentPageInfo.imageNoticeId} : $nextPopupTimeMs)")

            if (currentPageInfo.imageNoticeId != -1L && nextPopupTimeMs != null) {
                ImageNoticeUtil.saveNextPopupTime(
                        getType(),
                        NextPopupTimeInfo(
                                currentPageInfo.imageNoticeId, nextPopupTimeMs,
                        )
                )
            }

            close()

            return true
        }
    }

    /**
     * Closing goes through the static web-view wrapper, which then calls the close callback set up
     * in show().
     */
    override fun close() = WebViewStaticWrapper.closeWebView3(activity)

    override fun show() {
        // Registered before the web view opens, so closeImageNotice can find and close this view
        // from the registry.
        ImageNoticeSessionRegistry.setCurrentImageNotice(sessionIndex, this)

        WebViewStaticWrapper.showWebViewWithPopup(
                activity,
                url,
                webViewConfiguration,
                popupConfiguration,
                BackPressAction.ALWAYS_CLOSE,
                { gbException ->
                    webviewTimeoutJob.cancel()
                    onCloseImageNotice(gbException)
                },
                null,
                null
        )
    }

    /**
     * Fits the image into 80% of the screen width and 90% of the screen height minus the footer,
     * then adds the footer and converts px to dp. Example: 1080x1920 px, 100 px footer, 800x600
     * image gives max 864 x 1628. 864*600 = 518400 is not above 1628*800 = 1302400, so width is
     * 864 and height is 518400/800 = 648. The popup is 864 x 748 px before conversion.
     */
    private fun calculatePopupSize(
            activity: Activity,
            originImageWidth: Int,
            originImageHeight: Int,
            imageFooterHeight: Int,
    ): Pair<Int, Int> {
        val imageMinWidth = dpToPx(activity, MINIMUM_IMAGE_WIDTH_DP)
        val imageFooterHeightPx = dpToPx(activity, imageFooterHeight).roundToInt()

        var imageInfoWidth = originImageWidth.toFloat()
        var imageInfoHeight = originImageHeight.toFloat()

        Logger.d(TAG, "imageInfo = ($imageInfoWidth, $imageInfoHeight).")
        Logger.d(TAG, "imageFooterHeight = ($imageFooterHeight).")

        // A zero or negative dimension would break the ratio math, so a 4:3 ratio is used instead.
        if (originImageWidth < 1 || originImageHeight < 1) {
            Logger.w(TAG, "imageInfo = ($imageInfoWidth, $imageInfoHeight).\nResize image to 4:3.")
            imageInfoWidth = 4.0f
            imageInfoHeight = 3.0f
        }

        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val screenSize = Point(displayMetrics.widthPixels, displayMetrics.heightPixels)

        val screenMaxWidth = screenSize.x * 0.8f
        val screenMaxHeight = screenSize.y * 0.9f - imageFooterHeightPx

        // Cross products compare the screen's aspect ratio with the image's.
        val scaledScreenWidth = screenMaxWidth * imageInfoHeight
        val scaledScreenHeight = screenMaxHeight * imageInfoWidth

        val imageWidth: Float
        val imageHeight: Float

        // Width limits the size when screenMaxWidth/imageWidth <= screenMaxHeight/imageHeight; the
        // height then follows the image ratio.
        if (scaledScreenWidth <= scaledScreenHeight) {
            Logger.d(TAG, "landscape img")
            // landscape
            imageWidth = screenMaxWidth
            imageHeight = scaledScreenWidth / imageInfoWidth
        } else {
            Logger.d(TAG, "portrait img")
            // portrait
            val imgMaxSize = scaledScreenHeight / imageInfoHeight

            // Raising the width to the minimum while the height stays at screenMaxHeight distorts
            // the aspect ratio.
            if (imgMaxSize < imageMinWidth) {
                Logger.d(
                        TAG,
                        "The calculated width($imgMaxSize) is smaller than limit($imageMinWidth).\n" +
                                "To ensure a minimum area, the aspect ratio of the image will be different from what you want."
                )
                imageWidth = imageMinWidth
            } else {
                imageWidth = imgMaxSize
            }
            imageHeight = screenMaxHeight
        }

        val footerHeightF = imageFooterHeightPx.toFloat()
        val popupHeight = imageHeight + footerHeightF

        Logger.d(TAG, "size = (${imageWidth.toInt()}, ${popupHeight.toInt()}).")

        return pxToDp(imageWidth, activity) to pxToDp(popupHeight, activity)
    }

    override fun getType(): ImageNoticeType = ImageNoticeType.POPUP

    /**
     * Acts on the session index read from the registry's counter and removes that session, passing
     * along the exception.
     */
    private fun closeImageNotice(gbException: GamebaseException?) {
        val registry = ImageNoticeSessionRegistry
        val currentSessionIndex = registry.sessionCounter.get()
        registry.getCurrentImageNotice(currentSessionIndex)?.close()
        registry.removeSession(currentSessionIndex, gbException)
    }

    /**
     * The timeout callback does not run on the main thread, so the close is moved to
     * Dispatchers.Main, where web-view UI work must run.
     */
    private fun closeImageNoticesWithMainDispatcher(exception: GamebaseException) {
        CoroutineLauncher.launch("ImageNoticePopupView.timeout") {
            withContext(Dispatchers.Main) {
                closeImageNotice(exception)
            }
        }
    }
}
