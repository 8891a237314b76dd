/*
 * Drives the popup and rolling image notice managers end to end on a real Robolectric Activity.
 * Each test parses a server-style JSON answer into ImageNoticeInfo and shows it. It then plays the
 * notice's page links by reaching the current view through ImageNoticeSessionRegistry and calling
 * its webViewListener directly. Close results collect in closes and custom-scheme events in
 * events, so assertions compare whole lists. Each step that posts to the main looper is followed
 * by idle(), because dialogs, the background view and callbacks appear only after queued work
 * runs.
 */
package com.pridalio.android.gamebase.imagenotice

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import app.notice.ImageNoticeSessionRegistry
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo
import com.pridalio.android.gamebase.webview.GamebasePopupWebView
import noticemanager.ImageNoticeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImageNoticeTest {
    /**
     * Close callback results in call order; null is a close with no error, so listOf(null, null)
     * means two such closes.
     */
    private val closes = mutableListOf<GamebaseException?>()
    private val events = mutableListOf<String?>()
    private lateinit var activity: Activity
    private lateinit var content: ViewGroup

    @Before
    fun setUp() {
        PreferencesUtil.initialize(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity's content root; tests count its children to see the touch-absorbing
        // background being added and removed.
        content = activity.findViewById(android.R.id.content)
    }

    /**
     * Runs every task queued on the paused main looper, so posted UI work and callbacks take
     * effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // what the server answers to getImageNotices
    private fun info(json: String) = ValueObject.fromJson(json, ImageNoticeInfo::class.java)!!

    private val popupNotices =
        """{"hasImageNotice":true,"type":"POPUP","address":"https://notice.example.com","footerHeight":40,
           "nextPopupTimeMillis":${System.currentTimeMillis() + 3_600_000},
           "pageList":[
             {"path":"/page%3Fid%3D1","imageNoticeId":1,"imageInfo":{"width":600,"height":800}},
             {"path":"/page?id=2","imageNoticeId":2,"clickType":"custom","clickScheme":"mygame%3A%2F%2Fshop","imageInfo":{"width":800,"height":600}}]}"""

    /**
     * Passes null as the second argument and idles afterwards, so the first page's dialog exists
     * before popupDialog() is called.
     */
    private fun show(manager: ImageNoticeManager, notices: ImageNoticeInfo) {
        manager.show(activity, null, notices, GamebaseCallback { closes.add(it) }, GamebaseDataCallback { data, _ -> events.add(data) })
        idle()
    }

    /** The popup web view of the notice on screen (it shows itself once its page has loaded). */
    private fun popupDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertFalse(shadowOf(it).hasBeenDismissed()) }

    /**
     * ShadowDialog keeps the dismissed flag after dismiss, so a dialog captured earlier can still
     * be checked later.
     */
    private fun Dialog.isClosed() = shadowOf(this).hasBeenDismissed()

    /** The page link handler of the notice on screen, as its popup web view calls it. */
    private fun openOnNotice(url: String): Boolean {
        // The registry is keyed by the current sessionCounter value, so this finds the notice
        // shown most recently; the !! fails the test when none is registered.
        val view = ImageNoticeSessionRegistry.getCurrentImageNotice(ImageNoticeSessionRegistry.sessionCounter.get())!!
        // webViewListener is a private field, so reflection reads it from the view's runtime
        // class; renaming that field breaks every test that uses this helper.
        val listener = view.javaClass.getDeclaredField("webViewListener").apply { isAccessible = true }.get(view)
        // The WebView argument is null; the returned Boolean says whether the listener took the
        // URL.
        val handled = (listener as GamebasePopupWebView.WebViewListener).shouldOverrideUrlLoading(null, url)
        idle()
        return handled
    }

    @Test
    fun popupNoticesShowPageByPageAndClose() {
        val before = content.childCount
        show(PopupImageNoticeManager(), info(popupNotices))
        val first = popupDialog()
        assertEquals(before + 1, content.childCount) // the touch-absorbing background

        // "never show today" closes the first page and the second one follows
        assertTrue(openOnNotice("gamebase://imagenotice?action=nevershowtoday"))
        assertTrue(first.isClosed())
        val second = popupDialog()
        // An identity check: the second page gets a new Dialog rather than reusing the first.
        assertTrue(second !== first)

        // a custom click hands the scheme on and closes the notices
        assertTrue(openOnNotice("gamebase://imagenotice?action=click"))
        // The percent-encoded clickScheme arrives in events decoded.
        assertEquals(listOf<String?>("mygame://shop"), events)
        assertEquals(listOf<GamebaseException?>(null), closes)
        assertTrue(second.isClosed())
        // The background view goes away together with the last page.
        assertEquals(before, content.childCount)

        // shown again the same day, the first page stays hidden; closing ends the session
        val manager = PopupImageNoticeManager()
        show(manager, info(popupNotices))
        assertTrue(openOnNotice("gamebase://dismiss"))
        assertEquals(listOf<GamebaseException?>(null, null), closes)
        assertEquals(before, content.childCount)
    }

    @Test
    fun closingImageNoticesAlsoDropsThePagesNotYetShown() {
        val before = content.childCount
        val manager = PopupImageNoticeManager()
        show(manager, info(popupNotices.replace("\"imageNoticeId\":1", "\"imageNoticeId\":5").replace("\"imageNoticeId\":2", "\"imageNoticeId\":6")))
        val first = popupDialog()
        manager.close(null)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
        assertTrue(first.isClosed())
        // The latest dialog is still the first one, which shows the second page was never put up
        // after close.
        assertTrue(ShadowDialog.getLatestDialog() === first)
        assertEquals(before, content.childCount)
    }

    /**
     * The single openUrl page has a percent-encoded clickScheme, which the test expects decoded in
     * the browser intent.
     */
    private val rollingNotices = """{"hasImageNotice":true,"type":"ROLLING","rollingImageNoticeId":7,
        "address":"https://notice.example.com/rolling?lang=en","footerHeight":40,
        "pageList":[{"imageNoticeId":11,"clickType":"openUrl","clickScheme":"https%3A%2F%2Fexample.com%2Fevent"}]}"""

    @Test
    fun rollingNoticeShowsOpensItsLinksAndCloses() {
        val manager = RollingImageNoticeManager()
        show(manager, info(rollingNotices))
        val dialog = popupDialog()

        // The click names id 11, the only imageNoticeId in pageList.
        assertTrue(openOnNotice("gamebase://imagenotice?action=click&id=11"))
        // An openUrl click starts an ACTION_VIEW intent from the host activity instead of
        // reporting to events.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/event", browser.dataString)

        manager.close(null)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
        assertTrue(dialog.isClosed())
    }

    @Test
    fun rollingNoticeWithoutItsIdClosesWithError8003() {
        // Removing rollingImageNoticeId together with its trailing comma keeps the JSON valid;
        // single() also checks that the close callback fired exactly once.
        show(RollingImageNoticeManager(), info(rollingNotices.replace("\"rollingImageNoticeId\":7,", "")))
        assertEquals(8003, closes.single()?.code)
    }
}
