/*
 * Drives BanPopup on its own, without Gamebase. show starts BanPopupActivity for result, and
 * handleActivityResult runs the close action only for that request's code and only once. The
 * started screen, built from the same intent, shows the ban message in an alert, and its positive
 * button finishes it with RESULT_OK. Without an activity, show runs the close action at once.
 */
package com.pridalio.android.gamebase.auth

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import com.pridalio.android.gamebase.BanPopup
import com.pridalio.android.gamebase.auth.data.BanInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BanPopupTest {

    @Test
    fun thePopupShowsTheBanAndItsCloseActionRunsOnceWhenItsOwnScreenReturns() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = BanPopup()
        var closed = 0
        popup.show(activity, BanInfo().apply { message = "cheating" }, Runnable { closed++ })

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BanPopup.BanPopupActivity::class.java.name, started.intent.component?.className)
        // A result for a different request code is ignored.
        popup.handleActivityResult(started.requestCode + 1, Activity.RESULT_OK, null)
        assertEquals(0, closed)
        popup.handleActivityResult(started.requestCode, Activity.RESULT_OK, null)
        // A second result for the same request does not run the close action again.
        popup.handleActivityResult(started.requestCode, Activity.RESULT_OK, null)
        assertEquals(1, closed)

        // the screen shows the server's message; its button closes it with a result
        val screen = Robolectric.buildActivity(BanPopup.BanPopupActivity::class.java, started.intent).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("cheating", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The main looper is idled so the finish the button click causes has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun withoutAnActivityTheCloseActionRunsAtOnce() {
        var closed = false
        // With a null activity nothing can be started, and the action has already run when show
        // returns.
        BanPopup().show(null, BanInfo(), Runnable { closed = true })
        assertTrue(closed)
    }
}
