/*
 * Tests the SDK's core jobs against a local game server that records each request it receives and
 * whose launching, ban and token state the tests edit. Each test instance starts its own server.
 * Before each test a fresh activity is built and the app is started, and after it the SDK's
 * observers, event handlers and server-push listeners are removed before the server is closed.
 * Without that removal, lambdas from earlier tests would keep receiving events, because the SDK
 * keeps them. The helpers call the SDK and then spin the main looper through await or waitFor
 * until an answer or condition arrives.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.app.Instrumentation
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Toast
import com.cynovio.android.logger.CynoVioLogger
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger as BaseLogger
import com.pridalio.android.gamebase.event.data.GamebaseEventMessage
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.launching.data.LaunchingStatus
import com.pridalio.android.gamebase.observer.ObserverMessage
import com.pridalio.android.gamebase.serverpush.ServerPushEventMessage
import com.pridalio.android.gamebase.serverpush.kickout.KickoutAlertActivity
import com.pridalio.android.gamebase.toastlogger.LoggerConfiguration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.collector.LogCollector
import standin.gameserver.StandInGameServer
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The core jobs through Gamebase.*: start, launching, heartbeat, server push and the services, against the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    private val server = StandInGameServer()
    /**
     * Started as the instance is created, so every test has its own server. The returned URL is
     * passed to setServerUrl.
     */
    private val url = server.start()
    private lateinit var activity: Activity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        GamebaseTestHost.startApp()
    }

    @After
    fun tearDown() {
        Gamebase.removeAllObserver()
        Gamebase.removeAllEventHandler()
        Gamebase.removeAllServerPushEvent()
        server.close()
    }

    /**
     * Returns the builder so that a test can add options such as enablePopup before build(). An
     * empty appId is used for the failure case.
     */
    private fun configuration(appId: String = "standin-app") =
        GamebaseConfiguration.newBuilder(appId, "1.0.0", "GG").setServerUrl(url)

    /**
     * Returns the launching info and the error as a pair.
     */
    private fun initialize(configuration: GamebaseConfiguration = configuration().build()) =
        await<LaunchingInfo> { Gamebase.initialize(activity, configuration, it) }

    /**
     * Initializes, logs in as guest, and waits until the server has received a heartbeat, so
     * callers start with beats already running. Returns the new user ID.
     */
    private fun loginAsGuest(): String {
        assertNull(initialize().second)
        assertNull(await<AuthToken> { Gamebase.login(activity, "guest", it) }.second)
        waitFor { server.received.any { it.productId == "presence" && it.apiId == "heartbeat" } }
        return Gamebase.getUserID()!!
    }

    @Test
    fun initializeConnectsAndKeepsTheLaunchingInfoWithTheDeviceInfo() {
        // The launching answer is marked sandbox, which isSandbox() must report.
        server.state.launching.put("sandbox", true)
        var result: Pair<LaunchingInfo?, GamebaseException?>? = null
        // The callback is used directly so that the test can check that the SDK is not yet
        // initialized before the answer arrives.
        Gamebase.initialize(activity, configuration().build()) { info, e -> result = info to e }
        assertFalse(Gamebase.isInitialized())
        waitFor { result != null }

        assertNull(result!!.second)
        assertTrue(Gamebase.isInitialized())
        val info = Gamebase.Launching.getLaunchingInformations()
        // The stored launching info is the very object handed to the callback.
        assertSame(result!!.first, info)
        assertEquals("CLIENT", info.getAppTypeCode())
        assertEquals("standin-push-appkey", info.getAppKey("push"))
        assertTrue(Gamebase.isSandbox())
        // single() also checks that exactly one getLaunching request was made.
        val call = server.received.single { it.apiId == "getLaunching" }
        assertEquals("standin-app", call.string("appId"))
        assertEquals(Gamebase.getSDKVersion(), call.string("sdkVersion"))
        assertEquals(Locale.getDefault().language, Gamebase.getDeviceLanguageCode())
        assertEquals(Gamebase.getDeviceLanguageCode(), call.string("deviceLanguage"))
        // The country code is the USIM's, or the device's when the USIM gives an empty string.
        assertEquals(Gamebase.getCountryCodeOfUSIM().ifEmpty { Gamebase.getCountryCodeOfDevice() }, Gamebase.getCountryCode())

        ShadowLog.clear()
        // Debug lines are logged only while debug mode is on, and carry the SDK's bracketed
        // prefix, so only the first line appears.
        Gamebase.setDebugMode(true)
        BaseLogger.d("CoreJobsTest", "debug shown")
        Gamebase.setDebugMode(false)
        BaseLogger.d("CoreJobsTest", "debug hidden")
        assertFalse(Gamebase.isDebugMode())
        assertEquals(listOf("[Gamebase] debug shown"), ShadowLog.getLogsForTag("CoreJobsTest").map { it.msg })
    }

    @Test
    fun initializeWithAnEmptyAppIdAnswersCode3AndSendsNothing() {
        // An empty appId fails locally with code 3, before any request reaches the server.
        assertEquals(3, initialize(configuration("").build()).second?.code)
        assertTrue(server.received.isEmpty())
    }

    @Test
    fun launchingStatusShowsItsPopupAndIsFetchedAgain() {
        // A 303 status with popups enabled makes initialize store the code and show an alert with
        // the status message.
        server.state.launching.put("status", JSONObject().put("code", 303).put("message", "Maintenance"))
        assertNull(initialize(configuration().enablePopup(true).build()).second)
        assertEquals(303, Gamebase.Launching.getLaunchingStatus())
        assertEquals("Maintenance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        server.state.launching.put("status", JSONObject().put("code", 200).put("message", "IN_SERVICE"))
        // Fetching again picks up the server's new 200 status and updates the stored one.
        val (status, error) = await<LaunchingStatus> { GamebaseCore.requestLaunchingStatus(it) }
        assertNull(error)
        assertEquals(200, status!!.code)
        assertEquals(200, Gamebase.Launching.getLaunchingStatus())
    }

    @Test
    fun heartbeatIsSentForTheLoggedInUser() {
        val userId = loginAsGuest()
        // The first heartbeat carries the logged-in user ID and the current access token.
        val beat = server.received.first { it.apiId == "heartbeat" }
        assertEquals(userId, beat.string("userId"))
        assertEquals(Gamebase.getAccessToken(), beat.accessToken)
    }

    @Test
    fun aRefusedHeartbeatReachesObserversAndEventHandlersWithItsCode() {
        val observed = CopyOnWriteArrayList<ObserverMessage>()
        val events = CopyOnWriteArrayList<GamebaseEventMessage>()
        Gamebase.addObserver { observed.add(it) }
        Gamebase.addEventHandler { events.add(it) }
        // Bans the user ID that login returned.
        server.state.bannedUsers[loginAsGuest()] = "cheating"
        // Makes another heartbeat go out, which the server refuses for the banned user.
        GamebaseCore.HeartbeatHelper.resumeHeartbeat()

        waitFor { observed.isNotEmpty() && events.isNotEmpty() }
        assertEquals("heartbeat", observed[0].type)
        // Code 7 reaches observers in their data map and event handlers inside the JSON data
        // string.
        assertEquals(7, observed[0].data["code"])
        assertEquals("observerHeartbeat", events[0].category)
        assertEquals(7, JSONObject(events[0].data!!).getInt("code"))
    }

    @Test
    fun kickoutPushShowsItsAlertThenReachesEventHandlersAndServerPushEvents() {
        loginAsGuest()
        val events = CopyOnWriteArrayList<GamebaseEventMessage>()
        val pushes = CopyOnWriteArrayList<ServerPushEventMessage>()
        Gamebase.addEventHandler { events.add(it) }
        Gamebase.addServerPushEvent { pushes.add(it) }
        // Popup texts are keyed by language code. The push names "en" as the default language.
        val texts = JSONObject().put("en", JSONObject().put("title", "Kicked out").put("message", "Maintenance"))
        server.push(JSONObject().put("type", "appKickout").put("stamp", UUID.randomUUID().toString()).put("version", "1")
            .put("data", "reason").put("popup", JSONObject().put("defaultLanguage", "en").put("messages", texts)))

        val alert = startedKickoutAlert()
        assertEquals("Kicked out", alert.getStringExtra("alertTitle"))
        // While the alert is open, server-push listeners have not been told yet.
        assertTrue(pushes.isEmpty())
        // Setting up and then destroying the alert activity stands for the user closing it, which
        // lets the push reach handlers and listeners.
        Robolectric.buildActivity(KickoutAlertActivity::class.java, alert).setup().destroy()

        waitFor { events.isNotEmpty() && pushes.isNotEmpty() }
        assertEquals("serverPushAppKickout", events[0].category)
        assertEquals("reason", JSONObject(events[0].data!!).getString("extras"))
        assertEquals("appKickout", pushes[0].type)
        // After the kickout the server-push connection is closed.
        waitFor { server.connectionCount() == 0 }
    }

    @Test
    fun aKickoutWithoutTextsForItsLanguagesShowsTheDefaultAlert() {
        loginAsGuest()
        // The default language "fr" has no entry in the empty messages object, so the alert falls
        // back to the SDK's own message.
        server.push(JSONObject().put("type", "appKickout").put("stamp", UUID.randomUUID().toString()).put("version", "1")
            .put("popup", JSONObject().put("defaultLanguage", "fr").put("messages", JSONObject())))

        val alert = startedKickoutAlert()
        assertEquals("YOU KICKED OUT.", alert.getStringExtra("alertMessage"))
        Robolectric.buildActivity(KickoutAlertActivity::class.java, alert).setup().destroy()
    }

    private fun startedKickoutAlert(): Intent {
        var alert: Intent? = null
        // activeApp runs once a process, so the SDK starts activities from the first test's Application and its instrumentation.
        val sdkThread = ReflectionHelpers.getField<Any>((GamebaseSystemInfo.getInstance().applicationContext as ContextWrapper).baseContext, "mMainThread")
        val started = shadowOf(ReflectionHelpers.callInstanceMethod<Instrumentation>(sdkThread, "getInstrumentation"))
        // Polls the started activities, skipping others, until one targets KickoutAlertActivity.
        waitFor { ReflectionHelpers.callInstanceMethod<Intent?>(started, "getNextStartedActivity")?.takeIf { it.component?.className == KickoutAlertActivity::class.java.name }?.also { alert = it } != null }
        return alert!!
    }

    @Test
    fun aKickoutWithLogoutEndsTheSessionAndTheNextLoginBeatsAgain() {
        loginAsGuest()
        // isLogout ends the session. isPopup false means no alert is shown.
        server.push(JSONObject().put("type", "transferKickout").put("stamp", UUID.randomUUID().toString()).put("version", "1")
            .put("isLogout", true).put("isDisconnect", false).put("isPopup", false))
        waitFor { Gamebase.getUserID().isNullOrEmpty() }
        // The server holds no tokens once the logout has gone through.
        assertTrue(server.state.tokens.isEmpty())

        // The number of beats so far, so that the wait below proves the new login starts beats
        // again.
        val beats = server.received.count { it.apiId == "heartbeat" }
        assertNull(await<AuthToken> { Gamebase.login(activity, "guest", it) }.second)
        waitFor { server.received.count { it.apiId == "heartbeat" } > beats }
    }

    @Test
    fun networkTypeAndStatusFollowTheActiveNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities with a Wi-Fi transport on the active network give type 1 and the name
        // "WIFI".
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        assertTrue(Gamebase.Network.isConnected())
        assertEquals(1, Gamebase.Network.getType())
        assertEquals("WIFI", Gamebase.Network.getTypeName())

        // With the default network inactive, the SDK reports no connection and type -1.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        assertFalse(Gamebase.Network.isConnected())
        assertEquals(-1, Gamebase.Network.getType())
    }

    @Test
    fun utilShowsAlertAndToastAndTheDisplayLanguageSwitchesTheSdkTexts() {
        assertNull(initialize().second)
        Gamebase.Util.showAlert(activity, "Title", "Body")
        assertEquals("Body", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        Gamebase.Util.showToast(activity, "saved", Toast.LENGTH_SHORT)
        // The toast is shown by a posted task, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())

        // The shared language object. Setting the display language through the SDK changes what
        // its lookups return.
        val language = GamebaseSystemInfo.getInstance().gamebaseLanguage
        Gamebase.setDisplayLanguageCode("ko")
        assertEquals("ko", Gamebase.getDisplayLanguageCode())
        assertEquals("닫기", language.getLocalizedStringValue("common_close_button"))
    }

    @Test
    fun gamebaseLoggerSendsALogWithItsFieldsToTheCollector() {
        // use() closes the collector. The finally block clears the property so that later tests
        // don't send to a closed collector.
        LogCollector("game-key").use { collector ->
            System.setProperty(CynoVioLogger.COLLECTOR_URL_PROPERTY, collector.baseUrl)
            try {
                Gamebase.Logger.initialize(app, LoggerConfiguration("game-key", false))
                Gamebase.Logger.warn("low on gems", mapOf("stage" to "3"))
                val log = collector.takeLog()!!
                assertEquals("WARN", log["logLevel"].asString)
                assertEquals("low on gems", log["body"].asString)
                assertEquals("3", log["userFields"].asJsonObject["stage"].asString)
            } finally {
                System.clearProperty(CynoVioLogger.COLLECTOR_URL_PROPERTY)
            }
        }
    }
}
