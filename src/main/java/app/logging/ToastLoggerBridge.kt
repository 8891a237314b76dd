/*
 * Adapts Gamebase toast-logger calls onto CynoVioLogger. Setup goes through one of two methods:
 * initialize maps a LoggerConfiguration, while initializeFromResources reads its values through
 * LoggerConfigReader and reports the outcome to a callback. Both build the config with the
 * LoggerConfig builder and pass it to CynoVioLogger.initialize. Every later call first checks
 * CynoVioLogger.isInitialized(); when that check fails it only logs a warning and returns, so
 * nothing reaches CynoVioLogger. LoggerListenerAdapter turns CynoVioLogger's callbacks into
 * LogEntry and LogFilter objects for a Gamebase LoggerListener.
 */
package app.logging

import app.core.ServiceZone
import android.content.Context
import com.cynovio.android.logger.CynoVioLogger
import com.cynovio.android.logger.LogData
import com.cynovio.android.logger.LogListener
import com.cynovio.android.logger.LoggerConfig
import com.cynovio.android.logger.api.LoggingException
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.toastlogger.LoggerConfiguration
import com.pridalio.android.gamebase.toastlogger.data.CrashListener
import com.pridalio.android.gamebase.toastlogger.data.LogEntry
import com.pridalio.android.gamebase.toastlogger.data.LogFilter
import com.pridalio.android.gamebase.toastlogger.data.LoggerListener
import component.AnalyticsComponentBase
import logging.LogLevel
import app.logfilter.LogFilter2

object ToastLoggerBridge : AnalyticsComponentBase() {
    /**
     * Forwards each LogListener callback to the wrapped listener with the raw LogData entry wrapped
     * in a LogEntry: onError, onSuccess, onSave and onFilter go to their namesakes.
     */
    class LoggerListenerAdapter(private val listener: LoggerListener) : LogListener {
        override fun onError(
            cynoVioLogEntry: LogData,
            exception: Exception,
        ) {
            // Logging failures carry their extras in the message of the wrapped exception
            val loggingException: Exception =
                if (exception is LoggingException) {
                    val exceptionExtras = exception.extras
                    // A null extras map becomes an empty one, so it reads the same as having no
                    // extras.
                    var extras: Map<String, Any> = exceptionExtras ?: HashMap()

                    // For message "timeout" and extras {code=1} this gives "timeout
                    // (extras:{code=1})"; a null message appears as the text "null" in both
                    // branches.
                    val message =
                        if (extras.isEmpty()) {
                            "${exception.message}"
                        } else {
                            exception.message + " (extras:" + extras + ")"
                        }

                    GamebaseException(
                        LoggingException::class.java.canonicalName,
                        exception.code,
                        message,
                        exception.cause,
                    )
                } else {
                    exception
                }

            // Every error reaches the listener under the same domain string and code 6048, whether
            // or not it was rebuilt above.
            val gamebaseException =
                GamebaseError.newError(
                    "com.pridalio.android.gamebase.toastlogger.GamebaseToastLogger",
                    6048,
                    loggingException,
                )

            listener.onError(LogEntry(cynoVioLogEntry), gamebaseException)
        }

        override fun onSuccess(cynoVioLogEntry: LogData) {
            listener.onSuccess(LogEntry(cynoVioLogEntry))
        }

        override fun onSave(cynoVioLogEntry: LogData) {
            listener.onSave(LogEntry(cynoVioLogEntry))
        }

        override fun onFilter(
            cynoVioLogEntry: LogData,
            cynoVioLogFilter: LogFilter2,
        ) {
            val logFilter = LogFilter(cynoVioLogFilter.name)
            listener.onFilter(LogEntry(cynoVioLogEntry), logFilter)
        }
    }

    private fun CrashListener.userFieldsOf(): Map<String, String> = this.userFields

    override fun onLaunchingInfoUpdate(launchingInfo: LaunchingInfo) {}

    fun initialize(
        context: Context,
        loggerConfiguration: LoggerConfiguration,
    ) {
        Logger.d("GamebaseToastLogger", String.format("initialize(%s)", loggerConfiguration.toString()))

        // Uppercasing makes "real" and "REAL" look up the same zone; ServiceZone.ZONE_D is also
        // what LoggerConfigReader returns when no zone resolves.
        val serviceZone = ServiceZone.from(loggerConfiguration.zoneType.uppercase(), ServiceZone.ZONE_D)
        val cynoVioConfig =
            LoggerConfig.newBuilder()
                .setAppKey(loggerConfiguration.appKey)
                .setEnableCrashReporter(loggerConfiguration.enableCrashReporter)
                .setServiceZone(serviceZone)
                .build()
        // There is no try block here, so any exception from CynoVioLogger.initialize goes to the
        // caller, unlike in initializeFromResources.
        CynoVioLogger.initialize(cynoVioConfig)
    }

    fun initializeFromResources(
        context: Context,
        callback: (GamebaseException?) -> Unit,
    ) {
        val (appKey, error) = LoggerConfigReader.getAppKey(context)
        // Either a failing ExceptionUtil.isError check or a null key ends setup before any config is built, and
        // the callback receives the error as it was read, or a code 3 error when none was read.
        if (ExceptionUtil.isError(error) || appKey == null) {
            callback(
                error ?: GamebaseError.newError(
                    "com.pridalio.android.gamebase.toastlogger.GamebaseToastLogger",
                    3,
                    IllegalArgumentException("App key is not set."),
                ),
            )
        } else {
            val enableCrashReporter = LoggerConfigReader.getCrashReporterEnabled(context)
            val serviceZone = LoggerConfigReader.getServiceZone(context)
            val cynoVioConfig =
                LoggerConfig.newBuilder()
                    .setAppKey(appKey)
                    .setEnableCrashReporter(enableCrashReporter)
                    .setServiceZone(serviceZone)
                    .build()
            // IllegalArgumentException is reported with code 3 and IllegalStateException with code
            // 6048. Any other exception propagates without a callback, and callback(null) runs
            // only after CynoVioLogger.initialize returns normally.
            try {
                CynoVioLogger.initialize(cynoVioConfig)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                Logger.w("GamebaseToastLogger", e.message)
                callback(GamebaseError.newError("com.pridalio.android.gamebase.toastlogger.GamebaseToastLogger", 3, e))
                return
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                Logger.w("GamebaseToastLogger", e.message)
                callback(GamebaseError.newError("com.pridalio.android.gamebase.toastlogger.GamebaseToastLogger", 6048, e))
                return
            }
            callback(null)
        }
    }

    fun setCrashListener2(adapter: CrashListener) {
        if (!CynoVioLogger.isInitialized()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        Logger.d("GamebaseToastLogger", "setCrashListener()")
        // The lambda reads adapter.userFields each time CynoVioLogger invokes it, not once at
        // registration.
        CynoVioLogger.setCrashDataAdapter { adapter.userFieldsOf() }
    }

    fun setLoggerListener2(listener: LoggerListener) {
        if (!CynoVioLogger.isInitialized()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        Logger.d("GamebaseToastLogger", "setLoggerListener()")
        // Each call wraps the listener in a new adapter before handing it to
        // CynoVioLogger.setLoggerListener.
        CynoVioLogger.setLoggerListener(LoggerListenerAdapter(listener))
    }

    fun logError(
        message: String,
        throwable: Throwable,
        userFields: Map<String, String>,
    ) {
        if (!CynoVioLogger.isInitialized()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        CynoVioLogger.report(message, throwable, userFields)
    }

    fun logWithLevel(
        cynoVioLogLevel: LogLevel,
        message: String,
        userFields: Map<String, String>,
    ) {
        if (!CynoVioLogger.isInitialized()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        val cynoVioLogEntry =
            LogData.newBuilder()
                .setLogLevel(cynoVioLogLevel)
                .setMessage(message)
                .setUserFields(userFields)
                .build()

        CynoVioLogger.log(cynoVioLogEntry)
    }

    fun setUserField2(
        field: String,
        value: Any,
    ) {
        if (!CynoVioLogger.isInitialized()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        // value.toString() is used only for this debug line; CynoVioLogger.setUserField receives the
        // original value.
        Logger.d(
            "GamebaseToastLogger",
            String.format("setUserField(%s, %s)", field, value.toString()),
        )

        CynoVioLogger.setUserField(field, value)
    }
}
