/*
 * The full-screen web view. show() starts it with a WebViewIntent, whose extras give the page and
 * the look (layout, navigation bar, colours, orientation, safe area), and keeps the caller's
 * callbacks for it: a URL that starts with one of the caller's schemes goes to the scheme event
 * callback (and closes the view unless auto close is off), one of the SDK's own protocol URLs goes
 * to the intent's WebProtocols, and the close callback is called once when the activity finishes.
 * A file input of the page is answered through the uploaders, whose results come back here.
 */
package com.pridalio.android.gamebase.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.dpToPx
import app.util.setFullscreen
import app.util.setWindowLayoutMode
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.webview.uploader.FileUploader
import com.pridalio.android.gamebase.webview2.WebViewIntent
import databinding.WebviewPopupBinding
import fileupload.FileUploaderFactory
import webviewutil.WebViewUtils
import java.util.Locale

/**
 * show() parks the caller's callbacks in pendingSession, and the next onCreate takes and clears
 * them, so each Session belongs to exactly one activity. A second show() before that onCreate
 * replaces the parked Session.
 */
class WebViewActivity : Activity() {
    /** Told when the page's pending file input has been answered (with files or with nothing). */
    fun interface UploadListener {
        fun onUploadCancelled()
    }

    /** Told what an upload was refused (a permission, or a missing camera). */
    fun interface PermissionErrorListener {
        fun onPermissionDenied(permission: String)
    }

    /**
     * The callbacks one show() call was given. schemeList is never null here, because show() turns
     * a null list into an empty one.
     */
    private class Session(
        val closeCallback: GamebaseCallback?,
        val schemeList: List<String>,
        val schemeEventCallback: GamebaseDataCallback<String>?,
    )

    /**
     * Built from the launching intent in onCreate. Every look and behaviour setting below is read
     * from it, so it has to be set before anything else in onCreate.
     */
    private lateinit var webViewIntent: WebViewIntent
    private lateinit var binding: WebviewPopupBinding
    /**
     * Null when this activity was created without a parked Session. In that case no scheme is
     * matched and no close callback runs.
     */
    private var session: Session? = null
    /**
     * The last orientation seen, so onConfigurationChanged reloads only on a real rotation and not
     * on other configuration changes.
     */
    private var orientation = Configuration.ORIENTATION_UNDEFINED
    /**
     * The page's pending file input. It is answered with null when a newer chooser replaces it or
     * when the activity is destroyed.
     */
    private var fileUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The uploader made for the latest file input. onActivityResult forwards results to it, and
     * onDestroy dismisses it.
     */
    private var fileUploader: FileUploader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webViewIntent = WebViewIntent(intent)
        // The parked Session is taken and the static slot is emptied in one step, so no later
        // activity can pick up the same callbacks.
        session = pendingSession.also { pendingSession = null }
        // Recorded so that close() can finish this activity. onDestroy clears it only if no newer
        // activity has replaced it.
        current = this
        orientation = resources.configuration.orientation

        // UNSPECIFIED doubles as the "not set" default, so the requested orientation changes only
        // when the intent names one.
        val screenOrientation = webViewIntent.getScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestedOrientation = screenOrientation
        }
        if (webViewIntent.isRenderOutsideSafeArea) {
            setWindowLayoutMode(window)
            setFullscreen(window)
        }
        // Int.MIN_VALUE marks "no colour" here and for the navigation bar colours below, so a
        // colour whose value is exactly Int.MIN_VALUE is treated as unset.
        val cutoutAreaColor = webViewIntent.cutoutAreaColor
        if (cutoutAreaColor != Int.MIN_VALUE) {
            window.decorView.setBackgroundColor(cutoutAreaColor)
        }

        binding = WebviewPopupBinding.inflate(layoutInflater, webViewIntent.getLayoutResourceId(R.layout.webview_popup))
        setContentView(binding.root)
        // The navigation bar is set up before the web view loads, because updateTitle and
        // updateBackButtonVisibility read binding and webViewIntent, which are both assigned just
        // above.
        initNavigationBar()
        initWebView(binding.webview)
    }

    private fun initNavigationBar() {
        binding.navigationBar.visibility = if (webViewIntent.isNavigationBarVisible) View.VISIBLE else View.GONE
        // -1 means the intent gives no height. A given height is in dp, so 48 becomes 48 × density
        // pixels, which is 144 on a 3.0-density screen.
        val navigationBarHeight = webViewIntent.getNavigationBarHeight(-1)
        if (navigationBarHeight > 0) {
            binding.navigationBar.layoutParams.height = navigationBarHeight.dpToPx(this)
        }
        val navigationBarColor = webViewIntent.getNavigationBarColor(Int.MIN_VALUE)
        if (navigationBarColor != Int.MIN_VALUE) {
            binding.navigationBar.setBackgroundColor(navigationBarColor)
        }
        val iconTintColor = webViewIntent.getNavigationBarIconTintColor(Int.MIN_VALUE)
        if (iconTintColor != Int.MIN_VALUE) {
            binding.backButtonImage.setColorFilter(iconTintColor)
            binding.closeButtonImage.setColorFilter(iconTintColor)
        }
        // The default images stay as the layout has them; only a different resource replaces a
        // button image.
        if (webViewIntent.backButtonImageResource != WebViewIntent.DEFAULT_BACK_BUTTON_IMAGE_RESOURCE) {
            binding.backButtonImage.setImageResource(webViewIntent.backButtonImageResource)
        }
        if (webViewIntent.closeButtonImageResource != WebViewIntent.DEFAULT_CLOSE_BUTTON_IMAGE_RESOURCE) {
            binding.closeButtonImage.setImageResource(webViewIntent.closeButtonImageResource)
        }
        // The on-screen back button obeys the same BackPressAction as the hardware key, so with
        // IGNORE it does nothing even when it is visible.
        binding.backButton.setOnClickListener { onBackPressed() }
        // finish() leads to onDestroy with isFinishing true, which is where the close callback
        // runs.
        binding.closeButton.setOnClickListener { finish() }
        binding.titleView.setTextColor(webViewIntent.getNavigationBarTitleColor(Color.WHITE))
        // The title starts as the intent's title, or empty. The page's own title arrives later
        // through ChromeClient. The back button starts hidden because nothing has loaded yet.
        updateTitle(null)
        updateBackButtonVisibility()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView) {
        // Client routes every navigation through handleUrl. ChromeClient supplies the page title
        // and the file inputs.
        webView.webViewClient = Client()
        webView.webChromeClient = ChromeClient()
        webView.setBackgroundColor(webViewIntent.backgroundColor)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.allowContentAccess = true
        if (webViewIntent.isFixedFontSize) {
            // A textZoom of 100 keeps text at its CSS size whatever the system font scale is.
            webView.settings.textZoom = 100
        }
        // Remote debugging of web contents follows the SDK's debug mode. This setting is static,
        // so it applies to every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(webViewIntent.isGamebaseDebugMode)

        val url = webViewIntent.url
        // A DEFAULT_HTML page loads the intent's HTML with url only as its base, so handleUrl is
        // not asked about it. For other pages, the first URL is checked here, because loadUrl does
        // not pass through shouldOverrideUrlLoading. A URL handled here is never loaded.
        if (webViewIntent.pageTypeCode.equals("DEFAULT_HTML", ignoreCase = true)) {
            webView.loadDataWithBaseURL(url, webViewIntent.htmlString ?: "", "text/html", "utf-8", null)
        } else if (url != null && !handleUrl(webView, url)) {
            webView.loadUrl(url)
        }
    }

    /** The caller's schemes first, then the SDK's own protocols; true when the URL was handled. */
    private fun handleUrl(view: WebView?, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val session = session
        if (session?.schemeEventCallback != null &&
            session.schemeList.any { url.lowercase(Locale.ROOT).startsWith(it.lowercase(Locale.ROOT)) }
        ) {
            session.schemeEventCallback.onCallback(url, null)
            // With auto close, the activity finishes after the callback, so the close callback
            // follows the scheme event.
            if (webViewIntent.isAutoCloseByCustomScheme) finish()
            return true
        }
        // A null WebProtocols or an unmatched URL gives false, which lets the web view load the
        // URL as usual.
        return webViewIntent.webProtocols?.shouldHandleCustomScheme(this, view, url) == true
    }

    private fun updateTitle(pageTitle: String?) {
        // A non-empty title from the intent always wins. Otherwise the page's title is used, and a
        // null page title leaves the title empty.
        binding.titleView.text = webViewIntent.titleText?.takeIf { it.isNotEmpty() } ?: pageTitle
    }

    private fun updateBackButtonVisibility() {
        val canGoBack = binding.webview.canGoBack()
        // The button shows only when the intent allows it and the page has history. INVISIBLE,
        // unlike GONE, keeps the button's space in the layout.
        binding.backButton.visibility =
            if (webViewIntent.isBackButtonVisible(true) && canGoBack) View.VISIBLE else View.INVISIBLE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With GO_BACK_OR_CLOSE, after following one link the first press returns to the first
        // page and the second press closes the view.
        when (webViewIntent.backKeyAction) {
            BackPressAction.IGNORE -> Logger.d(TAG, "onBackPressed() -> ignore Back Key")
            BackPressAction.GO_BACK_OR_CLOSE -> if (binding.webview.canGoBack()) binding.webview.goBack() else finish()
            BackPressAction.ALWAYS_CLOSE -> finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The page reloads only on an actual orientation change, and only when the intent asks for
        // it.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            if (webViewIntent.isReloadOnRotate) binding.webview.reload()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive with no uploader, because no file input has been opened, are
        // ignored.
        val uploader = fileUploader ?: return
        when (requestCode) {
            // Results with these two request codes go to the uploader, together with the pending
            // file callback for it to answer.
            38601, 38602 -> uploader.onActivityResult(requestCode, resultCode, data, fileUploadCallback)
            // Request code 10 arrives as an activity result carrying "permissions" and
            // "grantResults" extras and is passed on as a permission result. Missing extras become
            // empty arrays.
            10 -> uploader.onRequestPermissionsResult(
                this,
                requestCode,
                data?.getStringArrayExtra("permissions") ?: emptyArray(),
                data?.getIntArrayExtra("grantResults") ?: intArrayOf(),
            )
        }
    }

    override fun onDestroy() {
        // Before the web view is destroyed, any pending file input is answered with null, so the
        // page's input is not left waiting.
        fileUploader?.onDismiss(this)
        fileUploadCallback?.onReceiveValue(null)
        fileUploadCallback = null
        binding.webview.destroy()
        // The identity check keeps a newer activity's reference when an older activity is
        // destroyed later.
        if (current === this) current = null
        // Only a finishing activity runs the close callback. Clearing session makes sure it runs
        // at most once.
        if (isFinishing) {
            session?.closeCallback?.onCallback(null)
            session = null
        }
        super.onDestroy()
    }

    private inner class Client : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = handleUrl(view, url)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Logger.d(TAG, "onPageStarted($url)")
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // The back button is refreshed both when a load finishes and when history is updated,
            // so it follows history changes either way.
            updateBackButtonVisibility()
            super.onPageFinished(view, url)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            updateBackButtonVisibility()
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            updateTitle(title)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // A chooser that opens while another is pending first answers the old callback with
            // null, then takes the new one.
            fileUploadCallback?.onReceiveValue(null)
            fileUploadCallback = filePathCallback
            val activity = this@WebViewActivity
            // The factory builds an uploader from the chooser's params, and upload starts it at
            // once with the page's callback.
            fileUploader = FileUploaderFactory.create(
                activity,
                fileChooserParams,
                { fileUploadCallback = null },
                { WebViewUtils.showUploadedFile(activity, it) },
            ).also { it.upload(activity, filePathCallback, fileChooserParams) }
            // Returning true tells the web view that this activity handles the chooser and will
            // answer filePathCallback.
            return true
        }
    }

    companion object {
        private const val TAG = "WebViewActivity"
        /**
         * These static slots hand the Session from show() to onCreate and let close() reach the
         * showing activity.
         */
        private var pendingSession: Session? = null
        private var current: WebViewActivity? = null

        /**
         * Opens the full-screen web view from the activity. The close callback is called once, with
         * null, when it closes; URLs that start with one of schemeList go to schemeEventCallback.
         */
        @JvmStatic
        fun show(
            activity: Activity,
            intent: WebViewIntent,
            closeCallback: GamebaseCallback?,
            schemeList: List<String>?,
            schemeEventCallback: GamebaseDataCallback<String>?,
        ) {
            // This overwrites any Session that no onCreate has taken yet.
            pendingSession = Session(closeCallback, schemeList.orEmpty(), schemeEventCallback)
            intent.setClass(activity, WebViewActivity::class.java)
            // The intent already carries the extras onCreate reads; only its target class is set
            // here.
            activity.startActivity(intent)
        }

        /** Closes the full-screen web view that is showing; false when none is. */
        @JvmStatic
        fun close(): Boolean {
            // Without a showing activity nothing is finished. Otherwise finish() leads to the
            // close callback in onDestroy.
            val activity = current ?: return false
            activity.finish()
            return true
        }
    }
}
