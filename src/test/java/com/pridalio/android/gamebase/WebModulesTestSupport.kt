package com.pridalio.android.gamebase

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.webview.GamebasePopupWebView
import com.pridalio.android.gamebase.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.gameserver.StandInGameServer

/**
 * The web-facing jobs run as a game runs them: Gamebase.initialize against the stand-in game
 * server, whose launching info names the contact, game notice and terms pages it serves.
 */
abstract class WebModulesTestSupport {
    protected val server = StandInGameServer()
    protected lateinit var activity: Activity
    protected val closes = mutableListOf<GamebaseException?>()
    protected val events = mutableListOf<String?>()
    protected val onClose = GamebaseCallback { closes.add(it) }
    protected val onEvent = GamebaseDataCallback<String> { data, _ -> events.add(data) }

    @Before
    fun startGamebase() {
        // Android creates the SDK's provider at the application's start
        Robolectric.setupContentProvider(GamebaseInitProvider::class.java)
        // the SDK lives on between tests, and with it its preferences: no terms agreed yet
        listOf("terms_sequence", "terms_version", "terms_update_payload").forEach { PreferencesUtil.remove(it) }
        val url = server.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the popup web view's loading progress checks the device's memory
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryClass(256)
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 512L shl 20 })
        val configuration = GamebaseConfiguration.newBuilder("standin-app", "1.0.0", "GG").setServerUrl(url).build()
        assertNull(await<LaunchingInfo> { Gamebase.initialize(activity, configuration, it) }.second)
    }

    @After
    fun stopServer() {
        Gamebase.WebView.closeWebView(activity)
        idle()
        server.close()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun loginAsGuest(): AuthToken {
        val (token, error) = await<AuthToken> { Gamebase.login(activity, "guest", it) }
        assertNull(error)
        return token!!
    }

    protected fun page(path: String) = server.httpUrl(path)

    /** The full-screen web view the last call started, created as Android would. */
    protected fun startedWebView(): ActivityController<WebViewActivity> {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
    }

    protected fun WebViewActivity.webView(): WebView = requireViewById(R.id.webview)

    /** The popup web view showing, and its web view. */
    protected fun shownPopup(): GamebasePopupWebView? =
        ActivityResultHandler::class.java.getDeclaredField("popup").apply { isAccessible = true }.get(GamebaseCore.resultHandler) as GamebasePopupWebView?

    protected fun GamebasePopupWebView.webView(): WebView =
        GamebasePopupWebView::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(this) as WebView

    /** The page's link opened in a web view, as the web view's client is asked. */
    @Suppress("DEPRECATION")
    protected fun WebView.open(url: String): Boolean = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, url).also { idle() }

    protected fun WebView.loadedUrl(): String = shadowOf(this).lastLoadedUrl
}
