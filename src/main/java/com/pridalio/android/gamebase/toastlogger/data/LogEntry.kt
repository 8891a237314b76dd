/*
 * A log entry as a game's LoggerListener sees it; its text is the entry's JSON as posted to the
 * collector.
 */
package com.pridalio.android.gamebase.toastlogger.data

import com.cynovio.android.logger.LogData

class LogEntry(private val logData: LogData) {
    override fun toString(): String = logData.toString()
}
