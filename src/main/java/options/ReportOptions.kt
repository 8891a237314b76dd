/*
 * How internalreport.runThrottled spaces out the same report: at most once per interval.
 */
package options

class ReportOptions(val intervalMillis: Long = 60_000L)
