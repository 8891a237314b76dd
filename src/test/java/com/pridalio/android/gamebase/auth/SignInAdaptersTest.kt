package com.pridalio.android.gamebase.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.google.GoogleDevice

/**
 * Each adapter is made and driven as AuthProviderManager does it: AuthProviderFactory.create()
 * by reflection, initialize, login, and activity results handed back through onActivityResult.
 */
@RunWith(RobolectricTestRunner::class)
class SignInAdaptersTest {
    private lateinit var activity: Activity

    private class Outcome : AuthProvider.LoginCallback {
        var credentials: Credentials? = null
        var profile: AuthProviderProfile? = null
        var canceled = false
        var error: GamebaseException? = null

        override fun onSuccess(credentials: Credentials, providerProfile: AuthProviderProfile?) {
            this.credentials = credentials
            profile = providerProfile
        }

        override fun onCancel(data: Intent?) {
            canceled = true
        }

        override fun onError(error: GamebaseException) {
            this.error = error
        }
    }

    @Before
    fun setUp() {
        GoogleDevice.reset()
        GoogleDevice.accounts.add(GoogleDevice.Account("1001", "ann@example.com", "Ann Lee", "Ann", "Lee"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun installPlayServices(versionCode: Long) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            longVersionCode = versionCode
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" }
        })
    }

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
            idle()
        }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The request the provider's screen was started with, answered as the screen would. */
    private fun answerStartedScreen(provider: AuthProvider, answer: (Intent) -> Pair<Int, Intent?>) {
        val started = shadowOf(activity).nextStartedActivityForResult
        val (resultCode, data) = answer(started.intent)
        provider.onActivityResult(started.requestCode, resultCode, data)
        idle()
    }

    @Test
    fun googleLegacySignInSendsTheServerAuthCodeOfThePickedAccount() {
        installPlayServices(220_000_000)
        val provider = initialized("google")
        val outcome = login(provider, "google")

        answerStartedScreen(provider) { request ->
            Activity.RESULT_OK to Intent(request).putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com")
        }

        val credentials = outcome.credentials!!
        assertEquals("google", credentials.providerName)
        assertTrue(credentials.authorizationCode.startsWith("4/"))
        assertEquals("1001", outcome.profile!!.getUserId())
        assertEquals("google", provider.getProviderName())
    }

    @Test
    fun googleCredentialManagerSendsTheIdTokenOfTheDeviceAccount() {
        installPlayServices(240_000_000)
        val provider = initialized("google")
        val outcome = login(provider, "google")

        val credentials = outcome.credentials!!
        assertEquals("google", credentials.providerName)
        assertEquals("oidc", credentials.authorizationProtocol)
        assertEquals("1001", outcome.profile!!.getUserId())
        // the IdP's token, not the provider name, is what getAccessToken gives
        assertEquals(credentials.accessToken, provider.getAccessToken())
        assertEquals("google", provider.getProviderName())
    }

    @Test
    fun playGamesLoginSendsAServerAuthCodeAndThePlayersProfile() {
        GoogleDevice.player = Player("g-7", "Ann", "Rookie", null, null)
        val provider = initialized("gpgs_v2")
        val outcome = login(provider, "gpgs_v2")

        val credentials = outcome.credentials!!
        assertEquals("gpgs_v2", credentials.providerName)
        assertTrue(credentials.authorizationCode.startsWith("4/"))
        assertEquals("g-7", outcome.profile!!.getUserId())
        assertNull(outcome.profile!!.get("iconImageUri"))
        assertEquals("gpgs_v2", provider.getProviderName())
    }

    private fun appleSettings(serviceId: String?) = mapOf("clientId" to CLIENT_ID, "serviceId" to serviceId)

    /** Starts the web login screen that the adapter asked for, as the system would. */
    private fun startedLoginScreen(): Pair<MemberWebViewLoginActivity, Int> {
        val started = shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(started.intent.component!!.className) as Class<MemberWebViewLoginActivity>
        return Robolectric.buildActivity(screenClass, started.intent).setup().get() to started.requestCode
    }

    private fun webViewOf(screen: Activity) =
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as WebView

    @Test
    fun appleIdLoginFinishesWhenTheLoginPageReachesTheCallbackUrl() {
        // the configuration key is the provider's: without its serviceId every login is refused
        assertEquals(3, initialized("appleid", appleSettings(null)).getLastError()!!.code)
        val provider = initialized("appleid", appleSettings("com.example.game"))
        assertNull(provider.getLastError())

        val outcome = login(provider, "appleid", appleSettings("com.example.game"))
        val (screen, requestCode) = startedLoginScreen()
        val webView = webViewOf(screen)
        val pageUrl = shadowOf(webView).lastLoadedUrl
        assertTrue(pageUrl, pageUrl.startsWith("$LOGIN_URL?"))
        assertTrue(pageUrl, pageUrl.contains("socialNetworkingServiceCode=appleid"))
        assertTrue(pageUrl, pageUrl.contains("socialNetworkingServiceSubCode=sign_in_with_apple_js"))

        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "gamebase://toast.gamebase/auth?authSession=s-42")
        assertTrue(screen.isFinishing)
        provider.onActivityResult(requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        val credentials = outcome.credentials!!
        assertEquals("appleid", credentials.providerName)
        assertEquals("sign_in_with_apple_js", credentials.subCode)
        assertEquals("s-42", credentials.memberOneTimeSession)
        assertEquals("s-42", provider.getAccessToken())
        assertEquals("appleid", provider.getProviderName())
    }

    @Test
    fun aUserWhoBacksOutCancelsWhileAFailedSignInIsAnError() {
        installPlayServices(220_000_000)
        val legacy = initialized("google")
        val backedOut = login(legacy, "google")
        answerStartedScreen(legacy) { Activity.RESULT_CANCELED to null }
        assertTrue(backedOut.canceled)
        val unknownAccount = login(legacy, "google")
        answerStartedScreen(legacy) { request ->
            Activity.RESULT_OK to Intent(request).putExtra(AccountManager.KEY_ACCOUNT_NAME, "nobody@example.com")
        }
        assertEquals(3009, unknownAccount.error!!.code)

        GoogleDevice.player = Player("g-7", "Ann", null, null, null)
        GoogleDevice.userCancels = true
        assertTrue(login(initialized("gpgs_v2"), "gpgs_v2").canceled)
        GoogleDevice.userCancels = false
        GoogleDevice.player = null
        assertEquals(3009, login(initialized("gpgs_v2"), "gpgs_v2").error!!.code)

        val apple = initialized("appleid", appleSettings("com.example.game"))
        val appleBackedOut = login(apple, "appleid", appleSettings("com.example.game"))
        apple.onActivityResult(startedLoginScreen().second, Activity.RESULT_CANCELED, null)
        assertTrue(appleBackedOut.canceled)
        assertNull(appleBackedOut.error)
    }

    @Test
    fun credentialManagerTellsABackedOutPickerFromADeviceWithoutAccount() {
        installPlayServices(240_000_000)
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
        val outcome = login(initialized("google"), "google")
        assertNull(outcome.error)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertEquals(3009, outcome.error!!.code)
        assertNotNull(outcome.error!!.message)
    }

    @Test
    fun theLoginPageFailingToLoadIsAnErrorThatNamesThePage() {
        val provider = initialized("appleid", appleSettings("com.example.game"))
        val outcome = login(provider, "appleid", appleSettings("com.example.game"))
        val (screen, requestCode) = startedLoginScreen()
        val webView = webViewOf(screen)
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(shadowOf(webView).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host not found"
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
        provider.onActivityResult(requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

        assertEquals(3009, outcome.error!!.code)
        assertEquals(android.webkit.WebViewClient.ERROR_HOST_LOOKUP, outcome.error!!.detailCode)
        assertTrue(outcome.error!!.getExtraString("loginUrl")!!.startsWith(LOGIN_URL))
    }

    companion object {
        private const val CLIENT_ID = "1234-web.apps.example.com"
        private const val LOGIN_URL = "https://login.example.test/member/login"
    }
}
