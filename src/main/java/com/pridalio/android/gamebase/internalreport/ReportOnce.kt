/*
 * Keeps the internal report from sending the same failure over and over: reportOnce counts each
 * key's occurrences and sends only when the key's policy allows it; clearReport forgets a key (a
 * success ends the streak); runThrottled sends a key at most once per interval.
 */
package com.pridalio.android.gamebase.internalreport

import options.ReportOptions
import reportpolicy.IntervalReportPolicy
import reportpolicy.ReportPolicy
import java.util.concurrent.ConcurrentHashMap

private class ReportState(var occurrences: Int = 0, var lastSentMillis: Long = 0L)

private val states = ConcurrentHashMap<String, ReportState>()

fun reportOnce(key: String, policy: ReportPolicy, report: () -> Unit) {
    val state = states.getOrPut(key) { ReportState() }
    val send = synchronized(state) {
        state.occurrences++
        val now = System.currentTimeMillis()
        policy.shouldReport(state.occurrences, state.lastSentMillis, now).also { if (it) state.lastSentMillis = now }
    }
    if (send) report()
}

fun clearReport(key: String) {
    states.remove(key)
}

fun runThrottled(key: String, options: ReportOptions, report: () -> Unit) =
    reportOnce(key, IntervalReportPolicy(options.intervalMillis), report)
