package com.pridalio.android.gamebase

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pridalio.android.gamebase.ui.GamebaseProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    @Test
    fun localizedStringsLoadFromTheFileThatShipsWithTheSdk() {
        val language = GamebaseLanguage()
        language.initialize(RuntimeEnvironment.getApplication())
        var ready = false
        language.waitForInitialization { ready = true }
        val deadline = System.currentTimeMillis() + 5000
        while (!ready && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(ready)

        language.displayLanguageCode = "ko"
        assertEquals("닫기", language.getLocalizedStringValue("common_close_button"))
        // a language the table lacks falls back to English; an unknown key has no text
        language.displayLanguageCode = "fr"
        assertEquals("Close", language.getLocalizedStringValue("common_close_button"))
        assertNull(language.getLocalizedStringValue("no_such_key"))
    }

    @Test
    fun progressOverlayShowsAndIsDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryClass(256)
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 512L shl 20 })
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val before = content.childCount

        val progress = GamebaseProgress()
        progress.showDefault(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, content.childCount)
        val overlay = content.getChildAt(before) as FrameLayout
        assertEquals(1, overlay.childCount)

        progress.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(before, content.childCount)
    }
}
