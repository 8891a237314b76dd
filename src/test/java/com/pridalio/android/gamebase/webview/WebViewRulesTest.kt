/*
 * Checks smaller rules behind the web views and image notices one at a time. They cover how custom
 * URIs compare, that protocol actions survive a round trip through an Intent parcel, when an image
 * notice load timeout starts counting, and how the never-show-today history hides a notice. Each
 * test builds its own objects, except the last, which reads preferences initialised on the
 * Robolectric application.
 */
package com.pridalio.android.gamebase.webview

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import app.notice.NextPopupTimeInfo
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import com.pridalio.android.gamebase.imagenotice.util.ImageNoticeUtil
import com.pridalio.android.gamebase.imagenotice.view.startTimeoutJob
import com.pridalio.android.gamebase.protocol.WebProtocolAction
import com.pridalio.android.gamebase.webprotocol.WebProtocols
import com.pridalio.android.gamebase.webview2.WebViewIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebViewRulesTest {

    @Test
    fun customUrisMatchByTheirPartsWhateverTheParameterOrder() {
        // Equality compares scheme, host and the whole set of query parameters in any order, so
        // the extra id parameter must be removed before the two match.
        val click = CustomUri("gamebase://imagenotice?id=11&action=click")
        assertNotEquals(CustomUri("gamebase://imagenotice?action=click"), click)
        // queryParameters returns a mutable map behind the URI; removing id from it changes how
        // click compares afterwards.
        assertEquals("11", click.queryParameters().remove("id"))
        assertEquals(CustomUri("gamebase://imagenotice?action=click"), click)
        assertNotEquals(CustomUri("gamebase://imagenotice?action=nevershowtoday"), click)
        // Scheme comparison ignores case.
        assertEquals(CustomUri("gamebase://dismiss"), CustomUri("GAMEBASE://dismiss"))
    }

    @Test
    fun webProtocolsKeepTheirActionsThroughTheIntentParcel() {
        var pinged = 0
        val intent = WebViewIntent().apply {
            setWebProtocols(WebProtocols().apply { setProtocol("gamebase", "ping", WebProtocolAction(1) { _, _ -> pinged++ }) })
        }
        // Writes the intent to a parcel and reads it back, as happens when the intent crosses an
        // activity start.
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The extras class loader must be set before the WebProtocols extra can be read back.
        val copy = WebViewIntent(Intent.CREATOR.createFromParcel(parcel)).apply { setExtrasClassLoader(WebProtocols::class.java.classLoader) }
        parcel.recycle()

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Extra query parameters do not stop a match on scheme and host, while an unknown host is
        // not handled, so pinged ends at 1.
        assertTrue(copy.webProtocols.shouldHandleCustomScheme(activity, null, "gamebase://ping?x=1"))
        assertFalse(copy.webProtocols.shouldHandleCustomScheme(activity, null, "gamebase://pong"))
        assertEquals(1, pinged)
    }

    @Test
    fun anImageNoticeLoadTimeoutCountsOnlyOnceItIsStarted() {
        val fired = mutableListOf<GamebaseException>()
        // The job does not run until start is called, so nothing may fire during the 200 ms sleep
        // below.
        val job = startTimeoutJob(30, "notice") { synchronized(fired) { fired.add(it) } }
        Thread.sleep(200)
        assertTrue(synchronized(fired) { fired.isEmpty() })
        job.start()
        // Polls up to 200 times at 10 ms, about two seconds in all, for the timeout to fire.
        repeat(200) { if (synchronized(fired) { fired.isEmpty() }) Thread.sleep(10) }
        // Exactly one exception fires, with code 7002.
        assertEquals(7002, synchronized(fired) { fired.single().code })
    }

    @Test
    fun neverShowTodayHidesANoticeUntilItsTimeWhileTheServerStillSendsIt() {
        PreferencesUtil.initialize(RuntimeEnvironment.getApplication())
        val now = ImageNoticeUtil.currentTimeMillis()
        // Notice 1 is hidden until an hour from now, while notice 2's saved time has already
        // passed.
        ImageNoticeUtil.saveNextPopupTime(ImageNoticeType.POPUP, NextPopupTimeInfo(1, now + 3_600_000))
        ImageNoticeUtil.saveNextPopupTime(ImageNoticeType.POPUP, NextPopupTimeInfo(2, now - 1))
        // Reloads the saved history before canShowImageNotice reads it.
        ImageNoticeUtil.refreshHistory()
        assertFalse(ImageNoticeUtil.canShowImageNotice(ImageNoticeType.POPUP, 1))
        assertTrue(ImageNoticeUtil.canShowImageNotice(ImageNoticeType.POPUP, 2))
        // History is kept per notice type, so the same id under ROLLING is not hidden.
        assertTrue(ImageNoticeUtil.canShowImageNotice(ImageNoticeType.ROLLING, 1))

        // a notice the server no longer sends leaves the history
        ImageNoticeUtil.updateImageNoticeIds(ImageNoticeType.POPUP, listOf(2))
        // Leaving id 1 out of the server's list drops its saved time, so it can show again.
        assertTrue(ImageNoticeUtil.canShowImageNotice(ImageNoticeType.POPUP, 1))
    }
}
