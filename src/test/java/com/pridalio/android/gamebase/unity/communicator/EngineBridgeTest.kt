/*
 * Every test talks to the SDK only through UnityMessageReceiver. getAsync answers arrive later
 * through the registered UnityPlayer.MessageListener into replies, while getSync answers come back
 * as a returned string. Each envelope carries a new handle, and reply() polls replies with
 * waitForValue until an entry with that handle (and that scheme, when one is given) appears. setUp
 * works in a fixed order: activity and listener, then every plugin class name, then the host app,
 * the StandInGameServer, and finally initialize against its URL, so each test starts initialised.
 * Tests change server.state to shape what the server answers and read server.received to see what
 * was sent.
 */
package com.pridalio.android.gamebase.unity.communicator

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.os.Looper
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseTestHost
import com.pridalio.android.gamebase.GamebaseTestHost.waitForValue
import com.pridalio.android.gamebase.webview.WebViewActivity
import com.unity3d.player.UnityPlayer
import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.collector.LogCollector
import standin.gameserver.StandInGameServer
import standin.iap.IapServerStandIn
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each scheme group of the engine bridge, as the engine reaches it: a JSON envelope through
 * UnityMessageReceiver, the answer through the Unity player stand-in. The SDK is initialised
 * first by the engine's initialize envelope, which names the stand-in game server.
 */
@RunWith(RobolectricTestRunner::class)
class EngineBridgeTest {
    private lateinit var server: StandInGameServer
    private lateinit var activity: Activity
    /**
     * Replies can be added from another thread while reply() scans the list; a
     * CopyOnWriteArrayList lets that scan iterate without locking.
     */
    private val replies = CopyOnWriteArrayList<JSONObject>()
    /**
     * Adds a to field of gameObject.method to each parsed reply, so reply() can check where it was
     * sent.
     */
    private val engine = UnityPlayer.MessageListener { gameObject, method, message ->
        replies.add(JSONObject(message).put("to", "$gameObject.$method"))
    }
    /**
     * Incremented by each envelope, so the initialize in setUp gets handle 1 and handles stay
     * unique within a test.
     */
    private var handle = 0
    private lateinit var serverUrl: String
    private lateinit var initialized: JSONObject

    @Before
    fun setUp() {
        server = StandInGameServer()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        UnityPlayer.addMessageListener(engine)
        // The empty entry yields GamebasePlugin; every name is registered with the receiver before
        // the first envelope is sent.
        for (plugin in listOf("", "Auth", "Purchase", "Push", "Terms", "Webview", "ImageNotice", "GameNotice",
                "Community", "Contact", "Analytics", "Logger", "Util")) {
            UnityMessageReceiver.initialize("com.pridalio.android.gamebase.plugin.Gamebase${plugin}Plugin")
        }
        GamebaseTestHost.startApp()
        serverUrl = server.start()
        // Runs after server.start() because the envelope names serverUrl; its answer is kept for
        // the tests to inspect.
        initialized = initialize()
    }

    @After
    fun tearDown() {
        // Unregisters the listener added in setUp and stops the server.
        UnityPlayer.removeMessageListener(engine)
        server.close()
    }

    /**
     * jsonData and extraData are sent as their toString; a null is passed to JSONObject.put, which
     * removes the key, so the field is absent from the envelope.
     */
    private fun envelope(scheme: String, jsonData: Any? = null, extraData: Any? = null): String = JSONObject()
        .put("scheme", "gamebase://$scheme").put("handle", ++handle)
        .put("jsonData", jsonData?.toString()).put("extraData", extraData?.toString())
        .put("gameObjectName", "Gamebase").put("responseMethodName", "OnMessage").toString()

    /**
     * Returns the handle just used, read after envelope() has incremented it.
     */
    private fun send(scheme: String, jsonData: Any? = null, extraData: Any? = null): Int {
        UnityMessageReceiver.getAsync(envelope(scheme, jsonData, extraData))
        return handle
    }

    /** The answer to the envelope with this handle, checked to come back to the game object that asked. */
    private fun reply(handle: Int, scheme: String? = null): JSONObject {
        // With a scheme given, only a reply whose scheme matches is taken, so one handle can carry
        // several replies such as events or listener callbacks.
        val reply = waitForValue { replies.firstOrNull { it.getInt("handle") == handle && (scheme == null || it.getString("scheme") == scheme) } }
        assertEquals("Gamebase.OnMessage", reply.getString("to"))
        return reply
    }

    private fun call(scheme: String, jsonData: Any? = null, extraData: Any? = null): JSONObject {
        val reply = reply(send(scheme, jsonData, extraData))
        // Requires the answer's scheme to match the request; tests that expect a different scheme
        // under the handle use send and reply instead.
        assertEquals("gamebase://$scheme", reply.getString("scheme"))
        return reply
    }

    /**
     * No handle lookup is needed because getSync returns the answer directly; the setters here
     * answer an empty string.
     */
    private fun sync(scheme: String, jsonData: Any? = null): String = UnityMessageReceiver.getSync(envelope(scheme, jsonData))

    /**
     * An absent or empty gamebaseError yields null; otherwise its string is parsed as a nested
     * JSON object.
     */
    private fun JSONObject.error(): JSONObject? = optString("gamebaseError").takeIf { it.isNotEmpty() }?.let(::JSONObject)

    private fun json(vararg pairs: Pair<String, Any>) = JSONObject(pairs.toMap())

    /**
     * Tests that change server.state.launching call this again so that the changed launching info
     * is requested.
     */
    private fun initialize() = call("initialize", json("appID" to "standin-app", "appVersion" to "1.0.0", "storeCode" to "GG", "serverUrl" to serverUrl))

    private fun loginAsGuest() = assertNull(call("login", json("providerName" to "guest")).error())

    @Test
    fun initializeAnswersTheLaunchingInfoOfTheServerItNames() {
        assertNull(initialized.error())
        assertEquals(Gamebase.Launching.getLaunchingInformations().toJsonString(), initialized.getString("jsonData"))
        // single() also fails if getLaunching was requested more than once.
        assertEquals("standin-app", server.received.single { it.apiId == "getLaunching" }.string("appId"))
    }

    @Test
    fun anInitializeThatNamesNoPopupFlagsKeepsThePopupsOn() {
        // Sets launching status code 303 with message Maintenance; the re-sent initialize names no
        // popup flags, and the test expects an alert dialog showing that message.
        server.state.launching.put("status", JSONObject().put("code", 303).put("message", "Maintenance"))
        assertNull(initialize().error())
        assertEquals("Maintenance", ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message })
    }

    @Test
    fun sdkStateAnswersSyncAndTheLastProviderAsync() {
        assertEquals(Gamebase.getSDKVersion(), sync("getSDKVersion"))
        // ko travels as a plain string in jsonData.
        assertEquals("", sync("setDisplayLanguageCode", "ko"))
        assertEquals("ko", sync("getDisplayLanguageCode"))
        assertEquals(Gamebase.isSandbox(), JSONObject(sync("isSandbox")).getBoolean("isSandbox"))

        loginAsGuest()
        assertEquals("guest", call("requestLastLoggedInProvider").getString("jsonData"))
    }

    @Test
    fun serverPushReachesTheEngineUnderTheAddServerPushEventHandle() {
        // Sent through getSync, yet the handle read just after it is the one that later push
        // events come back under.
        assertEquals("", sync("addServerPushEvent"))
        val registered = handle

        server.push(json("type" to "gameEvent", "stamp" to System.currentTimeMillis(), "version" to "1", "data" to "hello"))
        // Also filtered by scheme, because the handle alone could match other replies.
        val event = JSONObject(reply(registered, "gamebase://addServerPushEvent").getString("jsonData"))
        assertEquals("gameEvent", event.getString("type"))
        assertEquals("hello", event.getString("data"))
    }

    @Test
    fun guestLoginAnswersTheTokenUnderItsHandle() {
        val reply = call("login", json("providerName" to "guest"))

        assertNull(reply.error())
        // The token JSON is only checked to contain the user id; it is not parsed.
        assertTrue(reply.getString("jsonData").contains(Gamebase.getUserID()!!))
    }

    @Test
    fun mappingListNamesTheProviderLoggedInWith() {
        loginAsGuest()

        assertEquals("guest", JSONArray(sync("getAuthMappingList")).getString(0))
    }

    @Test
    fun withdrawEndsTheSession() {
        loginAsGuest()

        assertNull(call("withdraw").error())
        // getUserID answers an empty string once the session has ended.
        assertEquals("", sync("getUserID"))
    }

    @Test
    fun issuedTransferAccountComesBackAsJson() {
        loginAsGuest()

        val reply = call("issueTransferAccount")
        assertNull(reply.error())
        assertTrue(reply.getString("jsonData").isNotEmpty())
    }

    @Test
    fun purchaseAnswersOnceWithTheStoresCancel() {
        IapServerStandIn().start().use { iap ->
            // The store's own IAP server comes with the launching info, which the sandbox forces.
            server.state.launching.put("sandbox", true).getJSONObject("iap").put("serverUrl", iap.url)
            assertNull(initialize().error())
            loginAsGuest()

            val sent = send("requestPurchaseProductId", json("gamebaseProductId" to "gem_pouch"))
            // An outer code of 4002 wraps an inner error with code 1; !! fails the test when the
            // reply carries no error.
            val error = reply(sent).error()!!
            assertEquals(4002, error.getInt("code"))
            assertEquals(1, error.getJSONObject("error").getInt("code"))
            // Counts every reply under this handle, so a second answer to the same purchase would
            // fail the test.
            assertEquals(1, replies.count { it.getInt("handle") == sent })
        }
    }

    @Test
    fun storeCodeRoundTripsAndItemListAnswersUnderItsHandle() {
        assertEquals("", sync("setStoreCode", "ONESTORE"))
        assertEquals("ONESTORE", sync("getStoreCode"))

        loginAsGuest()
        // Passes as long as a reply with this handle and scheme arrives; its content is not
        // checked.
        call("requestItemListPurchasable")
    }

    @Test
    fun registeredPushSettingsComeBackFromQueryPush() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted and notifications are enabled before registerPush is sent.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        loginAsGuest()

        assertNull(call("registerPush", json("pushEnabled" to false)).error())
        assertFalse(JSONObject(call("queryPush").getString("jsonData")).getBoolean("pushEnabled"))
    }

    @Test
    fun termsViewStateIsSyncAndQueryTermsAnswersUnderItsHandle() {
        assertFalse(JSONObject(sync("isShowingTermsView")).getBoolean("isShowingTermsView"))

        call("queryTerms")
    }

    @Test
    fun closedWebViewAnswersWithTheSchemeEventHandle() {
        // Serves a fixed HTML body at /page on the server's HTTP address.
        server.page("/page") { MockResponse().setBody("<html><body>page</body></html>") }

        // A configuration without back and close button image names.
        val shown = send("showWebView", json("url" to server.httpUrl("/page"), "configuration" to json("title" to "Page")),
            json("schemeList" to JSONArray(), "schemeEvent" to 77))
        // showWebView only records a started intent on the host activity; Robolectric does not
        // launch it, so the test builds WebViewActivity from that intent itself.
        val webView = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        send("closeWebView")
        // The reply under the showWebView handle is awaited only after the activity has been
        // destroyed.
        webView.destroy()
        assertNull(reply(shown).error())
        // schemeEvent 77 from extraData comes back as the string 77.
        assertEquals("77", reply(shown).getString("extraData"))
    }

    @Test
    fun imageNoticesAnswerUnderTheirHandle() {
        loginAsGuest()

        // timeout 5000 goes in jsonData and schemeEvent 5 in extraData; only the reply's handle
        // and scheme are checked.
        call("showImageNotices", json("timeout" to 5000), json("schemeEvent" to 5))
    }

    @Test
    fun gameNoticeAnswersUnderItsHandle() {
        val sent = send("openGameNotice")
        // Idles before closeWebView so that the notice's posted UI work has already run.
        shadowOf(Looper.getMainLooper()).idle()
        send("closeWebView")
        reply(sent, "gamebase://openGameNotice")
    }

    @Test
    fun communityAnswersUnderItsHandle() {
        server.page("/community") { MockResponse().setBody("<html><body>community</body></html>") }

        val sent = send("openCommunityWithConfiguration", json("forcedURL" to server.httpUrl("/community")))
        shadowOf(Looper.getMainLooper()).idle()
        send("closeWebView")
        reply(sent, "gamebase://openCommunityWithConfiguration")
    }

    @Test
    fun contactUrlAnswersUnderItsHandle() {
        loginAsGuest()

        call("requestContactURL")
    }

    @Test
    fun gameUserDataReachesTheServer() {
        loginAsGuest()

        send("setGameUserData", json("userLevel" to 5, "channelId" to "ch-1", "characterId" to "hero", "characterClassId" to "mage"))
        // Polls until server state holds data under the logged-in user id; the server stores
        // characterClassId under classId.
        val data = waitForValue { server.state.gameUserData[Gamebase.getUserID()] }
        assertEquals(5, data.getInt("userLevel"))
        assertEquals("mage", data.getString("classId"))
    }

    @Test
    fun loggerSendsTheUserFieldsAndTellsTheListenerUnderItsHandle() {
        LogCollector("game-key").use { collector ->
            System.setProperty("logger.collectorUrl", collector.baseUrl)
            try {
                send("loggerInitialize", json("appKey" to "game-key", "enableCrashReporter" to false, "zoneType" to "real"))
                val listening = send("loggerSetListener")
                // The message contains a percent sign that must reach the collector unchanged, and
                // the numeric stage value 3 arrives as the string 3.
                send("loggerInfo", json("message" to "100% done", "userFields" to json("stage" to 3)))

                val log = collector.takeLog()!!
                assertEquals("100% done", log["body"].asString)
                assertEquals("3", log["userFields"].asJsonObject["stage"].asString)
                // The listener's callback comes under the loggerSetListener handle but with its
                // own scheme, loggerListenerOnSuccess.
                reply(listening, "gamebase://loggerListenerOnSuccess")
            } finally {
                System.clearProperty("logger.collectorUrl")
            }
        }
    }

    @Test
    fun alertEventAnswersOnTheClickAndToastShows() {
        send("showToastWithType", json("message" to "saved", "duration" to 1))
        val sent = send("showAlertEvent", json("title" to "Title", "message" to "Body"))
        // A single idle lets both the toast and the alert dialog appear before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())

        // The showAlertEvent reply is awaited only after the positive button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        reply(sent, "gamebase://showAlertEvent")
    }

    @Test
    fun unreadableJsonDataAnswersOnceWithCode4() {
        // The jsonData string is not valid JSON.
        val sent = send("requestPurchaseSeq", "{not json")

        assertEquals(4, reply(sent).error()!!.getInt("code"))
        // Sleeping and then idling gives any late second reply time to arrive before the count, so
        // a duplicate answer would be caught.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, replies.count { it.getInt("handle") == sent })
    }
}
