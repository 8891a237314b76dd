package com.pridalio.android.gamebase.auth

import android.app.Activity
import android.os.Looper
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseTestHost
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseConfiguration
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.gameserver.StandInGameServer
import standin.google.GoogleDevice

/**
 * The sign-in tests drive the public API as a game does, against the stand-in game server:
 * Gamebase.initialize builds GamebaseAuth from the server's launching info. Besides guest, the
 * launching info lists "facebook", a provider without an adapter module, whose credentials a
 * game passes in itself.
 */
abstract class AuthTestSupport {
    protected val server = StandInGameServer()
    private lateinit var url: String
    protected lateinit var activity: Activity

    @Before
    fun startGamebase() {
        GoogleDevice.reset()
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

    protected fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    protected fun <T> await(call: (GamebaseDataCallback<T>) -> Unit): Pair<T?, GamebaseException?> {
        var result: Pair<T?, GamebaseException?>? = null
        call(GamebaseDataCallback { data, e -> result = data to e })
        waitFor { result != null }
        return result!!
    }

    protected fun awaitDone(call: (GamebaseCallback) -> Unit): GamebaseException? =
        await<Unit> { done -> call(GamebaseCallback { done.onCallback(Unit, it) }) }.second

    protected fun loginAsGuest(): AuthToken {
        val (token, error) = await<AuthToken> { Gamebase.login(activity, "guest", it) }
        assertNull(error)
        return token!!
    }

    protected fun facebook(key: String): Map<String, Any> = mapOf("provider_name" to "facebook", "access_token" to key)

    protected fun user(token: AuthToken) = server.state.users.getValue(token.userId!!)
}
