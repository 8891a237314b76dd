/*
 * Tests that the internal report takes its settings from the launching answer's stability block
 * and sends login events to the collector under the app key that block names. The test puts that
 * block, with the unique app key, key version 2, the use flag and level INFO, into the server's
 * launching state. It then points the logger property at the collector, initializes and logs in as
 * a guest. Other events may arrive first, so entries are taken from the collector until one whose
 * body starts with LOGIN. tearDown closes both servers, clears the property and removes the stored
 * report settings.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.os.Looper
import com.cynovio.android.logger.CynoVioLogger
import com.google.gson.JsonObject
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.collector.LogCollector
import standin.gameserver.StandInGameServer

/**
 * The internal report gets its settings from the launching info (tcgbClient.stability) and sends
 * its events to the stand-in collector under the app key those settings give.
 */
@RunWith(RobolectricTestRunner::class)
class InternalReportTest {
    // Loggers are kept per app key for the whole run, each with the collector address of its start.
    private val appKey = "report-key-${System.nanoTime()}"
    /**
     * Created with the test instance, the collector accepts only this run's unique app key.
     */
    private val collector = LogCollector(appKey)
    private val server = StandInGameServer()

    @After
    fun tearDown() {
        server.close()
        collector.close()
        System.clearProperty(CynoVioLogger.COLLECTOR_URL_PROPERTY)
        // The report keeps its settings in the preferences, which outlive this test.
        PreferencesUtil.remove("internal_report_configuration")
    }

    /**
     * Awaits a call, asserts that it answered without an error, and returns its data.
     */
    private fun <T> query(call: (GamebaseDataCallback<T>) -> Unit): T {
        val (data, error) = await(call)
        assertNull(error)
        return data!!
    }

    @Test
    fun aGuestLoginReachesTheCollectorWhenLaunchingGivesTheReportSettings() {
        // Set before the app starts and initializes, so the logger made for this key sends here.
        System.setProperty(CynoVioLogger.COLLECTOR_URL_PROPERTY, collector.baseUrl)
        server.state.launching.getJSONObject("tcgbClient").put(
            "stability",
            JSONObject().put("appKey", appKey).put("appKeyVersion", 2).put("isUseFlag", true).put("logLevel", "INFO")
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val configuration = GamebaseConfiguration.newBuilder("standin-app", "1.0.0", "GG").setServerUrl(server.start()).build()
        GamebaseTestHost.startApp()
        query<LaunchingInfo> { Gamebase.initialize(activity, configuration, it) }
        val userId = query<AuthToken> { Gamebase.login(activity, "guest", it) }.userId

        var log: JsonObject
        // takeLog gives null when nothing more arrives, which requireNotNull turns into a failure
        // rather than an endless loop.
        do {
            log = requireNotNull(collector.takeLog()) { "No login event came." }
        } while (!log["body"].asString.startsWith("LOGIN"))
        assertEquals("LOGIN_SUCCESS_Auth", log["body"].asString)
        assertEquals("INFO", log["logLevel"].asString)
        val fields = log["userFields"].asJsonObject
        assertEquals("Login", fields["GBSubCategory1"].asString)
        assertEquals("guest", fields["GBLoginIDP"].asString)
        assertEquals(userId, fields["GBLastLoggedInUserID"].asString)
        // appKeyVersion 2 from the launching answer is sent as the string "2".
        assertEquals("2", fields["GBInternalReportVersion"].asString)
    }
}
