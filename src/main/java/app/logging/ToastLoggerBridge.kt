/*
 * Adapts Gamebase toast-logger calls onto g_2. Setup goes through one of two methods: initialize2
 * maps a LoggerConfiguration, while initializeFromResources reads its values through
 * LoggerConfigReader and reports the outcome to a callback. Both build the config with the h_2
 * builder and pass it to g_2.a. Every later call first checks g_2.b(); when that check fails it
 * only logs a warning and returns, so nothing reaches g_2. LoggerListenerAdapter turns g_2's
 * callbacks into LogEntry and LogFilter objects for a Gamebase LoggerListener.
 */
package app.logging

import N3.d_2
import android.content.Context
import com.cynovio.android.logger.api.LoggingException
import com.pridalio.android.gamebase.I0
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
import k4.b_2
import k4.c_2
import k4.g_2
import k4.h_2
import k4.i_2
import app.logfilter.a_2

object ToastLoggerBridge : AnalyticsComponentBase() {
    /**
     * Forwards each i_2 callback to the wrapped listener with the raw b_2 entry wrapped in a
     * LogEntry: a goes to onError, b to onSuccess, c to onSave and d to onFilter.
     */
    class LoggerListenerAdapter(private val listener: LoggerListener) : i_2 {
        override fun a(
            cynoVioLogEntry: b_2,
            exception: Exception,
        ) {
            // Logging failures carry their extras in the message of the wrapped exception
            val loggingException: Exception =
                if (exception is LoggingException) {
                    val exceptionExtras = exception.b()
                    // A null extras map becomes an empty one, so it reads the same as having no
                    // extras.
                    var extras: Map<String, Any> = exceptionExtras.b() ?: HashMap()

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
                        exception.a(),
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

        override fun b(cynoVioLogEntry: b_2) {
            listener.onSuccess(LogEntry(cynoVioLogEntry))
        }

        override fun c(cynoVioLogEntry: b_2) {
            listener.onSave(LogEntry(cynoVioLogEntry))
        }

        override fun d(
            cynoVioLogEntry: b_2,
            cynoVioLogFilter: a_2,
        ) {
            val logFilter = LogFilter(cynoVioLogFilter.b())
            listener.onFilter(LogEntry(cynoVioLogEntry), logFilter)
        }
    }

    private fun CrashListener.userFieldsOf(): Map<String, String> = this.userFields

    override fun onLaunchingInfoUpdate(launchingInfo: LaunchingInfo) {}

    fun initialize2(
        context: Context,
        loggerConfiguration: LoggerConfiguration,
    ) {
        Logger.d("GamebaseToastLogger", String.format("initialize(%s)", loggerConfiguration.toString()))

        // Uppercasing makes "real" and "REAL" look up the same zone; d_2.d is also what
        // LoggerConfigReader returns when no zone resolves.
        val serviceZone = d_2.b(loggerConfiguration.zoneType.uppercase(), d_2.d)
        val cynoVioConfig =
            h_2.d()
                .b(loggerConfiguration.appKey)
                .c(loggerConfiguration.enableCrashReporter)
                .d(serviceZone)
                .a()
        // There is no try block here, so any exception from g_2.a goes to the caller, unlike in
        // initializeFromResources.
        g_2.a(cynoVioConfig)
    }

    fun initializeFromResources(
        context: Context,
        callback: (GamebaseException?) -> Unit,
    ) {
        val (appKey, error) = LoggerConfigReader.getAppKey(context)
        // Either a failing I0.d.c check or a null key ends setup before any config is built, and
        // the callback receives the error exactly as it was read.
        if (I0.d.c(error) || appKey == null) {
            callback(error)
        } else {
            val enableCrashReporter = LoggerConfigReader.getCrashReporterEnabled(context)
            val serviceZone = LoggerConfigReader.getServiceZone(context)
            val cynoVioConfig =
                h_2.d()
                    .b(appKey)
                    .c(enableCrashReporter)
                    .d(serviceZone)
                    .a()
            // IllegalArgumentException is reported with code 3 and IllegalStateException with code
            // 6048. Any other exception propagates without a callback, and callback(null) runs
            // only after g_2.a returns normally.
            try {
                g_2.a(cynoVioConfig)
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
        if (!g_2.b()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        Logger.d("GamebaseToastLogger", "setCrashListener()")
        // The lambda reads adapter.userFields each time g_2 invokes it, not once at registration.
        g_2.h { adapter.userFieldsOf() }
    }

    fun setLoggerListener2(listener: LoggerListener) {
        if (!g_2.b()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        Logger.d("GamebaseToastLogger", "setLoggerListener()")
        // Each call wraps the listener in a new adapter before handing it to g_2.i.
        g_2.i(LoggerListenerAdapter(listener))
    }

    fun logError(
        message: String,
        throwable: Throwable,
        userFields: Map<String, String>,
    ) {
        if (!g_2.b()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        g_2.g(message, throwable, userFields)
    }

    fun logWithLevel(
        cynoVioLogLevel: c_2,
        message: String,
        userFields: Map<String, String>,
    ) {
        if (!g_2.b()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        val cynoVioLogEntry =
            b_2.h()
                .b(cynoVioLogLevel)
                .c(message)
                .f(userFields)
                .a()

        g_2.c(cynoVioLogEntry)
    }

    fun setUserField2(
        field: String,
        value: Any,
    ) {
        if (!g_2.b()) {
            Logger.w("GamebaseToastLogger", "NHN Cloud logger is not initialized.")
            return
        }

        // value.toString() is used only for this debug line; g_2.j receives the original value.
        Logger.d(
            "GamebaseToastLogger",
            String.format("setUserField(%s, %s)", field, value.toString()),
        )

        g_2.j(field, value)
    }
}
