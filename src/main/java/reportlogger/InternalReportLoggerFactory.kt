/*
 * Makes the internal report's loggers, one per app key: createLogger refuses a key that already
 * has one (IllegalStateException), which getLogger then returns.
 */
package reportlogger

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

class InternalReportLoggerFactory private constructor() {
    fun createLogger(context: Context, configuration: InternalReportConfiguration): InternalReportLogger {
        val appKey = requireNotNull(configuration.appKey) { "The app key is empty." }
        val logger = InternalReportLogger(configuration)
        check(loggers.putIfAbsent(appKey, logger) == null) { "A logger for $appKey exists." }
        return logger
    }

    fun getLogger(appKey: String?): InternalReportLogger? = appKey?.let { loggers[it] }

    companion object {
        private val loggers = ConcurrentHashMap<String, InternalReportLogger>()
        private val instance = InternalReportLoggerFactory()

        fun create(): InternalReportLoggerFactory = instance
    }
}
