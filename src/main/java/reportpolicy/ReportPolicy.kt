/*
 * When a repeated internal report is sent again (internalreport.reportOnce): each policy looks at
 * how many times the same key came up since it was last cleared and when it was last sent.
 */
package reportpolicy

interface ReportPolicy {
    /** occurrence counts from 1; lastSentMillis is 0 when nothing was sent yet. */
    fun shouldReport(occurrence: Int, lastSentMillis: Long, nowMillis: Long): Boolean
}

/** Only the first occurrence, until the key is cleared. */
class SimpleReportPolicy : ReportPolicy {
    override fun shouldReport(occurrence: Int, lastSentMillis: Long, nowMillis: Long) = occurrence == 1
}

/** At most once per interval. */
class IntervalReportPolicy(private val intervalMillis: Long = 60_000L) : ReportPolicy {
    override fun shouldReport(occurrence: Int, lastSentMillis: Long, nowMillis: Long) =
        lastSentMillis == 0L || nowMillis - lastSentMillis >= intervalMillis
}

/** The 1st, 2nd, 4th, 8th, ... occurrence, so a long failure streak is sent less and less often. */
class BackoffReportPolicy : ReportPolicy {
    override fun shouldReport(occurrence: Int, lastSentMillis: Long, nowMillis: Long) =
        occurrence > 0 && occurrence and (occurrence - 1) == 0
}

/** The first few occurrences only. */
class RetryReportPolicy(private val maxReports: Int = 3) : ReportPolicy {
    override fun shouldReport(occurrence: Int, lastSentMillis: Long, nowMillis: Long) = occurrence <= maxReports
}
