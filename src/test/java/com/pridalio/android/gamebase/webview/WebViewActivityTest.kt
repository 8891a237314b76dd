/*
 * Drives the full-screen web view activity under Robolectric. Each test starts it through the
 * public show entry point from a plain host activity, then rebuilds a real WebViewActivity from
 * the intent that show started. It then calls the installed WebView client and chrome client
 * directly to check URL routing, closing, back-key handling and file or camera uploads. What the
 * activity reports back lands in shared lists: the close and event callbacks given to show fill
 * closes and events, and the page's file-chooser answers fill answers. The camera tests set the
 * camera feature and mounted storage before opening, and they answer permission prompts by feeding
 * a result for the pending started intent.
 */
package com.pridalio.android.gamebase.webview

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.base.activity.SimplePermissionsActivity
import com.pridalio.android.gamebase.protocol.WebProtocolAction
import com.pridalio.android.gamebase.webprotocol.WebProtocols
import com.pridalio.android.gamebase.webview2.WebViewIntent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderInfoShadow::class])
class WebViewActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each argument passed to the close callback, in order; every close the tests check adds a
     * single null.
     */
    private val closes = mutableListOf<Any?>()
    /**
     * Only the first argument of the event callback is kept; the second is dropped.
     */
    private val events = mutableListOf<String?>()

    /**
     * Launches WebViewActivity as a caller would: show runs from a set-up host, the intent it
     * started is read from the host's shadow and checked to name WebViewActivity, and a new
     * controller built from that intent is taken to resumed by setup. prepare runs after setUrl,
     * so it can override or add any option before the intent is sent.
     */
    private fun open(
        url: String = "https://example.com/page",
        schemes: List<String> = listOf("mygame://"),
        prepare: (WebViewIntent) -> Unit = {},
    ): ActivityController<WebViewActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = WebViewIntent().apply { setUrl(url); prepare(this) }
        WebViewActivity.show(host, intent, GamebaseCallback { closes.add(it) }, schemes, GamebaseDataCallback { data, _ -> events.add(data) })
        val started = shadowOf(host).nextStartedActivityForResult.intent
        // Also drains the plain started-activity queue, which Robolectric fills alongside the
        // for-result one, so later reads see only new starts.
        shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, started).setup()
    }

    private fun webViewOf(activity: Activity): WebView = activity.requireViewById(R.id.webview)

    /**
     * Uses the deprecated string overload of shouldOverrideUrlLoading on the client the activity
     * installed; true means the activity took the URL itself and the WebView does not load it.
     */
    @Suppress("DEPRECATION")
    private fun openUrl(activity: Activity, url: String): Boolean =
        shadowOf(webViewOf(activity)).webViewClient.shouldOverrideUrlLoading(webViewOf(activity), url)

    @Test
    fun fullScreenWebViewLoadsThePageHandsSchemesOnAndCloses() {
        var pinged = 0
        val controller = open {
            it.setTitleText("Notice")
            // A handler for scheme gamebase and host ping; each call increments pinged, so the
            // count shows how many times the protocol ran.
            it.setWebProtocols(WebProtocols().apply { setProtocol("gamebase", "ping", WebProtocolAction(1) { _, _ -> pinged++ }) })
        }
        val activity = controller.get()
        assertEquals("https://example.com/page", shadowOf(webViewOf(activity)).lastLoadedUrl)
        assertEquals("Notice", activity.findViewById<android.widget.TextView>(R.id.title_view).text.toString())

        // the SDK's own protocol is handled in place; an ordinary link loads as usual
        assertTrue(openUrl(activity, "gamebase://ping"))
        assertEquals(1, pinged)
        assertFalse(openUrl(activity, "https://example.com/next"))

        // a URL of the caller's scheme goes to the event callback and closes the view
        assertTrue(openUrl(activity, "MyGame://reward?id=3"))
        assertEquals(listOf<String?>("MyGame://reward?id=3"), events)
        assertTrue(activity.isFinishing)
        // The close callback is checked only after the full lifecycle teardown.
        controller.pause().stop().destroy()
        assertEquals(listOf<Any?>(null), closes)
    }

    @Test
    fun closeWebViewFinishesTheShownViewAndCallsBackOnce() {
        // With auto-close by custom scheme off, a caller-scheme URL is still consumed, but the
        // activity stays open.
        val controller = open { it.setAutoCloseByCustomScheme(false) }
        assertTrue(openUrl(controller.get(), "mygame://stay"))
        assertFalse(controller.get().isFinishing)

        // close is static and acts on the WebViewActivity currently shown, returning true when
        // there was one to finish.
        assertTrue(WebViewActivity.close())
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        // After destroy nothing is shown, so close returns false and the close callback does not
        // run a second time.
        assertFalse(WebViewActivity.close())
        assertEquals(listOf<Any?>(null), closes)
    }

    @Test
    fun backKeyFollowsTheBackPressAction() {
        // IGNORE swallows the back key entirely.
        val ignore = open { it.setBackKeyAction(BackPressAction.IGNORE) }.get()
        ignore.onBackPressedDispatcherCompat()
        assertFalse(ignore.isFinishing)

        val always = open { it.setBackKeyAction(BackPressAction.ALWAYS_CLOSE) }.get()
        // Even with history to go back to, ALWAYS_CLOSE finishes.
        shadowOf(webViewOf(always)).pushEntryToHistory("https://example.com/earlier")
        always.onBackPressedDispatcherCompat()
        assertTrue(always.isFinishing)

        // With the default action, back goes back in the WebView while it has history and finishes
        // otherwise.
        val goBack = open().get()
        shadowOf(webViewOf(goBack)).pushEntryToHistory("https://example.com/earlier")
        shadowOf(webViewOf(goBack)).pushEntryToHistory("https://example.com/page")
        goBack.onBackPressedDispatcherCompat()
        assertFalse(goBack.isFinishing)
        assertEquals(1, shadowOf(webViewOf(goBack)).goBackInvocations)
        // Forcing canGoBack to false makes the next back press finish.
        shadowOf(webViewOf(goBack)).setCanGoBack(false)
        goBack.onBackPressedDispatcherCompat()
        assertTrue(goBack.isFinishing)
    }

    /**
     * Wraps the deprecated onBackPressed so each test can press back without repeating the
     * suppression.
     */
    @Suppress("DEPRECATION")
    private fun Activity.onBackPressedDispatcherCompat() = onBackPressed()

    // ---- file upload from a page --------------------------------------------------------------

    private class Params(private val capture: Boolean, private vararg val types: String) : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(*types)
        override fun isCaptureEnabled() = capture
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
    }

    /**
     * One entry per page answer: the chosen URIs as a list, or null when the page got nothing.
     */
    private val answers = mutableListOf<List<Uri>?>()
    /**
     * Declared with a nullable array so a null answer can be recorded; chooseFile casts it to the
     * non-null type the chrome client's signature takes.
     */
    private val pageCallback = ValueCallback<Array<Uri>?> { answers.add(it?.toList()) }

    private fun chooseFile(activity: Activity, params: Params) {
        @Suppress("UNCHECKED_CAST")
        shadowOf(webViewOf(activity)).webChromeClient!!
            .onShowFileChooser(webViewOf(activity), pageCallback as ValueCallback<Array<Uri>>, params)
    }

    @Test
    fun pickedFilesGoBackToThePage() {
        val activity = open().get()
        // One accept string holding a wildcard type and a file extension separated by a comma.
        chooseFile(activity, Params(false, "image/*, .pdf"))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(38601, picker.requestCode)
        // The comma list is split and trimmed, and .pdf is turned into its MIME type, giving two
        // entries in EXTRA_MIME_TYPES.
        assertArrayEquals(arrayOf("image/*", "application/pdf"), picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))

        val picked = Uri.parse("content://media/picked/1")
        // The data URI of the result reaches the page as a one-element list.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(listOf(picked)), answers)

        // a picker closed without a choice answers the page with nothing
        chooseFile(activity, Params(false))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(listOf(picked), null), answers)
    }

    private fun cameraActivity(): Activity {
        // Camera support and mounted external storage are set before the activity opens.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        return open().get()
    }

    /**
     * Checks that the camera intent carries a content-scheme output URI, then returns RESULT_OK
     * with no data. The page must still receive that output URI, so the answer is built from
     * EXTRA_OUTPUT and not from the result intent.
     */
    private fun takePhoto(activity: Activity, camera: Intent) {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        @Suppress("DEPRECATION")
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        assertEquals("content", photo?.scheme)
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        assertEquals(listOf(listOf(photo)), answers)
    }

    /**
     * Expects the prompt to be a SimplePermissionsActivity started with request code 10, and
     * replies with the camera permission and the given grant result in the permissions and
     * grantResults extras.
     */
    private fun answerPermission(activity: Activity, result: Int) {
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SimplePermissionsActivity::class.java.name, ask.intent.component?.className)
        assertEquals(10, ask.requestCode)
        shadowOf(activity).receiveResult(
            ask.intent, Activity.RESULT_OK,
            Intent().putExtra("permissions", arrayOf(Manifest.permission.CAMERA)).putExtra("grantResults", intArrayOf(result)),
        )
    }

    @Test
    fun cameraCaptureAsksForTheCameraPermissionOnlyWhenItIsMissing() {
        val activity = cameraActivity()
        chooseFile(activity, Params(true, "image/*"))
        // Once the prompt is granted, the camera is the next activity started.
        answerPermission(activity, PackageManager.PERMISSION_GRANTED)
        takePhoto(activity, shadowOf(activity).nextStartedActivityForResult.intent)

        // with the permission held, the camera opens at once
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Cleared because takePhoto asserts the whole answers list.
        answers.clear()
        chooseFile(activity, Params(true, "image/*"))
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(38602, camera.requestCode)
        takePhoto(activity, camera.intent)
    }

    @Test
    fun cameraCaptureWithThePermissionDeniedAnswersThePageWithNothing() {
        val activity = cameraActivity()
        chooseFile(activity, Params(true, "image/*"))
        answerPermission(activity, PackageManager.PERMISSION_DENIED)
        // A denied camera permission starts no camera and answers the page with a single null.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(listOf<List<Uri>?>(null), answers)
        // Idles the main looper so any toast posted there is shown before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
