/*
 * Checks Gamebase.Push and Gamebase.Analytics after setUp has initialized Gamebase, logged in as
 * guest and kept the user id for the assertions. register and notificationsAllowed turn the
 * callback APIs into blocking results through await. notificationPermission sets the
 * POST_NOTIFICATIONS grant and the NotificationManager's enabled flag together, and tests call it
 * before they register. Push results are read back from StandInPushService by the token issued for
 * the app key. Analytics results are read from the game server's recorded state and polled with
 * waitForValue.
 */
package com.pridalio.android.gamebase

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Looper
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.waitForValue
import com.pridalio.android.gamebase.analytics.data.GameUserData
import com.pridalio.android.gamebase.analytics.data.LevelUpData
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.push.PushConfiguration
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo
import com.pridalio.android.gamebase.base.util.PermissionsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gameserver.StandInGameServer
import standin.push.StandInPushService
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.launching.data.LaunchingInfo

/**
 * The push and analytics jobs through Gamebase.Push and Gamebase.Analytics, after an initialize and
 * a guest login against the stand-in game server. Push registers with the stand-in push service.
 */
@RunWith(RobolectricTestRunner::class)
class PushAnalyticsTest {
    private lateinit var server: StandInGameServer
    private lateinit var activity: Activity
    private lateinit var userId: String
    /**
     * A getter, so every use reads the application Robolectric provides for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The token issued for this app key; the registration lookup and queryTokenInfo both expect
     * this value.
     */
    private val pushToken get() = StandInPushService.token("standin-push-appkey")

    @Before
    fun setUp() {
        server = StandInGameServer()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // server.start() supplies the url that the configuration points at.
        val configuration = GamebaseConfiguration.newBuilder("standin-app", "1.0.0", "GG").setServerUrl(server.start()).build()
        GamebaseTestHost.startApp()
        assertNull(await<LaunchingInfo> { Gamebase.initialize(activity, configuration, it) }.second)
        // Every test here runs as a logged-in guest.
        assertNull(await<AuthToken> { Gamebase.login(activity, "guest", it) }.second)
        // The !! fails setUp if login left no user id.
        userId = Gamebase.getUserID()!!
    }
    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Returns only the error; registerPush's callback carries no result, so Unit fills the result
     * side of the pair.
     */
    private fun register(configuration: PushConfiguration, options: GamebaseNotificationOptions? = null): GamebaseException? =
        await<Unit> { cb ->
            val callback = GamebaseCallback { cb.onCallback(Unit, it) }
            // The overload that takes notification options is used only when options are given.
            if (options == null) Gamebase.Push.registerPush(activity, configuration, callback)
            else Gamebase.Push.registerPush(activity, configuration, options, callback)
        }.second

    private fun notificationsAllowed(): Boolean? =
        await<Boolean> { Gamebase.Push.queryNotificationAllowed(activity, it) }.first

    /** On Android 13 and later the system shows no notifications while POST_NOTIFICATIONS is refused. */
    private fun notificationPermission(granted: Boolean) {
        // Notifications can be off through either the permission or the manager's enabled flag, so
        // both are set together.
        if (granted) shadowOf(app).grantPermissions(POST_NOTIFICATIONS) else shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(granted)
    }

    @Test
    fun registerPushRegistersThisAppsTokenForTheUser() {
        notificationPermission(true)
        // A null error means registration succeeded.
        assertNull(register(PushConfiguration(pushEnabled = true)))

        // The push service keeps the registration under the token, with the logged-in user and the
        // enabled flag.
        val registration = StandInPushService.registration(pushToken)!!
        assertEquals(userId, registration.userId)
        assertTrue(registration.pushEnabled)
    }

    @Test
    fun queryPushAnswersTheRegisteredSettingsAndNotificationOptions() {
        // Registration succeeds here without the permission having been granted.
        assertNull(register(PushConfiguration(pushEnabled = false), GamebaseNotificationOptions(badgeEnabled = false)))

        val (configuration, error) = await<PushConfiguration> { Gamebase.Push.queryPush(activity, it) }
        assertNull(error)
        assertFalse(configuration!!.pushEnabled)
        // getNotificationOptions answers directly, without a callback, with the options given at
        // registration.
        assertFalse(Gamebase.Push.getNotificationOptions(activity)!!.badgeEnabled)
    }

    @Test
    fun queryNotificationAllowedFollowsTheNotificationPermission() {
        notificationPermission(true)
        assertEquals(true, notificationsAllowed())
        notificationPermission(false)
        // The answer follows the current permission, not an earlier query.
        assertEquals(false, notificationsAllowed())
    }

    @Test
    fun queryTokenInfoAnswersTheIssuedTokenAndItsUser() {
        notificationPermission(true)
        // The result is not checked here; queryTokenInfo below shows that registration took
        // effect.
        register(PushConfiguration(pushEnabled = true))

        val (info, error) = await<GamebasePushTokenInfo> { Gamebase.Push.queryTokenInfo(activity, it) }
        assertNull(error)
        assertEquals(pushToken, info!!.token)
        assertEquals(userId, info.userId)
        assertEquals("FCM", info.pushType)
        assertTrue(info.agreement!!.pushEnabled)
    }

    @Test
    fun registerPushAnswersCode5WhileNotificationsStayOff() {
        notificationPermission(false)
        // Not allowed to ask: code 5 at once.
        assertEquals(5, register(PushConfiguration(pushEnabled = true, requestNotificationPermission = false))?.code)

        // Asks for the permission, and the user refuses it.
        var answer: GamebaseException? = null
        // A separate flag records that the callback ran, because answer may legitimately be null.
        var answered = false
        Gamebase.Push.registerPush(activity, PushConfiguration(pushEnabled = true)) { answer = it; answered = true }
        // Asking for the permission started an activity for result, and its request code routes
        // the answer back.
        val request = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK is passed, but the permission itself is still denied, so the answer stays code
        // 5.
        PermissionsUtil.onActivityResult(request.requestCode, Activity.RESULT_OK, null)
        // takeIf turns false into null, so the wait lasts until the callback has run.
        waitForValue { answered.takeIf { it } }
        assertEquals(5, answer?.code)

        // With the permission, a channel switched off still keeps notifications off.
        notificationPermission(true)
        // A channel with IMPORTANCE_NONE keeps notificationsAllowed false even though the
        // permission and the enabled flag are on.
        app.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("muted", "muted", NotificationManager.IMPORTANCE_NONE))
        assertEquals(false, notificationsAllowed())
    }

    @Test
    fun gameUserDataReachesTheServer() {
        // GameUserData(5) is read back below as userLevel 5.
        Gamebase.Analytics.setGameUserData(GameUserData(5).apply { channelId = "ch-1"; characterId = "hero"; classId = "mage" })

        // The server keeps this data per user id.
        val data = waitForValue { server.state.gameUserData[userId] }
        assertEquals(5, data.getInt("userLevel"))
        assertEquals("hero", data.getString("characterId"))
        assertEquals("mage", data.getString("classId"))
    }

    @Test
    fun levelUpReachesTheServer() {
        // 7 comes back as userLevel and 1_700_000_000_000 as levelUpTime.
        Gamebase.Analytics.traceLevelUp(LevelUpData(7, 1_700_000_000_000))

        val payload = waitForValue { server.state.levelUps.firstOrNull() }
        assertEquals(userId, payload.getString("userId"))
        assertEquals(7, payload.getJSONObject("levelUpData").getInt("userLevel"))
        assertEquals(1_700_000_000_000, payload.getJSONObject("levelUpData").getLong("levelUpTime"))
    }

    @Test
    fun laterAnalyticsDataKeepsWhatWasSentBefore() {
        Gamebase.Analytics.setGameUserData(GameUserData(5).apply { characterId = "hero" })
        waitForValue { server.state.gameUserData[userId] }
        // The level-up payload also carries the game user data as it stands at that moment.
        Gamebase.Analytics.traceLevelUp(LevelUpData(6, 0))
        waitForValue { server.state.levelUps.firstOrNull() }
        // Only the level is set this time.
        Gamebase.Analytics.setGameUserData(GameUserData(8))

        // The wait filters for level 8 because the earlier level-5 entry is already stored under
        // the same user.
        val data = waitForValue { server.state.gameUserData[userId]?.takeIf { it.getInt("userLevel") == 8 } }
        // The characterId from the first call survives the third, which set none.
        assertEquals("hero", data.getString("characterId"))
        val levelUpUser = server.state.levelUps.first().getJSONObject("gameUserData")
        // The level-up's user data shows level 6 together with the characterId set before it.
        assertEquals(6, levelUpUser.getInt("userLevel"))
        assertEquals("hero", levelUpUser.getString("characterId"))
    }
}
