/*
 * The internal report's logger: each entry goes, through the log & crash client, to the collector
 * project of the report's own app key, with the stability code as its message and the category
 * among its fields. The collector address is the logger's (CynoVioLogger.COLLECTOR_URL_PROPERTY
 * when set, else the zone's).
 */
package reportlogger

import app.log.LogProject
import app.transport.ServerUrls
import com.cynovio.android.logger.CynoVioLogger
import com.cynovio.android.logger.LogData
import logging.LogLevel
import java.net.URL

class InternalReportLogger internal constructor(configuration: InternalReportConfiguration) {
    private val url: URL = LogProject(configuration.appKey).let { project ->
        System.getProperty(CynoVioLogger.COLLECTOR_URL_PROPERTY)
            ?.let { ServerUrls.logUrlFromString(it, project) }
            ?: ServerUrls.logUrl("PUBLIC", configuration.serviceZone, project)
    }

    private val sharedFields = java.util.concurrent.ConcurrentHashMap<String, Any>()

    /** A field every later entry carries (the last logged-in user and provider). */
    fun put(field: String, value: Any) {
        sharedFields[field] = value
    }

    fun debug(category: String, stabilityCode: String, fields: Map<String, Any?>) = log(LogLevel.DEBUG, category, stabilityCode, fields)

    fun info(category: String, stabilityCode: String, fields: Map<String, Any?>) = log(LogLevel.INFO, category, stabilityCode, fields)

    fun warn(category: String, stabilityCode: String, fields: Map<String, Any?>) = log(LogLevel.WARN, category, stabilityCode, fields)

    fun error(category: String, stabilityCode: String, fields: Map<String, Any?>) = log(LogLevel.ERROR, category, stabilityCode, fields)

    fun fatal(category: String, stabilityCode: String, fields: Map<String, Any?>) = log(LogLevel.FATAL, category, stabilityCode, fields)

    private fun log(level: LogLevel, category: String, stabilityCode: String, fields: Map<String, Any?>) {
        val entry = LogData.newBuilder()
            .setLogLevel(level)
            .setMessage(stabilityCode)
            .setUserFields(sharedFields + fields + ("GBCategory" to category))
            .build()
        CynoVioLogger.send(url, entry)
    }
}
