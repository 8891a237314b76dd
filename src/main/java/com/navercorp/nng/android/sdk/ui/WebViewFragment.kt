/*
 * Hosts a configured WebView inside a stack view and acts as its own client listener, so page
 * events drive a two-step sign-in handoff for lounge board detail pages. onRestorePending takes a
 * URL or a PendingAction. For a detail URL, it stores the URL as oauthLandingUrl and loads an auth
 * URL from the community web service instead. When that page finishes, onPageFinished injects a
 * script that passes a bearer token (or "null") and the landing URL. If onProgressChanged first
 * reported -1 without an error, the landing URL is loaded directly instead. createView builds
 * webView and then calls onRestorePending itself, so it must run before anything is loaded.
 */
package com.navercorp.nng.android.sdk.ui

import logging.LoggerFactory

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.PendingAction
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityWebService
import com.navercorp.nng.android.sdk.ui.webkit.VideoEnabledWebView

import api.CommunityApi

import app.banner.ui.SwipeRefreshBridge

import app.stack.BaseStackView

import app.http.RetrofitFactory

import app.webview.NNGWebChromeClient
import app.webview.NNGWebViewClient
import app.webview.WebViewListener

import app.webview2.ExternalHostUriPlugin
import app.webview2.ExternalSchemePlugin
import app.webview2.LogoutUrlPlugin
import app.webview2.NaverGamePagePlugin
import app.webview2.NaverLoginPlugin
import app.webview2.NaverReportPlugin
import app.webview2.NngClosePlugin
import app.webview2.WebServicePlugin
import app.webview2.WebViewContainer
import app.webview2.WebViewFileUploader

/**
 * Implements its own client listener and plugin host, so webViewClient, webChromeClient and the
 * plugins all call back into this instance.
 */
internal class WebViewFragment : BaseStackView, WebViewContainer, WebServicePlugin, WebViewListener {
    lateinit var root: View
    lateinit var webView: VideoEnabledWebView
    var pageFinishedListener: WebViewListener? = null
    lateinit var swipeLayout: SwipeRefreshLayout
    lateinit var webViewClient: NNGWebViewClient
    lateinit var webViewFileUploader: WebViewFileUploader
    lateinit var webChromeClient: NNGWebChromeClient
    var loadingTime: Long = 0

    var firstLoadingUrl: String? = null
    /**
     * Lounge detail URL waiting for the auth page to finish; while it is non-empty, the next
     * onPageFinished injects the onLoadDetail script.
     */
    var oauthLandingUrl: String? = null
    /**
     * Landing URL to open directly on the next page finish; it is moved here from oauthLandingUrl
     * when progress reports -1 without an error.
     */
    var fallbackUrl: String? = null
    var apiServiceViewModel = CommunityApi.create()
    /**
     * Name under which the SwipeRefreshBridge is exposed to page scripts; it is read only in
     * createView, so it must be changed before that runs.
     */
    var JAVASCRIPT_INTERFACE_ANDROID = "NngSdk"
    var useCookieManager = true
    var initialized = false

    private val logger2 = LoggerFactory.create("WegView")


    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)


    override fun onPageStarted(
        webView: WebView,
        url: String?,
    ) {
        loadingTime = System.currentTimeMillis()
        // A new navigation ends any pull-to-refresh spinner that is still showing.
        swipeLayout.isRefreshing = false
        pageFinishedListener?.onPageStarted(webView, url)
    }

    override fun onPageFinished(
        webView: WebView,
        url: String?,
    ) {
        System.currentTimeMillis()
        when {
            // With no pending landing URL, a non-empty fallback is loaded once and then cleared,
            // so the load it triggers finishes without coming back here.
            oauthLandingUrl.isNullOrEmpty() ->
                fallbackUrl?.let {
                    if (it.isNotEmpty()) {
                        webView.loadUrl(it)
                        firstLoadingUrl = fallbackUrl
                        fallbackUrl = null
                    }
                }

            else -> {
                val javascriptUrl =
                    when {
                        // The token is sent only when the finished page matches the origin of
                        // firstLoadingUrl, which still holds the auth URL at this point; otherwise
                        // the page receives the literal string "null". Both calls dereference
                        // currentActivity with !!, so it must be set.
                        NaverLoginFacade.isLoggedIn(AppContext.currentActivity!!) &&
                            isSameOrigin(url, firstLoadingUrl) -> {
                            val token = "Bearer " + NaverLoginFacade.getAccessToken(AppContext.currentActivity!!)
                            "javascript:window.nng.onLoadDetail(\"$token\",\"$oauthLandingUrl\");"
                        }
                        else -> "javascript:window.nng.onLoadDetail(\"null\",\"$oauthLandingUrl\");"
                    }
                webView.loadUrl(javascriptUrl)
                // Clearing oauthLandingUrl makes the injection one-shot; the next page finish
                // takes the fallback branch instead.
                firstLoadingUrl = oauthLandingUrl
                oauthLandingUrl = null
            }
        }
        pageFinishedListener?.onPageFinished(webView, url)
        if (useCookieManager) {
            CookieManager.getInstance().flush()
        }
    }

    private fun isSameOrigin(
        url: String?,
        expected: String?,
    ): Boolean {
        if (url.isNullOrEmpty() || expected.isNullOrEmpty()) return false
        val actual = Uri.parse(url)
        val requested = Uri.parse(expected)
        val host = actual.host ?: return false
        return host.equals(requested.host, ignoreCase = true) &&
            actual.scheme.equals(requested.scheme, ignoreCase = true) &&
            actual.port == requested.port
    }

    override fun onProgressChanged(
        view: WebView,
        newProgress: Int,
        isError: Boolean,
    ) {
        // A progress value of -1 without an error moves a pending landing URL to fallbackUrl, so
        // onPageFinished loads it directly instead of injecting the token script.
        if (newProgress == -1 && !isError) {
            if (!oauthLandingUrl.isNullOrEmpty()) {
                fallbackUrl = oauthLandingUrl
                oauthLandingUrl = null
            }
        }

        pageFinishedListener?.onProgressChanged(webView, newProgress, isError)
    }


    override fun createView(inflater: LayoutInflater): View {
        root = inflater.inflate(R.layout.frag_webview, this, true)

        // swiperefreshlayout
        swipeLayout = root.findViewById(R.id.nng_refresh_layout)

        webView = root.findViewById(R.id.nng_webview)
        webView.settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Marks the SDK in the user agent by extending the " wv" token; if that token is absent,
        // the string is left unchanged.
        webView.settings.userAgentString =
            webView.settings.userAgentString.replace(
                " wv",
                " wv nng-1.3.8",
            )
        webView.setVerticalScrollbarOverlay(true)
        webView.setHorizontalScrollbarOverlay(true)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.requestFocus()

        // webview refresh
        val bridge = SwipeRefreshBridge(swipeLayout)
        // Lets page scripts reach the refresh layout through the bridge, under the name held in
        // JAVASCRIPT_INTERFACE_ANDROID.
        webView.addJavascriptInterface(bridge, JAVASCRIPT_INTERFACE_ANDROID)

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)

        webView.getSettings().useWideViewPort = true
        webView.getSettings().setEnableSmoothTransition(true)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.nng_webview_background, null))
        apiServiceViewModel = CommunityApi.create()

        if (useCookieManager) {
            // Cookie setup failures are caught and ignored, so the view still builds without
            // cookie support.
            try {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            } catch (e: Exception) {
            }
        }

        // The plugins are registered on the client in this order, and each one receives this view
        // as its container.
        this.webViewClient = NNGWebViewClient(this)
        this.webViewClient.addPlugin(ExternalHostUriPlugin(this))
        this.webViewClient.addPlugin(NaverLoginPlugin(this))
        this.webViewClient.addPlugin(NaverReportPlugin(this))
        this.webViewClient.addPlugin(LogoutUrlPlugin(this))
        this.webViewClient.addPlugin(NngClosePlugin(this))
        this.webViewClient.addPlugin(NaverGamePagePlugin(this))
        this.webViewClient.addPlugin(ExternalSchemePlugin(this))

        this.webViewFileUploader = WebViewFileUploader(AppContext.activity)
        this.webViewClient.listener = this
        this.webChromeClient = NNGWebChromeClient()
        this.webChromeClient.listener = this
        this.webChromeClient.activity = AppContext.activity
        this.webChromeClient.fileUploader = webViewFileUploader
        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(webChromeClient)

        // Pull-to-refresh reloads the current page; onPageStarted then stops the spinner.
        swipeLayout.setOnRefreshListener {
            webView.reload()
        }
        initialized = true
        // Replays a URL that was stored before the view existed, now that webView can load it; a
        // null URL matches no branch and does nothing.
        onRestorePending(firstLoadingUrl)
        return root
    }

    override fun onInit(args: Bundle?) {
        logger2.debug("onCreate")
    }


    override fun attachKeyboardListener(
        view: View?,
        preferences: Bundle?,
    ) {
        super.attachKeyboardListener(view, preferences)
    }

    override fun getAnchorViewUsingByKeyboardDetector(): View {
        return swipeLayout
    }

    override fun getParentActivity(): Activity {
        return AppContext.activity!!
    }

    /**
     * Accepts a String URL to load or a PendingAction to run; any other value, including null, is
     * ignored.
     */
    override fun onRestorePending(preference: Any?) {
        when (preference) {
            is String -> {
                firstLoadingUrl = preference
                // request token
                if (firstLoadingUrl?.contains("/sdk_lounge/") == true &&
                    firstLoadingUrl?.contains("/board/detail/") == true
                ) {
                    oauthLandingUrl = firstLoadingUrl
                    // The factory must be initialized before the service is created; the auth URL
                    // it returns replaces firstLoadingUrl and is the URL that actually gets
                    // loaded.
                    RetrofitFactory.lock.ensureInitialized()
                    firstLoadingUrl =
                        (RetrofitFactory.createService(
                            NNGCommunityWebService,
                        ) as NNGCommunityWebService.ApiService)
                            .getRequestAuthUrl()
                            .url
                }
                firstLoadingUrl?.let { webView.loadUrl(it) }
            }

            is PendingAction -> {
                preference.action()
            }
        }
    }

    override fun onStackDetached() {
        logger2.debug("onDestroy")
    }

    override fun onEnter() {
        logger2.debug("onPause")
    }

    override fun onExit() {
        logger2.debug("onResume")
    }

    override fun onAttachedPostLayout() {
        logger2.debug("onResume")
    }

    override fun onPreDetach() {
        logger2.debug("onStop")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.webView.resumeTimers()
        this.webView.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the listener before destroying the WebView so that no further events are
        // forwarded; the WebView cannot be used after destroy.
        pageFinishedListener = null
        this.webView.onPause()
        this.webView.pauseTimers()
        this.webView.destroy()
    }

    /**
     * Replaces the activity held by the chrome client; createView must have run first, since
     * webChromeClient is lateinit.
     */
    fun setParentActivityForFullscreen(activity: Activity) {
        webChromeClient.activity = activity
    }
}
