/*
 * Tests base-layer pieces of the SDK one at a time: the localized string table, the progress
 * overlay, a permission request passed through a separate activity and back to the caller, and the
 * move of stored v1 preference values into encrypted preferences at app start. Work that the SDK
 * posts to the main looper only runs when a test idles the Robolectric looper, which each test
 * does before checking results.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.app.ActivityManager
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.prefs2.EncryptedPreferences
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.activity.SimplePermissionsActivity
import com.pridalio.android.gamebase.base.util.PermissionsUtil
import com.pridalio.android.gamebase.ui.GamebaseProgress
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    @Test
    fun localizedStringsLoadFromTheFileThatShipsWithTheSdk() {
        // initialize() loads the table asynchronously. The loop below idles the main looper and
        // sleeps until the wait callback fires or 5 s pass.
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

        // The display language code picks which column of the table lookups read.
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
        // Gives the shadow ActivityManager a memory class of 256 and 536,870,912 bytes (512 shl
        // 20) of available memory, so memory queries made while the overlay is shown get nonzero
        // values.
        shadowOf(activityManager).setMemoryClass(256)
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 512L shl 20 })
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The child count before showing the overlay, so the assertions stay relative to whatever
        // the activity's content already holds.
        val before = content.childCount

        val progress = GamebaseProgress()
        progress.showDefault(activity)
        // The overlay is added by a posted task, so the looper is idled before counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, content.childCount)
        // The overlay is appended at index `before` and holds exactly one child view.
        val overlay = content.getChildAt(before) as FrameLayout
        assertEquals(1, overlay.childCount)

        progress.dismiss()
        // Runs the main-looper tasks due within 1 s, which gives a delayed removal time to happen.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(before, content.childCount)
    }

    @Test
    fun aPermissionRequestGoesThroughTheActivityAndIsAnsweredToTheCaller() {
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: IntArray? = null
        // The request starts SimplePermissionsActivity for a result. The callback receives the
        // grant results array.
        PermissionsUtil.requestPermissions(game, listOf(Manifest.permission.CAMERA)) { _, results -> answer = results }
        // The intent and request code that the game activity started, which the next steps replay.
        val request = shadowOf(game).nextStartedActivityForResult

        // Builds the permission activity from that intent, as Android would.
        val asking = Robolectric.buildActivity(SimplePermissionsActivity::class.java, request.intent).setup().get()
        shadowOf(asking).grantPermissions(Manifest.permission.CAMERA)
        // Feeds a grant for CAMERA. The activity finishes with a result and request code that the
        // host must pass on.
        asking.onRequestPermissionsResult(asking.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(asking.isFinishing)
        // the host hands the result on, as its Activity's onActivityResult does
        Gamebase.onActivityResult(request.requestCode, shadowOf(asking).resultCode, shadowOf(asking).resultIntent)
        assertArrayEquals(intArrayOf(PackageManager.PERMISSION_GRANTED), answer)
    }

    /** Its own sandbox (instrumentedPackages), so the app starts here for the first time, as on a device. */
    @Test
    @Config(instrumentedPackages = ["preferences"])
    fun storedV1ValuesMoveToTheEncryptedPreferencesWhenTheAppStarts() {
        val app = RuntimeEnvironment.getApplication()
        // Writes v1 values into the old preferences file with commit(), which is synchronous, so
        // they are on disk before the app starts.
        app.getSharedPreferences("com.pridalio.android.gamebase.preferences", Context.MODE_PRIVATE).edit()
            .putString("device_key", "device-1").putLong("launching_last_checked_notice_time", 1234L)
            .putString("internal_report_configuration", "v1-encrypted").commit()

        // Starting the app runs the init provider, which performs the move.
        GamebaseTestHost.startApp()
        val encrypted = EncryptedPreferences(app)
        assertEquals("device-1", encrypted.getDecrypted("device_key", null))
        // The long 1234 is read back as the string "1234".
        assertEquals("1234", encrypted.getDecrypted("launching_last_checked_notice_time", null))
        // A moved value is removed from its old key.
        assertFalse(PreferencesUtil.contains("device_key"))
        // how v1 values were encrypted is unknown, so an encrypted one stays under its old key
        assertTrue(PreferencesUtil.contains("internal_report_configuration"))

        // Reading through a new EncryptedPreferences instance shows the value was stored, not only
        // held by the first instance.
        encrypted.putEncrypted("saved", "value 1")
        assertEquals("value 1", EncryptedPreferences(app).getDecrypted("saved", null))
    }
}
