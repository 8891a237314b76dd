/*
 * The core's handler of web pages and of activity results. showWebView opens a page full screen
 * (WebViewActivity) or, given a popup configuration, in a popup web view over the activity; either
 * way the page's look comes from the GamebaseWebViewConfiguration, copied into a WebViewIntent.
 * closeWebView closes the one showing. openWebBrowser hands a URL to the device's browser.
 * Activity results the host passes to Gamebase.onActivityResult reach onActivityResult: the
 * permission requests of PermissionsUtil and the popup's file uploads are answered from there.
 * Each page opened is told to the internal report, and so is a page opened over one still showing.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.util.PermissionsUtil
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.webprotocol.WebProtocols
import com.pridalio.android.gamebase.webview.BackPressAction
import com.pridalio.android.gamebase.webview.GamebasePopupWebView
import com.pridalio.android.gamebase.webview.WebViewActivity
import com.pridalio.android.gamebase.webview.WebViewPopupConfiguration
import com.pridalio.android.gamebase.webview2.WebViewIntent
import listener.LaunchingInfoListener
import java.util.Locale

class ActivityResultHandler : LaunchingInfoListener {
    private var appContext: Context? = null
    private var popup: GamebasePopupWebView? = null
    /** The page showing, from its opening to its close callback. */
    private var shownUrl: String? = null

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /** The web views need nothing from the launching info. */
    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PermissionsUtil.onActivityResult(requestCode, resultCode, data)
        popup?.onActivityResult(requestCode, resultCode, data)
    }

    fun openWebBrowser(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Logger.w(TAG, "openWebBrowser() : no app opens $url")
        }
    }

    fun showWebView(
        activity: Activity,
        url: String,
        configuration: GamebaseWebViewConfiguration?,
        popupConfig: WebViewPopupConfiguration?,
        backPressAction: BackPressAction,
        onCloseCallback: GamebaseCallback?,
        schemeList: List<String>?,
        onEvent: GamebaseDataCallback<String>?
    ) {
        val report = getInternalReport(appContext)
        shownUrl?.let { report?.reportWebViewOpenedNewBrowser(it, url, configuration) }
        report?.reportWebViewOpen(url, configuration, null)
        shownUrl = url

        val intent = WebViewIntent(activity, WebViewActivity::class.java).apply {
            setUrl(url)
            setBackKeyAction(backPressAction)
            setWebProtocols(WebProtocols())
            setGamebaseDebugMode(GamebaseSystemInfo.getInstance().isDebugMode)
            configuration?.let { copy(it) }
        }
        val onClose = GamebaseCallback { e ->
            shownUrl = null
            onCloseCallback?.onCallback(e)
        }
        if (popupConfig != null) {
            // The popup is forgotten before the callback, which may call closeWebView.
            var created: GamebasePopupWebView? = null
            created = GamebasePopupWebView(activity, intent, popupConfig,
                GamebaseCallback { e -> if (popup === created) popup = null; onClose.onCallback(e) }, schemeList.orEmpty(), onEvent)
            popup = created
        } else {
            WebViewActivity.show(activity, intent, onClose, schemeList, onEvent)
        }
    }

    fun closeWebView(activity: Activity) {
        popup?.also { popup = null }?.dismissPopup() ?: WebViewActivity.close()
    }

    /** Whether a web view can load the URL (an http or https address). */
    fun isSupportedUrl(url: String?): Boolean =
        url != null && Uri.parse(url).scheme?.lowercase(Locale.ROOT) in listOf("http", "https")

    /** Loads the page in a web view of the game's own, when a web view can load it. */
    fun attachWebView(view: WebView?, url: String?) {
        if (view == null || url == null || !isSupportedUrl(url)) {
            Logger.w(TAG, "attachWebView() : cannot load $url")
            return
        }
        view.loadUrl(url)
    }

    /** Copies the configuration's values; colours, sizes and images only when they were set. */
    private fun WebViewIntent.copy(configuration: GamebaseWebViewConfiguration) {
        setTitleText(configuration.titleText)
        setFixedFontSize(configuration.isFixedFontSize)
        setBackgroundColor(configuration.backgroundColor)
        setNavigationBarTitleColor(configuration.navigationBarTitleColor)
        setNavigationBarVisible(configuration.isNavigationBarVisible)
        setBackButtonVisible(configuration.isBackButtonVisible)
        setAutoCloseByCustomScheme(configuration.isAutoCloseByCustomScheme)
        setRenderOutsideSafeArea(configuration.isRenderOutsideSafeArea)
        setReloadOnRotate(configuration.isReloadOnRotate)
        configuration.navigationBarColor.takeIf { it != Int.MIN_VALUE }?.let { setNavigationBarColor(it) }
        configuration.navigationBarIconTintColor.takeIf { it != Int.MIN_VALUE }?.let { setNavigationBarIconTintColor(it) }
        configuration.cutoutAreaColor.takeIf { it != Int.MIN_VALUE }?.let { setCutoutAreaColor(it) }
        configuration.navigationBarHeight.takeIf { it != -1 }?.let { setNavigationBarHeight(it) }
        configuration.backButtonImageResource.takeIf { it != 0 }?.let { setBackButtonImageResource(it) }
        configuration.closeButtonImageResource.takeIf { it != 0 }?.let { setCloseButtonImageResource(it) }
        // 0, the configuration's default, means no orientation was asked for.
        configuration.screenOrientation.takeIf { it != 0 }?.let { setScreenOrientation(it) }
    }

    companion object {
        private const val TAG = "ActivityResultHandler"
    }
}
