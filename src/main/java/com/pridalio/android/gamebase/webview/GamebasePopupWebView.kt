/*
 * Shows a web page in a floating Dialog over a dimmed overlay added to the host activity's content
 * view, with an optional navigation bar and an optional floating close button. The constructor
 * starts a main-thread coroutine that shows the loading progress, creates a hidden dialog,
 * inflates the binding and registers a global layout listener. That listener sizes the popup and
 * places the close button on later layout passes. The coroutine then fills the views, loads the
 * content and starts a load timeout. WebViewBaseClient cancels that timeout when a page starts and
 * runs PageFinishedAction when a page finishes. The timeout, main-frame errors, a cancelled SSL
 * error and a renderer crash all end in dismiss, carrying error code 7002, 7003 or 7999. The
 * lateinit fields binding, popupRootLayout and dialog exist only after the init coroutine has run,
 * so every method that touches them must run after it.
 */
package com.pridalio.android.gamebase.webview

import app.util.dpToPx
import app.util.getScreenSize
import app.util.pxToDp
import app.util.scaleByDensity
import webviewutil.WebViewErrorLogger
import webviewutil.WebViewUtils
import fileupload.FileUploaderFactory

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Size
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.getInternalReport
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.ui.SimpleAlertDialog
import com.pridalio.android.gamebase.base.ui.SimpleToast
import com.pridalio.android.gamebase.protocol.WebProtocolAction
import com.pridalio.android.gamebase.ui.GamebaseProgress
import com.pridalio.android.gamebase.util.runOnMainThread
import com.pridalio.android.gamebase.webview.uploader.FileUploader
import com.pridalio.android.gamebase.webview2.WebViewIntent
import com.pridalio.android.gamebase.webprotocol.WebProtocols
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

import kotlin.math.roundToInt

import databinding.WebviewPopupBinding

/**
 * One instance drives one popup for one WebViewIntent; building the object already starts showing
 * it. The internal members and the call* wrappers exist so the action classes that receive this
 * instance (DismissPopupAction, PageFinishedAction, OnBackPressedAction, DetachCloseListener) can
 * read and drive its state.
 */
@SuppressLint("ClickableViewAccessibility")
class GamebasePopupWebView(
    internal val activity: Activity,
    private val intent: WebViewIntent,
    internal val popupConfiguration: WebViewPopupConfiguration,
    internal var closeEventCallback: GamebaseCallback?,
    private val schemeList: List<String>,
    private val schemeEventCallback: GamebaseDataCallback<String>?
) {
    /**
     * Assigned from binding.root inside the init coroutine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popupRootLayout: RelativeLayout
    private lateinit var binding : WebviewPopupBinding
    /**
     * Created in the init coroutine and shown at once, but its decor view stays GONE until
     * showPopup makes it visible.
     */
    internal lateinit var dialog: Dialog

    /**
     * Read once at construction; a null url means initViews loads nothing.
     */
    private val url: String? = intent.url
    /**
     * Null until the initViews coroutine assigns binding.webview, and null again after
     * destroyWebView, so every reader treats null as no page.
     */
    private var webView: WebView? = null
    /**
     * Full-screen dim overlay. It is created eagerly but added to the activity only by showPopup,
     * and its view tree observer hosts the popup's global layout listener.
     */
    internal val dimmedLayout = RelativeLayout(activity)
    private val dimmedBackgroundColor = popupConfiguration.dimmedBackgroundColor
    /**
     * Shown while loading only when the configuration asks for it; see showLoadingProgress and
     * hideLoadingProgress.
     */
    internal val progress = GamebaseProgress(TAG)
    /**
     * A single ImageView reused across layout passes; setupFloatingCloseButton detaches it before
     * each re-add.
     */
    private val closeButton = ImageView(activity)
    /**
     * Set by startTimeoutCheck; the first onPageStarted cancels it, so the timeout only fires when
     * no page has started within the limit.
     */
    internal lateinit var timeoutCheckJob: Job
    /**
     * When supplied, this job is used in place of the built-in 10-second timeout and is only
     * started, with no dismiss attached to it.
     */
    private val customTimeoutJob: Job? = popupConfiguration.customTimeoutJob
    private val webViewListener: WebViewListener? = popupConfiguration.webViewListener
    /**
     * Set true just before an outside-touch dismiss; other code of this class reads it through the
     * internal field.
     */
    internal var isDismissing = false

    // 파일 첨부 관련 시작
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created anew for each file chooser request; it receives the activity results routed in
     * onActivityResult and is told when the popup dismisses.
     */
    private var fileUploader: FileUploader? = null

    // layout 변경 관련

    private var orientation = activity.resources.configuration.orientation

    /**
     * These intent options are read once here; changing the intent afterwards has no effect on
     * this popup.
     */
    private val reloadOnRotate = intent.isReloadOnRotate
    /**
     * Defaults to true when the intent does not set it; updateBackButtonVisibility still also
     * requires web history.
     */
    private val showBackButton = intent.isBackButtonVisible(true)
    private val isNavigationBarVisible = intent.isNavigationBarVisible
    /**
     * When null, handleCustomScheme always returns false and no showwebview protocol is
     * registered.
     */
    private val schemeHandler: WebProtocols? = intent.webProtocols

    /**
     * The constructor returns before any of this runs, because the work is launched as a coroutine
     * on Dispatchers.Main.
     */
    init {
        CoroutineLauncher.launch("GamebasePopupWebView.show", Dispatchers.Main) {
            showLoadingProgress()
            // Kept hidden so showPopup's first guard does not skip the reveal.
            dimmedLayout.visibility = View.INVISIBLE
            dialog = Dialog(activity, R.style.popup_webview_theme)

            // The no-title feature must be requested before any content is set on the dialog,
            // which is why it comes ahead of show and setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
            // Both flags are off, so the dialog never closes itself on its own; closing goes only
            // through the touch listener below, the key handlers and the close buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            // An UP event that reaches the decor view dismisses the popup, marked as requested,
            // only when closeOnTouchOutside is set. UP is always reported as consumed; other
            // actions are not.
            dialog.window?.decorView?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (popupConfiguration.closeOnTouchOutside) {
                        isDismissing = true
                        dismiss(null, true)
                    }
                    return@setOnTouchListener true
                } else {
                    return@setOnTouchListener false
                }
            }

            // A transparent window background plus a GONE decor view lets the dialog be shown now
            // while nothing is visible until showPopup.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.decorView?.visibility = View.GONE
            dialog.show()

            // Inflated only after the dialog is shown; the root is attached to the dialog later by
            // the global layout listener through setContentView.
            binding = WebviewPopupBinding.inflate(activity.layoutInflater)
            popupRootLayout = binding.root

            // Watches attach and detach of the root layout so DetachCloseListener can act on this
            // popup.
            popupRootLayout.addOnAttachStateChangeListener(DetachCloseListener(this@GamebasePopupWebView))

            // Order matters here: the layout listener and the view setup both read binding, which
            // is assigned just above, and the timeout starts last.
            addGlobalLayoutListener()
            initViews(binding.layoutWebviewPopup, intent)
            startTimeoutCheck()
        }
    }

    /**
     * Computes the reserved close-button space once, then installs a listener that, on each layout
     * pass, derives the popup size and updates the dialog only when the total size differs from
     * the current layout params. Orientation handling runs on both paths.
     */
    private fun addGlobalLayoutListener() {
        // floating 버튼의 높이/너비를 계산하여 팝업 전체 사이즈에 반영
        var buttonSpace = calculateButtonSpace(
            activity,
            popupConfiguration.floatingCloseButtonEnabled,
            popupConfiguration.floatingCloseButtonPosition,
            popupConfiguration.floatingCloseButtonSizeDp,
            popupConfiguration.floatingCloseButtonOffsetDp,
        )

        // Floating 버튼은 객체 재사용
        dimmedLayout.viewTreeObserver.apply {
            // A dead observer cannot accept listeners; in that case nothing is registered and
            // globalLayoutListener stays null.
            if (!isAlive) {
                return@apply
            }

            OnGlobalLayoutListener {
                Logger.d(TAG, "OnGlobalLayoutListener")

                // Re-read on every pass so a rotation's new screen size feeds the ratio and clamp
                // rules below.
                val screenSize = getScreenSize(activity)
                val screenWidth = screenSize.x
                val screenHeight = screenSize.y
                // Called exactly once per pass and before the early return, because
                // isOrientationChanged updates the stored orientation and a second call would
                // report false.
                val isChanged = isOrientationChanged()

                // A pair returned by the listener overrides calcRule. Despite the method's name it
                // is used as (width, height), and both values go through scaleByDensity first.
                val customPosition = webViewListener?.calculatePopupPosition(
                    activity.window.decorView,
                    popupRootLayout
                )?.let {
                    var customPosX = it.first
                    var customPosY = it.second

                    customPosX = scaleByDensity(activity, customPosX)
                    customPosY = scaleByDensity(activity, customPosY)

                    customPosX to customPosY
                }

                // Worked example for rule 0: a 1080x1920 screen with widthRatio 0.8 and
                // heightRatio 0.5 gives 864x960 pixels.
                var popupSize = if (customPosition != null) {
                    customPosition.first to customPosition.second
                } else {
                    when (popupConfiguration.calcRule) {
                        // 화면 크기에 대한 비율
                        0 -> {
                            (screenWidth * popupConfiguration.widthRatio).roundToInt() to
                                    (screenHeight * popupConfiguration.heightRatio).roundToInt()
                        }
                        // dp 크기, 화면 크기를 넘지 않음
                        1 -> {
                            // With rule 1, a scaled width of 1200 on a 1080-wide screen is clamped
                            // to 1080, so the popup never exceeds the screen in either axis.
                            val newPopupWidth =
                                scaleByDensity(activity, popupConfiguration.widthDp)
                            val newPopupHeight =
                                scaleByDensity(activity, popupConfiguration.heightDp)

                            minOf(screenWidth, newPopupWidth) to minOf(screenHeight, newPopupHeight)
                        }
                        else -> {
                            // Any other calcRule value yields a zero-size popup.
                            0 to 0
                        }
                    }
                }

                val (width, height) = popupSize
                // The button space adds along one axis only. For example, 864x960 with a top
                // button reserving 150 px gives a root of 864x1110.
                val (totalWidth, totalHeight) = (width + buttonSpace.width) to (height + buttonSpace.height)

                // When the size is unchanged, the layout and window offset are left as they are,
                // but rotation handling still runs so a reload or notification is not missed.
                if (popupRootLayout.layoutParams?.width == totalWidth && popupRootLayout.layoutParams?.height == totalHeight) {
                    Logger.v(TAG, "onGlobalLayout() : size is same. return")
                    handleOrientationRotated(isChanged, reloadOnRotate, webView)
                    return@OnGlobalLayoutListener
                }

                Logger.v(TAG, "window size : ($screenWidth, $screenHeight)")
                Logger.v(TAG, "density : (${activity.applicationContext.resources.displayMetrics.density})")
                Logger.v(TAG, "popupRootLayout width : ${popupRootLayout.layoutParams?.width} -> ${totalWidth}")
                Logger.v(TAG, "popupRootLayout height : ${popupRootLayout.layoutParams?.height} -> ${totalHeight}")

                // The webview parent gets exactly the popup size; the root gets that size plus the
                // button space, which leaves room for the button beside it.
                binding.webviewParent.layoutParams = RelativeLayout.LayoutParams(width, height)
                val popupRootLayoutLayoutParams = RelativeLayout.LayoutParams(totalWidth, totalHeight)
                dialog.setContentView(popupRootLayout, popupRootLayoutLayoutParams)

                // Shifts the window by half the reserved space toward the button's side. For
                // example, a top button with 150 px of space gives y = -75.
                val floatButtonPosition = calculateCloseButtonPosition(buttonSpace)
                dialog.window?.attributes?.x = floatButtonPosition.x
                dialog.window?.attributes?.y = floatButtonPosition.y

                // Re-run after every size change because the webview parent received fresh layout
                // params above and needs its alignment rules again.
                setupFloatingCloseButton(
                    activity,
                    closeButton,
                    popupRootLayout,
                    binding.webviewParent,
                    popupConfiguration
                )

                handleOrientationRotated(isChanged, reloadOnRotate, webView)
            }.also {
                // Kept in an internal field so code holding this instance can unregister the same
                // listener later.
                globalLayoutListener = it
                addOnGlobalLayoutListener(it)
            }
        }
    }

    /**
     * A floating-button close is passed to dismiss as not requested, the same as the
     * navigation-bar close button.
     */
    private fun onFloatingCloseClicked(v: View) {
        dismiss(null, false)
    }

    /**
     * Positions the floating button relative to the webview parent inside the root. It is called
     * on every size change, so it must tolerate the button already being attached.
     */
    private fun setupFloatingCloseButton(
        activity: Activity,
        closeBtn: ImageView,
        popupRootLayout: RelativeLayout,
        webViewParentLayout: LinearLayout,
        configuration: WebViewPopupConfiguration,
    ) {
        // When the button is disabled it is hidden and no rules are added. calculateButtonSpace
        // also reserves nothing in that case.
        if (!configuration.floatingCloseButtonEnabled) {
            closeBtn.visibility = View.GONE
            return
        }

        // A view can have only one parent, and addView throws if it already has one, so the reused
        // button is detached first.
        if (closeBtn.parent != null) {
            (closeBtn.parent as ViewGroup).removeView(closeBtn)
        }

        val closeButtonSize = (configuration.floatingCloseButtonSizeDp).dpToPx(activity)
        val closeButtonLayoutParam = RelativeLayout.LayoutParams(
            closeButtonSize,
            closeButtonSize
        )
        val closeButtonOffset = (configuration.floatingCloseButtonOffsetDp).dpToPx(activity)
        // This cast relies on the RelativeLayout.LayoutParams that the layout listener assigned to
        // webviewParent just before calling here.
        val webViewLayoutParam = webViewParentLayout.layoutParams as RelativeLayout.LayoutParams
        val webViewParentId = webViewParentLayout.id

        // 가이드의 위치에 따라 메인 레이아웃과의 align과 margin 설정
        when (configuration.floatingCloseButtonPosition) {
            // The first when places the button on one side and pins the webview to the opposite
            // edge of the root, so the reserved space lies on the button's side. The margin sets
            // the gap between the button and the webview.
            WebViewPopupFloatingCloseButtonPosition.TOP_LEFT, WebViewPopupFloatingCloseButtonPosition.TOP_CENTER, WebViewPopupFloatingCloseButtonPosition.TOP_RIGHT -> {
                closeButtonLayoutParam.addRule(RelativeLayout.ABOVE, webViewParentId)
                webViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                closeButtonLayoutParam.setMargins(0, 0, 0, closeButtonOffset)
            }
            WebViewPopupFloatingCloseButtonPosition.BOTTOM_LEFT, WebViewPopupFloatingCloseButtonPosition.BOTTOM_CENTER, WebViewPopupFloatingCloseButtonPosition.BOTTOM_RIGHT -> {
                closeButtonLayoutParam.addRule(RelativeLayout.BELOW, webViewParentId)
                webViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                closeButtonLayoutParam.setMargins(0, closeButtonOffset, 0, 0)
            }
            WebViewPopupFloatingCloseButtonPosition.LEFT_TOP, WebViewPopupFloatingCloseButtonPosition.LEFT_CENTER, WebViewPopupFloatingCloseButtonPosition.LEFT_BOTTOM -> {
                closeButtonLayoutParam.addRule(RelativeLayout.LEFT_OF, webViewParentId)
                webViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                closeButtonLayoutParam.setMargins(0, 0, closeButtonOffset, 0)
            }
            WebViewPopupFloatingCloseButtonPosition.RIGHT_TOP, WebViewPopupFloatingCloseButtonPosition.RIGHT_CENTER, WebViewPopupFloatingCloseButtonPosition.RIGHT_BOTTOM -> {
                closeButtonLayoutParam.addRule(RelativeLayout.RIGHT_OF, webViewParentId)
                webViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                closeButtonLayoutParam.setMargins(closeButtonOffset, 0, 0, 0)
            }
        }

        // 가이드의 위치에 따라 웹뷰 레이아웃과의 정렬 설정
        when (configuration.floatingCloseButtonPosition) {
            // The second when aligns the button along the webview's edge: left, right, top or
            // bottom edges match, while centering uses the root, which has the webview's size on
            // that axis because the button space is zero there.
            WebViewPopupFloatingCloseButtonPosition.TOP_LEFT, WebViewPopupFloatingCloseButtonPosition.BOTTOM_LEFT -> {
                closeButtonLayoutParam.addRule(RelativeLayout.ALIGN_LEFT, webViewParentId)
            }
            WebViewPopupFloatingCloseButtonPosition.TOP_CENTER, WebViewPopupFloatingCloseButtonPosition.BOTTOM_CENTER -> {
                closeButtonLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL, webViewParentId)
            }
            WebViewPopupFloatingCloseButtonPosition.TOP_RIGHT, WebViewPopupFloatingCloseButtonPosition.BOTTOM_RIGHT -> {
                closeButtonLayoutParam.addRule(RelativeLayout.ALIGN_RIGHT, webViewParentId)
            }
            WebViewPopupFloatingCloseButtonPosition.LEFT_TOP, WebViewPopupFloatingCloseButtonPosition.RIGHT_TOP -> {
                closeButtonLayoutParam.addRule(RelativeLayout.ALIGN_TOP, webViewParentId)
            }
            WebViewPopupFloatingCloseButtonPosition.LEFT_CENTER, WebViewPopupFloatingCloseButtonPosition.RIGHT_CENTER -> {
                closeButtonLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, webViewParentId)
            }
            WebViewPopupFloatingCloseButtonPosition.LEFT_BOTTOM, WebViewPopupFloatingCloseButtonPosition.RIGHT_BOTTOM -> {
                closeButtonLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, webViewParentId)
            }
        }

        closeBtn.layoutParams = closeButtonLayoutParam
        closeBtn.setImageResource(configuration.floatingCloseButtonImageResource)
        closeBtn.visibility = View.VISIBLE
        closeBtn.isClickable = true
        closeBtn.setOnClickListener { onFloatingCloseClicked(it) }

        // The same params object that carries all the rules above is passed again, so the rules
        // apply when the button is added.
        popupRootLayout.addView(closeBtn, closeButtonLayoutParam)
    }

    /**
     * Returns the window offset: half the button space, negative for top and left placements. For
     * example, left placement with a width of 120 px gives (-60, 0).
     */
    private fun calculateCloseButtonPosition(buttonSpace: Size): Point {
        return when (popupConfiguration.floatingCloseButtonPosition) {
            WebViewPopupFloatingCloseButtonPosition.TOP_LEFT, WebViewPopupFloatingCloseButtonPosition.TOP_CENTER, WebViewPopupFloatingCloseButtonPosition.TOP_RIGHT -> {
                Point(0, -buttonSpace.height / 2)
            }
            WebViewPopupFloatingCloseButtonPosition.BOTTOM_LEFT, WebViewPopupFloatingCloseButtonPosition.BOTTOM_CENTER, WebViewPopupFloatingCloseButtonPosition.BOTTOM_RIGHT -> {
                Point(0, buttonSpace.height / 2)
            }
            WebViewPopupFloatingCloseButtonPosition.LEFT_TOP, WebViewPopupFloatingCloseButtonPosition.LEFT_CENTER, WebViewPopupFloatingCloseButtonPosition.LEFT_BOTTOM -> {
                Point(-buttonSpace.width / 2, 0)
            }
            WebViewPopupFloatingCloseButtonPosition.RIGHT_TOP, WebViewPopupFloatingCloseButtonPosition.RIGHT_CENTER, WebViewPopupFloatingCloseButtonPosition.RIGHT_BOTTOM -> {
                Point(buttonSpace.width / 2, 0)
            }
        }
    }

    /**
     * Reserves room on only one axis: height for top and bottom placements, width for left and
     * right ones. The size and margin are converted to pixels as a single sum, and a disabled
     * button reserves 0x0.
     */
    private fun calculateButtonSpace(
        context: Context,
        isButtonEnabled: Boolean,
        position: WebViewPopupFloatingCloseButtonPosition,
        buttonSizeDp: Int,
        buttonMarginDp: Int
    ): Size {
        return if (!isButtonEnabled) {
            Size(0, 0)
        } else {
            val buttonSizePx = (buttonSizeDp + buttonMarginDp).dpToPx(context)
            when (position) {
                WebViewPopupFloatingCloseButtonPosition.TOP_LEFT, WebViewPopupFloatingCloseButtonPosition.TOP_CENTER, WebViewPopupFloatingCloseButtonPosition.TOP_RIGHT, WebViewPopupFloatingCloseButtonPosition.BOTTOM_LEFT, WebViewPopupFloatingCloseButtonPosition.BOTTOM_CENTER, WebViewPopupFloatingCloseButtonPosition.BOTTOM_RIGHT -> {
                    Size(0, buttonSizePx)
                }
                WebViewPopupFloatingCloseButtonPosition.LEFT_TOP, WebViewPopupFloatingCloseButtonPosition.LEFT_CENTER, WebViewPopupFloatingCloseButtonPosition.LEFT_BOTTOM, WebViewPopupFloatingCloseButtonPosition.RIGHT_TOP, WebViewPopupFloatingCloseButtonPosition.RIGHT_CENTER, WebViewPopupFloatingCloseButtonPosition.RIGHT_BOTTOM -> {
                    Size(buttonSizePx, 0)
                }
            }
        }
    }

    /**
     * After this call webView is null, so back handling, the back-button update and orientation
     * callbacks all see no view.
     */
    private fun destroyWebView() {
        popupRootLayout.removeView(webView)
        webView?.destroy()
        webView = null
    }

    /*
    * orientation 회전이 있었는지 확인
    * */
    private fun isOrientationChanged(): Boolean {
        val currentOrientation = activity.resources.configuration.orientation
        val isOrientationChanged = currentOrientation != orientation
        if (isOrientationChanged) {
            orientation = currentOrientation
        }

        return isOrientationChanged
    }

    /**
     * With no custom job, TimeoutCheckAction runs under a 10,000 ms limit. Only exceeding that
     * limit dismisses with error 7002; cancellation from onPageStarted raises a plain
     * CancellationException, which this catch does not take.
     */
    private fun startTimeoutCheck() {
        timeoutCheckJob = customTimeoutJob ?: CoroutineLauncher.launch("GamebasePopupWebView.timeout") {
            try {
                withTimeout(10000L) { TimeoutCheckAction()() }
            } catch (e: TimeoutCancellationException) {
                dismiss(
                    GamebaseError.newError(
                        DOMAIN,
                        7002,
                        e
                    ),
                    false
                )
            }
        }
        // Starts the job; starting a job that is already active has no effect.
        timeoutCheckJob.start()
    }

    /**
     * Registers an action under "gamebase" / "showwebview" on the handler. It is registered before
     * the initial URL check in initViews so that URL can already use it.
     */
    private fun registerProtocolHandler(schemeHandler: WebProtocols) {
        schemeHandler.setProtocol(
            "gamebase",
            "showwebview",
            WebProtocolAction(1) { view: WebView?, exception: GamebaseException? ->
                focusWebView(view, exception)
            }
        )
    }

    /**
     * The exception argument is ignored; the view only gains focus so it can take key and touch
     * input.
     */
    private fun focusWebView(view: WebView?, exception: GamebaseException?) {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
    }

    /**
     * Delegates to the WebProtocols handler; returns false when no handler is set, which lets
     * normal loading continue.
     */
    fun handleCustomScheme(webView: WebView?, url: String?): Boolean {
        Logger.d(TAG, "shouldHandleCustomScheme($url)")
        return if (schemeHandler != null) {
            schemeHandler.shouldHandleCustomScheme(activity, webView, url)
        } else false
    }

    /**
     * The scheme callback receives the URL with no error before any auto-close, so it still runs
     * when the popup is closed through Gamebase.WebView.
     */
    fun onCustomSchemeEvent(url: String?, isAutoCloseByCustomScheme: Boolean) {
        schemeEventCallback?.onCallback(url, null)
        if (isAutoCloseByCustomScheme) {
            Gamebase.WebView.closeWebView(activity)
        }
    }

    fun isCustomSchemeUrl(url: String?): Boolean {
        return if (schemeEventCallback != null && schemeList.isNotEmpty()) {
            url != null && url.isNotEmpty() && schemeList.any { scheme ->
                url.lowercase(Locale.ROOT).startsWith(scheme.lowercase(Locale.ROOT))
            }
        } else false
    }

    private fun showLoadingProgress() {
        if (popupConfiguration.showProgressOnLoading) {
            progress.show(
                activity,
                true,
                true,
                2000L
            )
        }
    }

    private fun hideLoadingProgress() {
        if (popupConfiguration.showProgressOnLoading) {
            progress.dismiss()
        }
    }

    /**
     * Installs this popup's clients and settings. Third-party cookies are accepted for this view
     * only, while setAcceptCookie applies to the shared CookieManager.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        webView.webViewClient = WebViewBaseClient()
        webView.webChromeClient = FileChooserChromeClient()
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = false
        settings.useWideViewPort = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.setSupportMultipleWindows(true)

        // The compatibility mode lets the WebView decide which mixed HTTP content an HTTPS page
        // may load, instead of blocking all of it.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Runs in a separate main-thread coroutine. It reads binding and dialog, which the init
     * coroutine has already assigned by the time this is called.
     */
    private fun initViews(
        parentLayout: ViewGroup,
        intent: WebViewIntent
    ) {
        CoroutineLauncher.launch("GamebasePopupWebView.initViews()", Dispatchers.Main) {
            // Registered first so the handleCustomScheme check on the initial URL below can use
            // the showwebview protocol.
            schemeHandler?.let { registerProtocolHandler(it) }
            webView = binding.webview

            binding.webview.setBackgroundColor(intent.backgroundColor)
            val navigationBar = binding.navigationBar
            // -1 means keep the layout's own height. A hidden bar is forced to 0, which is not -1,
            // so its height is set to zero; INVISIBLE alone would still take up space.
            var navigationBarHeight = intent.getNavigationBarHeight(-1)
            if (!intent.isNavigationBarVisible) {
                navigationBarHeight = 0
            }
            var backButtonImageResource = intent.backButtonImageResource
            var closeButtonImageResource = intent.closeButtonImageResource

            navigationBar.visibility = if (isNavigationBarVisible) View.VISIBLE else View.INVISIBLE
            // Int.MIN_VALUE means the option is not set, so the layout's default color is kept.
            // The tint color below uses the same rule.
            val navigationBarColor = intent.getNavigationBarColor(Int.MIN_VALUE)
            if (navigationBarColor != Int.MIN_VALUE) {
                navigationBar.setBackgroundColor(navigationBarColor)
            }

            if (navigationBarHeight != -1) {
                val layoutParams = binding.navigationBar.layoutParams
                layoutParams.height =
                    navigationBarHeight.dpToPx(parentLayout.context)
                navigationBar.layoutParams = layoutParams
            }
            // Only an image that differs from the default is applied, so the layout's own image
            // stays otherwise.
            if (backButtonImageResource != WebViewIntent.DEFAULT_BACK_BUTTON_IMAGE_RESOURCE) {
                binding.backButtonImage.setImageResource(backButtonImageResource)
            }

            // The lambda reads the webView field when clicked, so it sees null after
            // destroyWebView.
            binding.backButton.setOnClickListener { onBackPressed(intent.backKeyAction, webView) }

            if (closeButtonImageResource != WebViewIntent.DEFAULT_CLOSE_BUTTON_IMAGE_RESOURCE) {
                binding.closeButtonImage.setImageResource(closeButtonImageResource)
            }
            binding.closeButton.setOnClickListener { dismiss(null, false) }

            binding.titleView.setTextColor(intent.getNavigationBarTitleColor(Color.WHITE))

            val navigationBarIconTintColor = intent.getNavigationBarIconTintColor(Int.MIN_VALUE)
            if (navigationBarIconTintColor != Int.MIN_VALUE) {
                binding.backButtonImage.setColorFilter(
                    navigationBarIconTintColor
                )
                binding.closeButtonImage.setColorFilter(
                    navigationBarIconTintColor
                )
            }

            // A null page title here means the intent's title, if non-empty, shows at once. Page
            // titles later come from onReceivedTitle.
            updateTitle(binding.titleView, null, intent.titleText)
            updateBackButtonVisibility()
            configureWebView(binding.webview)

            // Keeps page text at 100 percent regardless of the device's text-size setting.
            if (intent.isFixedFontSize) {
                // Fixed fontSize
                binding.webview.settings.textZoom = 100
            }

            // This switch is static and applies to every WebView in the app process, not only this
            // popup.
            WebView.setWebContentsDebuggingEnabled(intent.isGamebaseDebugMode)

            // A null url loads nothing. A URL claimed by the scheme handler is not loaded.
            // DEFAULT_HTML loads intent.htmlString with no base URL but still requires a non-null
            // url, and any other page type loads the URL.
            url?.also { loadUrl ->
                if (handleCustomScheme(webView, loadUrl)) {
                    // no op. handled.
                } else {
                    val pageTypeCode = intent.pageTypeCode
                    when {
                        pageTypeCode.equals("DEFAULT", ignoreCase = true) -> {
                            binding.webview.loadUrl(loadUrl)
                        }
                        pageTypeCode.equals("DEFAULT_HTML", ignoreCase = true) -> {
                            binding.webview.loadDataWithBaseURL(
                                null,
                                intent.htmlString,
                                "text/html",
                                "utf-8",
                                null
                            )
                        }
                        else -> {
                            binding.webview.loadUrl(loadUrl)
                        }
                    }
                }
            }

            binding.webview.isFocusableInTouchMode = true
            binding.webview.requestFocus()

            // Key listeners go on both the webview and the dialog so the back key reaches
            // handleKeyEvent whichever of them has focus.
            binding.webview.setOnKeyListener { _, keyCode, event ->
                handleKeyEvent(keyCode, event)
            }

            dialog.setOnKeyListener { _, keyCode, event ->
                handleKeyEvent(keyCode, event)
            }
        }
    }

    /**
     * The back key is consumed on both DOWN and UP but acted on only at UP, so one press triggers
     * one back action. Every other key is left to default handling.
     */
    private fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.action == KeyEvent.ACTION_UP) {
                val backKeyAction = intent.backKeyAction
                onBackPressed(backKeyAction, binding.webview)
            }
            return true
        }

        return false
    }

    /**
     * False only when the back key is set to IGNORE and there is no navigation bar, meaning the
     * user has no built-in way to close the popup.
     */
    private fun isBackKeyHandled(): Boolean {
        return intent.backKeyAction != BackPressAction.IGNORE || isNavigationBarVisible
    }

    /**
     * OnBackPressedAction decides between ignoring, going back or dismissing; it runs on main
     * because it may touch views.
     */
    fun onBackPressed(backKeyAction: BackPressAction, webview: WebView?) {
        CoroutineLauncher.launch("GamebasePopupWebView.onBackPressed()", Dispatchers.Main) {
            OnBackPressedAction(backKeyAction, this@GamebasePopupWebView, webview)()
        }
    }

    internal fun invokeOnBackPressed(webView: WebView?) = goBackOrDismiss(webView)

    /**
     * Walks web history first; stopLoading cancels any load in progress before going back. With no
     * history or no view, the popup is dismissed as not requested.
     */
    private fun goBackOrDismiss(webView: WebView?) {
        if (webView != null && webView.canGoBack()) {
            Logger.d(TAG, "onBackPressed() -> canGoBack()")
            webView.stopLoading()
            webView.goBack()
        } else {
            Logger.d(TAG, "onBackPressed() -> dismiss()")
            dismiss(null, false)
        }
    }

    /**
     * Runs after the handler was cancelled. It dismisses with error 7003 only when
     * shouldDismissOnHttpError treats the error as a main-frame one.
     */
    private fun onSslErrorCancel(error: SslError?, dialogInterface: DialogInterface?, i: Int) {
        if (shouldDismissOnHttpError(true)) {
            val exception =
                GamebaseException(
                    "WebViewBaseClient.onReceivedSslError",
                    WebViewClient.ERROR_UNKNOWN,
                    "SSL_ERROR : $error"
                )
            val gamebaseError = GamebaseError.newError(
                DOMAIN,
                7003,
                exception
            )
            dismiss(gamebaseError, false)
        }
    }

    /**
     * Returns false when the user can close the popup and closeOnHttpError is off; otherwise
     * returns isForMainFrame. For example, IGNORE with a hidden bar dismisses on main-frame errors
     * even when closeOnHttpError is false.
     */
    private fun shouldDismissOnHttpError(isForMainFrame: Boolean): Boolean {
        return if (isBackKeyHandled() && !popupConfiguration.closeOnHttpError) false else isForMainFrame
    }

    /**
     * Continuing lets the page load despite the certificate error; the user chose Continue in
     * showSslErrorDialog.
     */
    private fun onSslErrorContinue(
        handler: SslErrorHandler?,
        dialogInterface: DialogInterface?,
        i: Int
    ) {
        handler?.proceed()
    }

    /**
     * Codes 38601 and 38602 go to the uploader only while a file callback is pending. Code 10
     * carries permission results in the "permissions" and "grantResults" extras, and an empty
     * array stands in for any missing extra.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(TAG, "onActivityResult($requestCode, $resultCode, ${data?.toString() ?: "null)"}")
        when (requestCode) {
            38601, 38602 -> {
                if (fileUploadCallback != null && fileUploader != null) {
                    fileUploader?.onActivityResult(
                        requestCode,
                        resultCode,
                        data,
                        fileUploadCallback!!
                    )
                }
            }

            10 -> {
                val permissions: Array<String> =
                    data?.getStringArrayExtra("permissions") ?: emptyArray<String>()
                val grantResults: IntArray =
                    data?.getIntArrayExtra("grantResults") ?: intArrayOf()

                fileUploader?.onRequestPermissionsResult(
                    activity,
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }

    /**
     * Holds the listener installed by addGlobalLayoutListener, or null if the observer was dead at
     * that time.
     */
    internal var globalLayoutListener: OnGlobalLayoutListener? = null
    /**
     * The dismissal itself is posted to the main thread, while the uploader is told right away on
     * the calling thread, so it may hear of the dismissal before the popup closes.
     */
    fun dismiss(exception: GamebaseException?, isRequested: Boolean = false) {
        runOnMainThread(block = DismissPopupAction(exception, isRequested, this))
        fileUploader?.onDismiss(activity)
    }

    /**
     * Public close path that marks the dismissal as requested, unlike the button and back-key
     * paths.
     */
    fun dismissPopup() {
        dismiss(null, true)
    }

    /**
     * Thin internal wrappers that let the action classes reach the private steps without widening
     * their visibility.
     */
    internal fun callUpdateBackButtonVisibility() = updateBackButtonVisibility()
    internal fun callHideLoadingProgress() = hideLoadingProgress()
    internal fun callShowPopup() = showPopup()
    internal fun callDestroyWebView() = destroyWebView()
    /**
     * True only when the dialog window's decor view is attached; a dialog with no window gives
     * false.
     */
    internal fun callIsDialogAttached(dialog: Dialog): Boolean = dialog.window?.decorView?.isAttachedToWindow == true

    /**
     * INVISIBLE rather than GONE keeps the title's position fixed when the button toggles. The
     * button shows only when it is enabled, a view exists and there is history to go back to.
     */
    private fun updateBackButtonVisibility() {
        val webview = webView
        binding.backButton.visibility =
            if (showBackButton && webview != null && webview.canGoBack()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A non-empty title from the intent always wins. Otherwise the page title is shown, which may
     * be null.
     */
    private fun updateTitle(titleView: TextView, pageTitle: String?, titleFromIntent: String?) {
        titleView.text =
            if (!TextUtils.isEmpty(titleFromIntent)) titleFromIntent else pageTitle
    }

    /**
     * The dialog offers a localized Continue, which proceeds with the load, and a negative button,
     * which cancels the handler and then may dismiss the popup with 7003.
     */
    fun showSslErrorDialog(handler: SslErrorHandler?, error: SslError?) {
        SimpleAlertDialog.show(
            activity,
            R.style.GamebaseTheme_Dialog,
            GamebaseSystemInfo.getInstance().gamebaseLanguage.getLocalizedStringValue("ssl_error_popup_title"),
            GamebaseSystemInfo.getInstance().gamebaseLanguage.getLocalizedStringValue("ssl_error_popup_message"),
            GamebaseSystemInfo.getInstance().gamebaseLanguage.getLocalizedStringValue("common_continue_button"),
            { dialogInterface: DialogInterface?, i: Int ->
                onSslErrorContinue(
                    handler, dialogInterface, i
                )
            },
            GamebaseSystemInfo.getInstance().gamebaseLanguage.getLocalizedStringValue("common_negative_button"),
            { dialogInterface: DialogInterface?, i: Int ->
                handler?.cancel()
                onSslErrorCancel(error, dialogInterface, i)
            },
            null, false
        )
    }

    /**
     * Both guards keep this idempotent: a visible overlay, or a dialog already shown with a
     * visible decor view, returns without adding the overlay a second time.
     */
    private fun showPopup() {
        if (dimmedLayout.visibility == View.VISIBLE) {
            return
        }

        if (dialog.isShowing && dialog.window?.decorView?.visibility == View.VISIBLE) {
            return
        }

        // The overlay is added to the activity's content full-screen and fades in over 200 ms,
        // then the dialog's decor view is revealed above it.
        dimmedLayout.setBackgroundColor(dimmedBackgroundColor)
        dimmedLayout.visibility = View.INVISIBLE
        activity.addContentView(
            dimmedLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        val alphaAnim: Animation = AlphaAnimation(0f, 1f)
        alphaAnim.duration = 200
        dimmedLayout.visibility = View.VISIBLE
        dimmedLayout.animation = alphaAnim
        Logger.d(TAG, "show dialog: " + dialog)
        dialog.window?.decorView?.visibility = View.VISIBLE
    }

    /**
     * Reloading comes before the listener notification, so a listener sees the reload already
     * started.
     */
    private fun handleOrientationRotated(
        isUpdated: Boolean,
        reloadOnRotate: Boolean,
        webView: WebView?
    ) {
        Logger.v(TAG, "handleOnOrientationRotated($isUpdated, $reloadOnRotate)")
        reloadWebViewOnRotate(isUpdated, reloadOnRotate, webView)
        notifyOrientationChanged(isUpdated)
    }

    /**
     * Reloads only when a rotation happened and the intent asked for it; stopLoading first cancels
     * any load in progress.
     */
    private fun reloadWebViewOnRotate(
        isRotated: Boolean,
        reloadOnRotate: Boolean,
        webView: WebView?
    ) {
        if (isRotated && reloadOnRotate) {
            Logger.v(TAG, "Reload webView by reloadOnRotate()")
            webView?.stopLoading()
            webView?.reload()
        }
    }

    /**
     * Passes the orientation value just stored by isOrientationChanged, so the listener receives
     * the new orientation.
     */
    private fun notifyOrientationChanged(isChanged: Boolean) {
        if (isChanged) {
            Logger.v(TAG, "notify onOrientationChanged()")
            webViewListener?.onOrientationChanged(webView, this.orientation)
        }
    }

    /**
     * Any earlier pending callback is answered with null before the new one is kept, so no chooser
     * request is left waiting.
     */
    private fun openFileChooser(
        fileChooserParams: WebChromeClient.FileChooserParams?,
        filePathCallback: ValueCallback<Array<Uri>>?
    ) {
        if (fileUploadCallback != null) {
            fileUploadCallback?.onReceiveValue(null)
            fileUploadCallback = null
        }
        fileUploadCallback = filePathCallback

        if (fileChooserParams != null) {
            val acceptType =
                fileChooserParams.acceptTypes
            Logger.d(TAG, "acceptType: ")
            for (str in acceptType) {
                Logger.d(TAG, str)
            }
            Logger.d(TAG, "Title: " + fileChooserParams.title)
            Logger.d(TAG, "Mode: " + fileChooserParams.mode)
            Logger.d(
                TAG,
                "captureEnabled: " + fileChooserParams.isCaptureEnabled
            )
            Logger.d(
                TAG,
                "FilenameHint: " + fileChooserParams.filenameHint
            )
        }

        // A new uploader is built for each request. Its upload listener clears the stored
        // callback, and the URL lambda displays an uploaded file.
        fileUploader = FileUploaderFactory.create(
            activity,
            fileChooserParams,
            WebViewActivity.UploadListener { onDestroyFileCallback() },
            { url ->
                WebViewUtils.showUploadedFile(
                    activity,
                    url
                )
            }
        )
        // 파일 업로더에 따라 다르게 처리
        fileUploader?.upload(
            activity,
            filePathCallback,
            fileChooserParams
        )
    }

    /**
     * Called by the uploader when it is done, so later chooser requests and activity results see
     * no pending callback.
     */
    private fun onDestroyFileCallback() {
        fileUploadCallback = null
    }
    // 파일 첨부 관련 끝

    // UI 관련 시작
    interface WebViewListener {
        /**
         * Page callbacks are forwarded from WebViewBaseClient before the popup's own handling of
         * each event.
         */
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
        fun onPageFinished(view: WebView?, url: String?)
        fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
        /**
         * Optional, with an empty default; it receives the configuration orientation value after a
         * rotation is detected in a layout pass.
         */
        fun onOrientationChanged(view: WebView?, orientation: Int): Unit{}

        /**
         * Gamebase 에서 자동으로 계산된 팝업창 크기를 덮어씌울 수 있습니다.(옵션)
         * @param parentLayout Activity 의 최상단 레이아웃
         * @param popupLayout 기준이 되는 WebViewPopup 레이아웃
         * @return Pair 형태, (너비, 높이)
         * */
        fun calculatePopupPosition(parentLayout: View?, popupLayout: View?): Pair<Int, Int>? = null
    }

    /**
     * Keeps the navigation title in sync with page titles and turns file-input requests into
     * uploader flows.
     */
    inner class FileChooserChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            updateTitle(binding.titleView, title, intent.titleText)
        }

        /**
         * Returns true once the uploader flow has started. If no activity can handle the chooser,
         * it clears the callback, shows a toast and returns false, which tells WebView the request
         * was not handled.
         */
        override fun onShowFileChooser(
            mWebView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            Logger.d(TAG, "onShowFileChooser()")
            return try {
                openFileChooser(
                    fileChooserParams,
                    filePathCallback
                )
                true
            } catch (e: ActivityNotFoundException) {
                fileUploadCallback = null
                e.printStackTrace()
                Logger.w(
                    TAG,
                    "Exception while opening file chooser activity : " + e.message
                )
                SimpleToast.showToast(
                    activity.applicationContext,
                    "Cannot Open File Chooser",
                    Toast.LENGTH_LONG
                )
                false
            }
        }
    }

    /**
     * Links WebView events to the popup's lifecycle: timeout cancellation, the page-finished
     * reveal, error dismissal, SSL prompts and URL interception.
     */
    inner class WebViewBaseClient : WebViewClient() {
        /**
         * Set on each page start and used only to log how long the page took to load.
         */
        private var pageStartTime: Long = 0

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Logger.d(TAG, "onPageStarted($url)")
            // Cancelling on every start is harmless: after the first time, the job is already
            // cancelled or finished.
            timeoutCheckJob.cancel()
            pageStartTime = System.currentTimeMillis()
            webViewListener?.onPageStarted(view, url, favicon)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            Logger.d(TAG, "onPageFinished($url)")
            Logger.d(
                TAG,
                "Page loading time: " + (System.currentTimeMillis() - pageStartTime) + "ms." +
                        " progress : " + view?.progress
            )
            webViewListener?.onPageFinished(view, url)
            // PageFinishedAction runs on main for every finished page, so the actions it takes
            // must be safe to repeat.
            CoroutineLauncher.launch("GamebasePopupWebView.show", Dispatchers.Main) {
                PageFinishedAction(this@GamebasePopupWebView)()
            }
        }

        /**
         * History changes are where canGoBack can flip, so the back button is updated here.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            Logger.v(TAG, "doUpdateVisitedHistory : $url")
            updateBackButtonVisibility()
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * Reports the crash, then dismisses with 7999. Returning true tells WebView the app
         * handled the renderer loss, so the app process is not ended.
         */
        @TargetApi(26)
        override fun onRenderProcessGone(
            webView: WebView?,
            detail: RenderProcessGoneDetail
        ): Boolean {
            Logger.w(TAG, "Popup WebView closed due to unexpected native crash")
            getInternalReport(activity.applicationContext)
                ?.reportWebViewNativeForceClose(
                    webView?.url,
                    WebViewUtils.describeRenderProcessGone(webView, detail)
                )
            val gamebaseError: GamebaseException = GamebaseError.newErrorWithAppendMessage(
                DOMAIN,
                7999,
                "Popup WebView closed due to unexpected native crash"
            )
            dismiss(gamebaseError, false)
            return true
        }

        /**
         * Logged only; the request is left to WebViewClient's default handling.
         */
        override fun onReceivedClientCertRequest(
            view: WebView?,
            request: ClientCertRequest?
        ) {
            Logger.w(TAG, "onReceivedClientCertRequest : $request")
            super.onReceivedClientCertRequest(view, request)
        }

        /**
         * Each block appended to the message begins on its own line once trimIndent is applied, so
         * the log lists the URL, code and description separately.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            var errorMessage = ""

            if (request != null) {
                errorMessage += """
                        
                        URL : ${request.url}
                        """.trimIndent()
            }

            if (error != null) {
                errorMessage += """
                        
                        ErrorCode : ${error.errorCode}
                        """.trimIndent()
                errorMessage += """
                        
                        Description : ${error.description}
                        """.trimIndent()
            }

            Logger.d(TAG, "onReceivedError > $errorMessage")

            // errorCode is a WebViewClient ERROR_ constant, falling back to ERROR_UNKNOWN when no
            // error object is given.
            val urlString = request?.url?.toString()
            val errorCode = error?.errorCode ?: WebViewClient.ERROR_UNKNOWN

            // Every error is logged along with a reload action for this view, whether or not the
            // popup closes.
            WebViewErrorLogger.log(urlString, errorCode, ReloadWebViewAction(view))
            super.onReceivedError(view, request, error)

            // Only main-frame failures can dismiss the popup; failed subresources are logged only.
            if (shouldDismissOnHttpError(request?.isForMainFrame == true)) {
                val errorDescription = WebViewUtils.describeError(errorCode, "${error?.description}")
                val gamebaseException = GamebaseException(
                    "WebViewBaseClient.onReceivedError",
                    errorCode,
                    errorDescription
                )
                val gamebaseError = GamebaseError.newError(
                    DOMAIN,
                    7003,
                    gamebaseException
                )
                dismiss(gamebaseError, false)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView?, errorCode: Int, inDescription: String?, inFailingUrl: String?) {
            // 실제 처리는 위의 onReceivedError 에서 함.
        }

        /**
         * Here errorCode is the HTTP status. For example, a main-frame 404 with closeOnHttpError
         * set dismisses with 7003, carrying code 404.
         */
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            val errorMessage = StringBuilder()
            if (request != null) {
                val url = request.url
                if (url != null) {
                    errorMessage.append("url : $url")
                }
            }
            if (errorResponse != null) {
                errorMessage.append(", http status code : " + errorResponse.statusCode)
            }
            Logger.d(TAG, "onReceivedHttpError($errorMessage)")
            super.onReceivedHttpError(view, request, errorResponse)
            val isMainFrame = request?.isForMainFrame == true
            if (shouldDismissOnHttpError(isMainFrame)) {
                val errorCode = errorResponse?.statusCode ?: WebViewClient.ERROR_UNKNOWN
                val exception = GamebaseException(
                    "WebViewBaseClient.onReceivedHttpError",
                    errorCode,
                    "$errorResponse"
                )
                val gamebaseError = GamebaseError.newError(
                    DOMAIN,
                    7003,
                    exception
                )
                dismiss(gamebaseError, false)
            }
        }

        /**
         * Every SSL error waits on the user's choice in the dialog before the handler proceeds or
         * cancels.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            if (error != null) {
                Logger.d(TAG, "onReceivedSslError(url: " + error.url + ", ssl error: " + error + ")")
            }
            showSslErrorDialog(handler, error)
        }

        @Deprecated(
            "deprecated 되었으나, API 24미만에서 해당 함수를 불러주기 때문에 제거 불가능."
        )
        /**
         * Checks run in order: the scheme list with its callback, then the listener, then the
         * protocol handler. Each returns true to stop the load, and only when all decline does
         * default loading go ahead.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.d(TAG, "shouldOverrideUrlLoading($url)")

            if (isCustomSchemeUrl(url)) {
                onCustomSchemeEvent(url, intent.isAutoCloseByCustomScheme)
                return true
            }

            if (webViewListener?.shouldOverrideUrlLoading(view, url) == true) {
                /*
                * true가 리턴되면 현재 웹뷰에서는 더이상 처리하지 않고 앱에서 처리하겠다는 의미
                * */
                return true
            }

            if (handleCustomScheme(view, url)) {
                return true
            }

            return super.shouldOverrideUrlLoading(view, url)
        }
    }
    // UI 관련 끝

    companion object {
        private const val TAG = "GamebasePopupWebView"
        /**
         * Domain attached to every GamebaseError raised by this popup, with codes 7002, 7003 or
         * 7999.
         */
        private const val DOMAIN = "com.pridalio.android.gamebase.webview.GamebasePopupWebView"
    }
}
