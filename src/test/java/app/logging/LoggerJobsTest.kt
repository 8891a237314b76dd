/*
 * Tests the logger facade end to end against a LogCollector that records what the logger sends for
 * one app key. Before each test a collector for "game-key" starts and its base URL is set as the
 * logger's collector URL system property. After each test the collector is closed and the property
 * is cleared. Each test initializes the facade and logs. It then checks either the entries the
 * collector took, in the order they were sent, or the listener's callbacks, which are queued as
 * strings and read in arrival order.
 */
package app.logging

import android.content.pm.PackageManager
import android.os.Bundle
import app.core.ServiceZone
import com.cynovio.android.logger.CynoVioLogger
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.toastlogger.LoggerConfiguration
import com.pridalio.android.gamebase.toastlogger.data.LogEntry
import com.pridalio.android.gamebase.toastlogger.data.LogFilter
import com.pridalio.android.gamebase.toastlogger.data.LoggerListener
import gamebase.sdk.LoggerFacade
import logging.LogLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import standin.collector.LogCollector
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoggerJobsTest {
    /**
     * The test Application, handed to every logger init call.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var collector: LogCollector
    /**
     * A blocking queue, because listener callbacks can arrive on another thread. The test thread
     * waits on it and compares each event string exactly.
     */
    private val events = LinkedBlockingQueue<String>()

    /**
     * Parses the entry's toString() as JSON and returns its "body" string, so each event line ends
     * with the logged message.
     */
    private fun body(entry: LogEntry) = JsonParser.parseString(entry.toString()).asJsonObject["body"].asString

    /**
     * Each callback adds one line that starts with its kind. A filtered entry adds the filter's
     * toString(), as in "filter DuplicateLogFilter twice". An error adds its code and detail code,
     * as in "error 6048 404 refused".
     */
    private val listener = object : LoggerListener {
        override fun onSuccess(logEntry: LogEntry) { events.add("success ${body(logEntry)}") }
        override fun onFilter(logEntry: LogEntry, logFilter: LogFilter) { events.add("filter $logFilter ${body(logEntry)}") }
        override fun onSave(logEntry: LogEntry) { events.add("save ${body(logEntry)}") }
        override fun onError(logEntry: LogEntry, error: GamebaseException) {
            events.add("error ${error.code} ${error.detailCode} ${body(logEntry)}")
        }
    }

    /**
     * Gives null if no callback arrives within 5 s, so the assertEquals fails instead of the test
     * hanging.
     */
    private fun nextEvent() = events.poll(5, TimeUnit.SECONDS)

    /**
     * The "userFields" object of a collected log, where both per-call fields and fields set
     * through debug(key, value) appear.
     */
    private fun fields(log: JsonObject) = log["userFields"].asJsonObject

    @Before
    fun startCollector() {
        // The collector accepts only this key. An entry sent under any other key is answered with
        // 404, which the listener test relies on.
        collector = LogCollector("game-key")
        // Set before any init so that the logger the test creates sends to this collector.
        System.setProperty(CynoVioLogger.COLLECTOR_URL_PROPERTY, collector.baseUrl)
    }

    @After
    fun stopCollector() {
        // Closing the collector makes later sends fail. The property is cleared so the next test
        // starts unpointed.
        collector.close()
        System.clearProperty(CynoVioLogger.COLLECTOR_URL_PROPERTY)
    }

    /** Its own sandbox (instrumentedPackages), so no other test has set the logger up before it. */
    @Test
    @Config(instrumentedPackages = ["app.logging"])
    fun beforeInitializeALogOnlyWarns() {
        // Drops earlier log lines so only this test's warning is checked.
        ShadowLog.clear()
        LoggerFacade.log(LogLevel.ERROR, "too early")
        LoggerFacade.debug("player", "p0")

        assertFalse(CynoVioLogger.isInitialized())
        assertTrue(ShadowLog.getLogs().any { it.type == android.util.Log.WARN && it.msg.contains("logger is not initialized") })
        // A short wait for an entry. Null shows that neither call sent anything.
        assertNull(collector.takeLog(300))
    }

    @Test
    fun everyLevelAndAReportReachTheCollectorWithTheirUserFields() {
        LoggerFacade.init(app, LoggerConfiguration("game-key", false, "real"))
        // Sets "player" = "p1" as a user field that the assertions expect on every later log.
        LoggerFacade.debug("player", "p1")
        // One log per LogLevel, each carrying "stage" = the level name.
        for (level in LogLevel.values()) {
            LoggerFacade.logWithFields(level, "at $level", mapOf("stage" to level.name))
        }
        LoggerFacade.error("report", IllegalStateException("broken"), null)

        // The collector returns logs in send order, so this loop expects them in LogLevel.values()
        // order, followed by the report.
        for (level in LogLevel.values()) {
            val log = collector.takeLog()!!
            assertEquals("game-key", log["appKey"].asString)
            assertEquals("NORMAL", log["logType"].asString)
            assertEquals(level.name, log["logLevel"].asString)
            assertEquals("at $level", log["body"].asString)
            assertEquals(level.name, fields(log)["stage"].asString)
            assertEquals("p1", fields(log)["player"].asString)
        }
        // The error report comes last, sent as type HANDLED at ERROR level, with a stack trace
        // that holds the exception class and its message.
        val report = collector.takeLog()!!
        assertEquals("HANDLED", report["logType"].asString)
        assertEquals("ERROR", report["logLevel"].asString)
        assertTrue(report["stackTrace"].asString.contains("IllegalStateException: broken"))
    }

    @Test
    fun filtersApplyAndTheListenerHearsSuccessFilteredErrorAndSaved() {
        LoggerFacade.init(app, LoggerConfiguration("game-key", false))
        LoggerFacade.setLoggerListener(listener)
        // The same body is logged twice. The second copy is dropped by the duplicate filter, so
        // the listener hears a success and then a filter event.
        LoggerFacade.log(LogLevel.INFO, "twice")
        LoggerFacade.log(LogLevel.INFO, "twice")
        assertEquals("success twice", nextEvent())
        assertEquals("filter DuplicateLogFilter twice", nextEvent())

        // the collector refuses an app key it doesn't know: 6048, caused by its 404
        LoggerFacade.init(app, LoggerConfiguration("unknown-key", false))
        LoggerFacade.log(LogLevel.WARN, "refused")
        assertEquals("error 6048 404 refused", nextEvent())

        // with the collector gone the entry is kept
        LoggerFacade.init(app, LoggerConfiguration("game-key", false))
        // Order matters: the logger is initialized while the collector is up, and only then is the
        // collector closed. The send then fails and the entry is saved rather than reported as an
        // error.
        collector.close()
        LoggerFacade.log(LogLevel.WARN, "offline")
        assertEquals("save offline", nextEvent())
    }

    @Test
    fun initializeFromManifestValuesThroughTheConfigReader() {
        // Pre-set to an error so that a null afterwards proves the callback ran without an error.
        // With no manifest metadata yet, the first init answers code 3.
        var answer: GamebaseException? = GamebaseException("unset", -1, "unset")
        ToastLoggerBridge.initializeFromResources(app) { answer = it }
        assertEquals(3, answer!!.code)

        // Writes the manifest metadata into the shadow package info, where the config reader looks
        // it up.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply {
                putString("gamebase_toast_logger_app_key", "game-key")
                putBoolean("gamebase_toast_logger_enable_crash_reporter", false)
                putString("gamebase_toast_logger_service_zone", "beta")
            }
        // The zone string "beta" maps to ZONE_C.
        assertEquals(ServiceZone.ZONE_C, LoggerConfigReader.getServiceZone(app))
        assertFalse(LoggerConfigReader.getCrashReporterEnabled(app))

        ToastLoggerBridge.initializeFromResources(app) { answer = it }
        // Null means initialization from the metadata succeeded.
        assertNull(answer)
        LoggerFacade.log(LogLevel.INFO, "from the manifest")
        // The entry reaches the collector started in @Before because the metadata's app key
        // matches it.
        val log = collector.takeLog()!!
        assertEquals("game-key", log["appKey"].asString)
        assertEquals("from the manifest", log["body"].asString)
    }
}
