/*
 * Plain JUnit tests, without Robolectric, of the log filters and of parsing level and zone names.
 * Each filter returns 1 when an entry matches and 0 otherwise, and the filters built with false
 * here return 0. DuplicateLogFilter keeps state between calls, so its assertions depend on their
 * order and on a real sleep.
 */
package app.logfilter

import app.core.ServiceZone
import com.cynovio.android.logger.LogData
import logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LogRulesTest {
    /**
     * Only level and message are set on the entry.
     */
    private fun entry(level: LogLevel, message: String?) =
        LogData.newBuilder().setLogLevel(level).setMessage(message).build()

    @Test
    fun typeAndLevelFiltersMatchOnlyWhileEnabled() {
        val normal = entry(LogLevel.WARN, "m")
        assertEquals(1, NormalLogFilter(true).filter(normal))
        assertEquals(0, NormalLogFilter(false).filter(normal))
        // A WARN entry built this way matches neither the crash nor the session filter.
        assertEquals(0, CrashLogFilter(true).filter(normal))
        assertEquals(0, SessionLogFilter(true).filter(normal))
        // a plain type filter matches nothing until it is given types, and setTypes replaces them
        val byType = LogTypeFilter(true)
        assertEquals(0, byType.filter(normal))
        byType.setTypes(listOf("NORMAL"))
        assertEquals(1, byType.filter(normal))
        byType.setTypes(listOf("CRASH"))
        assertEquals(0, byType.filter(normal))

        val byLevel = LogLevelFilter(true)
        // The level acts as a minimum: ERROR and FATAL match, WARN does not.
        byLevel.setLevel(LogLevel.ERROR)
        assertEquals(0, byLevel.filter(normal))
        assertEquals(1, byLevel.filter(entry(LogLevel.ERROR, "m")))
        assertEquals(1, byLevel.filter(entry(LogLevel.FATAL, "m")))
        assertEquals(0, LogLevelFilter(false).filter(entry(LogLevel.FATAL, "m")))
    }

    @Test
    fun duplicateFilterFlagsTheSameLogOnlyWithinItsWindowAndSize() {
        // Holds up to 16 entries for 200 ms, so the 300 ms sleep below outlasts the window.
        val filter = DuplicateLogFilter(16, 200L, true)
        assertEquals(0, filter.filter(entry(LogLevel.INFO, "same")))
        assertEquals(1, filter.filter(entry(LogLevel.INFO, "same")))
        // another level or a missing message is no repeat
        assertEquals(0, filter.filter(entry(LogLevel.ERROR, "same")))
        assertEquals(0, filter.filter(entry(LogLevel.INFO, null)))
        // Two null messages in a row still give 0.
        assertEquals(0, filter.filter(entry(LogLevel.INFO, null)))
        Thread.sleep(300)
        // Once the window has passed, "same" counts as new again.
        assertEquals(0, filter.filter(entry(LogLevel.INFO, "same")))

        // a full filter forgets its oldest log first
        val small = DuplicateLogFilter(1, 60_000L, true)
        assertEquals(0, small.filter(entry(LogLevel.INFO, "a")))
        assertEquals(0, small.filter(entry(LogLevel.INFO, "b")))
        // With room for one entry, "b" pushed out "a", so "a" is not a repeat.
        assertEquals(0, small.filter(entry(LogLevel.INFO, "a")))
        assertEquals(0, DuplicateLogFilter(false).filter(entry(LogLevel.INFO, "a")))
    }

    @Test
    fun levelAndZoneNamesParse() {
        // fromString trims and ignores case; an unknown name such as "verbose", or null, gives
        // DEFAULT.
        assertEquals(LogLevel.WARN, LogLevel.fromString(" warn "))
        assertEquals(LogLevel.DEFAULT, LogLevel.fromString("verbose"))
        assertEquals(LogLevel.DEFAULT, LogLevel.fromString(null))
        assertTrue(LogLevel.ERROR.isAtLeast(LogLevel.WARN))
        assertTrue(LogLevel.WARN.isAtLeast(LogLevel.WARN))
        assertFalse(LogLevel.INFO.isAtLeast(LogLevel.WARN))

        // ALPHA and BETA select zones B and C, REAL gives D even when the fallback is B, and an
        // unknown name such as GAMMA returns the fallback.
        assertEquals(ServiceZone.ZONE_B, ServiceZone.from("ALPHA", ServiceZone.ZONE_D))
        assertEquals(ServiceZone.ZONE_C, ServiceZone.from("BETA", ServiceZone.ZONE_D))
        assertEquals(ServiceZone.ZONE_D, ServiceZone.from("REAL", ServiceZone.ZONE_B))
        assertEquals(ServiceZone.ZONE_D, ServiceZone.from("GAMMA", ServiceZone.ZONE_D))
    }
}
