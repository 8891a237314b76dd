package com.pridalio.android.gamebase.auth

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseTestHost
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseConfiguration
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import standin.gameserver.StandInGameServer
import standin.google.GoogleDevice

/**
 * The sign-in tests drive the public API as a game does, against the stand-in game server:
 * Gamebase.initialize builds GamebaseAuth from the server's launching info. Besides the providers
 * of launching.json (guest, google, gpgs_v2, appleid), it lists "facebook", a provider without an
 * adapter module, whose credentials a game passes in itself. The device has one Google account, Ann's.
 */
abstract class AuthTestSupport {
    protected val server = StandInGameServer()
    private lateinit var url: String
    protected lateinit var activity: Activity

    @Before
    fun startGamebase() {
        GoogleDevice.reset()
        GoogleDevice.accounts.add(GoogleDevice.Account("1001", "ann@example.com", "Ann Lee", "Ann", "Lee"))
        server.state.launching.getJSONObject("app").getJSONObject("idP").put("facebook", JSONObject())
        url = server.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        restart()
    }

    @After
    fun stopServer() = server.close()

    /** Starts the SDK as the game does at launch. */
    protected fun restart() {
        val configuration = GamebaseConfiguration.newBuilder("standin-app", "1.0.0", "GG")
            .setServerUrl(url).enablePopup(true).build()
        GamebaseTestHost.startApp()
        assertNull(await<LaunchingInfo> { Gamebase.initialize(activity, configuration, it) }.second)
    }

    protected fun loginAsGuest(): AuthToken = loginWith("guest")

    /** Logs in with the provider; [screen], if given, answers the screen the login starts, as the user would. */
    protected fun loginWith(provider: String, screen: ((ShadowActivity.IntentForResult) -> Unit)? = null): AuthToken {
        var result: Pair<AuthToken?, GamebaseException?>? = null
        Gamebase.login(activity, provider) { data, e -> result = data to e }
        if (screen != null) {
            waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
            screen(shadowOf(activity).nextStartedActivityForResult)
        }
        waitFor { result != null }
        assertNull(result!!.second)
        return result!!.first!!
    }

    /** The provider login the server's idPLogin received last. */
    protected fun sentIdPInfo() = server.received.last { it.apiId == "idPLogin" }.value("idPInfo") as JSONObject

    protected fun facebook(key: String): Map<String, Any> = mapOf("provider_name" to "facebook", "access_token" to key)

    protected fun user(token: AuthToken) = server.state.users.getValue(token.userId!!)
}

/** Play services of this version on the device; Google sign-in picks its flow by it at initialize. */
fun installPlayServices(versionCode: Long) {
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = "com.google.android.gms"
        longVersionCode = versionCode
        applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" }
    })
}

/** The login page's WebView in a member web login screen. */
fun webViewOf(screen: Activity) =
    (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as WebView
