/*
 * Builds GamebasePopupWebView directly on a host Activity and drives its WebViewClient by hand
 * through Robolectric's WebView shadow. loadPage fires onPageStarted and onPageFinished for the
 * last loaded URL, and open calls shouldOverrideUrlLoading. The popup's private webView is reached
 * by reflection. Close results go into closes and scheme events into events, and each step is
 * followed by idle() so main-looper work has run before the assertions.
 */
package com.pridalio.android.gamebase.webview

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.imagenotice.view.startTimeoutJob
import com.pridalio.android.gamebase.util.runOnMainThread
import com.pridalio.android.gamebase.webprotocol.WebProtocols
import com.pridalio.android.gamebase.webview2.WebViewIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PopupWebViewTest {
    private val closes = mutableListOf<GamebaseException?>()
    private val events = mutableListOf<String?>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each host's ActivityManager shadow reports a memory class of 256 and 512 MB of available
     * memory (512L shl 20 bytes).
     */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        val activityManager = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryClass(256)
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 512L shl 20 })
    }

    /**
     * webView is a private field, so it is read by reflection.
     */
    private fun webViewOf(popup: GamebasePopupWebView): WebView =
        GamebasePopupWebView::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(popup) as WebView

    private fun loadPage(webView: WebView) {
        // Both callbacks get lastLoadedUrl, the URL the popup asked the WebView to load; nothing
        // is actually fetched.
        shadowOf(webView).webViewClient.onPageStarted(webView, shadowOf(webView).lastLoadedUrl, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        idle()
    }

    @Suppress("DEPRECATION")
    private fun open(webView: WebView, url: String) =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)

    private fun show(activity: Activity, intent: WebViewIntent, configuration: WebViewPopupConfiguration = WebViewPopupConfiguration.newBuilder().build()) =
        GamebasePopupWebView(activity, intent, configuration, GamebaseCallback { closes.add(it) }, listOf("mygame://"),
            GamebaseDataCallback { data, _ -> events.add(data) }).also { idle() }

    @Test
    fun popupWebViewShowsThePageHandsSchemesOnAndClosesByItsButton() {
        val activity = host()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val intent = WebViewIntent().apply {
            setUrl("https://example.com/popup")
            setTitleText("Popup")
            setAutoCloseByCustomScheme(false)
            setWebProtocols(WebProtocols())
        }
        val popup = show(activity, intent)
        val webView = webViewOf(popup)
        assertEquals("https://example.com/popup", shadowOf(webView).lastLoadedUrl)

        // the popup and its dimmed background appear once the page has loaded
        val before = content.childCount
        loadPage(webView)
        assertEquals(before + 1, content.childCount)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // A visible decorView shows that the window was actually shown, not just created.
        assertEquals(View.VISIBLE, dialog.window!!.decorView.visibility)
        assertEquals("Popup", dialog.findViewById<TextView>(R.id.title_view).text.toString())

        // the caller's scheme goes to the event callback; the popup's own protocol is handled in place
        assertTrue(open(webView, "mygame://reward?id=1"))
        assertEquals(listOf<String?>("mygame://reward?id=1"), events)
        assertTrue(open(webView, "gamebase://showwebview"))
        assertFalse(open(webView, "https://example.com/other"))

        dialog.findViewById<View>(R.id.close_button).performClick()
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
        assertFalse(dialog.isShowing)
        // The dimmed background is removed again on close.
        assertEquals(before, content.childCount)
    }

    @Test
    fun popupBackKeyFollowsTheBackPressAction() {
        val activity = host()
        val ignoring = show(activity, WebViewIntent().apply { setUrl("https://example.com/a"); setBackKeyAction(BackPressAction.IGNORE) })
        // With IGNORE the back press neither closes the popup nor reports anything.
        ignoring.onBackPressed(BackPressAction.IGNORE, webViewOf(ignoring))
        idle()
        assertTrue(closes.isEmpty())

        val goingBack = show(activity, WebViewIntent().apply { setUrl("https://example.com/b") })
        val webView = webViewOf(goingBack)
        // Two history entries give the WebView a page to go back to, so GO_BACK_OR_CLOSE goes back
        // once instead of closing.
        shadowOf(webView).pushEntryToHistory("https://example.com/a")
        shadowOf(webView).pushEntryToHistory("https://example.com/b")
        goingBack.onBackPressed(BackPressAction.GO_BACK_OR_CLOSE, webView)
        idle()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(closes.isEmpty())
        // ALWAYS_CLOSE closes even though history remains, and reports one close with no error.
        goingBack.onBackPressed(BackPressAction.ALWAYS_CLOSE, webView)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
        // The first popup is still open, so it is dismissed directly.
        ignoring.dismissPopup()
        idle()
    }

    @Test
    fun thePopupStartsTheLoadTimeoutItIsGiven() {
        val activity = host()
        // A 50 ms timeout job that posts its error into closes on the main thread; the popup
        // receives it through its configuration.
        val timeout = startTimeoutJob(50, "test") { e -> runOnMainThread { closes.add(e) } }
        show(activity, WebViewIntent().apply { setUrl("https://example.com/slow") },
            WebViewPopupConfiguration.newBuilder().setCustomTimeoutJob(timeout).build())
        // The 300 ms sleep outlasts the 50 ms timeout; since no page is ever loaded, the only
        // close is the timeout error with code 7002.
        Thread.sleep(300)
        idle()
        assertEquals(7002, closes.single()?.code)
    }
}
