package com.pridalio.android.gamebase.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.android.gms.games.Player
import com.pridalio.android.gamebase.auth.activity.MemberWebViewLoginActivity
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.google.GoogleDevice

/**
 * The adapters' rules (backing out, failures, a missing setting), each adapter made and driven as
 * AuthProviderManager does it: AuthProviderFactory.create() by reflection, initialize, login, and
 * activity results handed back through onActivityResult. Their logins through Gamebase are in AuthJobsTest.
 */
@RunWith(RobolectricTestRunner::class)
class SignInAdaptersTest {
    private lateinit var activity: Activity

    /**
     * Records only cancel and error; a success is ignored, since these tests check the failure
     * paths.
     */
    private class Outcome : AuthProvider.LoginCallback {
        var canceled = false
        var error: GamebaseException? = null

        override fun onSuccess(credentials: Credentials, providerProfile: AuthProviderProfile?) = Unit

        override fun onCancel(data: Intent?) {
            canceled = true
        }

        override fun onError(error: GamebaseException) {
            this.error = error
        }
    }

    @Before
    fun setUp() {
        // GoogleDevice holds shared state, so it is reset and given its one account before each
        // test.
        GoogleDevice.reset()
        GoogleDevice.accounts.add(GoogleDevice.Account("1001", "ann@example.com", "Ann Lee", "Ann", "Lee"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * The factory class name is built from the provider name, and invoke(null) requires create to
     * be a static method.
     */
    private fun create(providerName: String): AuthProvider =
        Class.forName("com.pridalio.android.gamebase.auth.$providerName.AuthProviderFactory")
            .getMethod("create").invoke(null) as AuthProvider

    private fun configuration(providerName: String, settings: Map<String, Any?>) =
        AuthProviderConfiguration(providerName, mapOf("gamebaseLoginUrl" to LOGIN_URL), settings, null)

    private fun initialized(providerName: String, settings: Map<String, Any?> = mapOf("clientId" to CLIENT_ID)) =
        create(providerName).also { it.initialize(activity, configuration(providerName, settings)) }

    private fun login(provider: AuthProvider, providerName: String, settings: Map<String, Any?> = mapOf("clientId" to CLIENT_ID)) =
        Outcome().also {
            provider.login(activity, configuration(providerName, settings), it)
            // Idling the main looper lets work the adapter posted run before the caller reads the
            // Outcome.
            idle()
        }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The request the provider's screen was started with, answered as the screen would. */
    private fun answerStartedScreen(provider: AuthProvider, answer: (Intent) -> Pair<Int, Intent?>) {
        val started = shadowOf(activity).nextStartedActivityForResult
        val (resultCode, data) = answer(started.intent)
        // The result goes back to the adapter with the request code the screen was started with.
        provider.onActivityResult(started.requestCode, resultCode, data)
        idle()
    }

    private fun appleSettings(serviceId: String?) = mapOf("clientId" to CLIENT_ID, "serviceId" to serviceId)

    /** Starts the web login screen that the adapter asked for, as the system would. */
    private fun startedLoginScreen(): Pair<MemberWebViewLoginActivity, Int> {
        val started = shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(started.intent.component!!.className) as Class<MemberWebViewLoginActivity>
        // The request code is returned with the screen, so the caller can hand the screen's result
        // back under it.
        return Robolectric.buildActivity(screenClass, started.intent).setup().get() to started.requestCode
    }

    @Test
    fun aUserWhoBacksOutCancelsWhileAFailedSignInIsAnError() {
        // This version gives the legacy account picker, which answers through the started screen.
        installPlayServices(220_000_000)
        val legacy = initialized("google")
        val backedOut = login(legacy, "google")
        answerStartedScreen(legacy) { Activity.RESULT_CANCELED to null }
        assertTrue(backedOut.canceled)
        val unknownAccount = login(legacy, "google")
        // An account name the device does not have turns a RESULT_OK answer into error 3009, not a
        // cancel.
        answerStartedScreen(legacy) { request ->
            Activity.RESULT_OK to Intent(request).putExtra(AccountManager.KEY_ACCOUNT_NAME, "nobody@example.com")
        }
        assertEquals(3009, unknownAccount.error!!.code)

        // With userCancels set, the gpgs_v2 login is cancelled; with no player and no cancel, it
        // fails with 3009.
        GoogleDevice.player = Player("g-7", "Ann", null, null, null)
        GoogleDevice.userCancels = true
        assertTrue(login(initialized("gpgs_v2"), "gpgs_v2").canceled)
        GoogleDevice.userCancels = false
        GoogleDevice.player = null
        assertEquals(3009, login(initialized("gpgs_v2"), "gpgs_v2").error!!.code)

        val apple = initialized("appleid", appleSettings("com.example.game"))
        val appleBackedOut = login(apple, "appleid", appleSettings("com.example.game"))
        // Returning RESULT_CANCELED for the web login screen's request counts as a cancel with no
        // error.
        apple.onActivityResult(startedLoginScreen().second, Activity.RESULT_CANCELED, null)
        assertTrue(appleBackedOut.canceled)
        assertNull(appleBackedOut.error)
    }

    @Test
    fun credentialManagerTellsABackedOutPickerFromADeviceWithoutAccount() {
        installPlayServices(240_000_000)
        // With the credential manager flow, userCancels gives a cancel, while a device with no
        // account gives error 3009.
        GoogleDevice.userCancels = true
        val backedOut = login(initialized("google"), "google")
        assertTrue(backedOut.canceled)
        assertNull(backedOut.error)

        GoogleDevice.userCancels = false
        GoogleDevice.accounts.clear()
        assertEquals(3009, login(initialized("google"), "google").error!!.code)
    }

    @Test
    fun withoutPlayServicesGoogleLoginFailsOnceTheUserClosesTheDialog() {
        // Without Play services installed, the login shows a dialog and reports nothing until it
        // is dismissed.
        val outcome = login(initialized("google"), "google")
        assertNull(outcome.error)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(3009, outcome.error!!.code)
        assertNotNull(outcome.error!!.message)
    }

    @Test
    fun appleIdWithoutItsServiceIdRefusesEveryLogin() {
        // With a null serviceId, initialize leaves error code 3 as the adapter's last error.
        assertEquals(3, initialized("appleid", appleSettings(null)).getLastError()!!.code)
    }

    @Test
    fun theLoginPageFailingToLoadIsAnErrorThatNamesThePage() {
        val provider = initialized("appleid", appleSettings("com.example.game"))
        val outcome = login(provider, "appleid", appleSettings("com.example.game"))
        val (screen, requestCode) = startedLoginScreen()
        val webView = webViewOf(screen)
        // A request for the page the web view last loaded, marked as main frame, so the client
        // treats it as the login page failing.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(shadowOf(webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A host-lookup failure; its error code should come back as the login error's detailCode.
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host not found"
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
        // The screen's result, set by the failure, is handed back to the adapter as the system
        // would.
        provider.onActivityResult(requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        assertEquals(3009, outcome.error!!.code)
        assertEquals(android.webkit.WebViewClient.ERROR_HOST_LOOKUP, outcome.error!!.detailCode)
        // The error's loginUrl extra starts with the gamebaseLoginUrl given in the configuration.
        assertTrue(outcome.error!!.getExtraString("loginUrl")!!.startsWith(LOGIN_URL))
    }

    companion object {
        private const val CLIENT_ID = "1234-web.apps.example.com"
        private const val LOGIN_URL = "https://login.example.test/member/login"
    }
}
