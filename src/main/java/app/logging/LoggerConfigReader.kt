/*
 * Reads the app key, crash-reporter flag and service zone that
 * ToastLoggerBridge.initializeFromResources needs. Each value is looked up under one key through a
 * first reader (d, f or b). When that result doesn't pass, a second reader (c, e or a) is tried
 * with the same arguments.
 */
package app.logging

import N3.d_2
import android.content.Context
import com.pridalio.android.gamebase.I0
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.util.a
import com.pridalio.android.gamebase.base.util.a_2
import com.pridalio.android.gamebase.base.util.b
import com.pridalio.android.gamebase.base.util.c
import com.pridalio.android.gamebase.base.util.d
import com.pridalio.android.gamebase.base.util.e
import com.pridalio.android.gamebase.base.util.f

object LoggerConfigReader {
    fun getAppKey(context: Context) = context.loadAppKey()

    fun getCrashReporterEnabled(context: Context) = context.loadCrashReporterFlag()

    fun getServiceZone(context: Context) = context.loadServiceZone()

    private fun Context.loadAppKey(): Pair<String?, GamebaseException?> {
        val manifestValue =
            d(
                "gamebase_toast_logger_app_key",
                null,
                false,
            )
        // The first pair is kept, including its error part, only when I0.d.d accepts that error;
        // otherwise the second pair is returned unchanged.
        if (I0.d.d(manifestValue.second)) {
            return manifestValue
        }

        return c(
            "gamebase_toast_logger_app_key",
            null,
            false,
        )
    }

    private fun Context.loadCrashReporterFlag(): Boolean {
        val flag =
            f(
                "gamebase_toast_logger_enable_crash_reporter",
                true,
                false,
            )
        if (I0.d.d(flag.second)) {
            return flag.first
        }

        // Both lookups pass true, and this second result's value is used whatever its error part
        // holds.
        val resourceFlag =
            e(
                "gamebase_toast_logger_enable_crash_reporter",
                true,
                false,
            )
        return resourceFlag.first
    }

    private fun Context.loadServiceZone(): d_2 {
        var value: a_2 =
            b(
                a_2.c_2("gamebase_toast_logger_service_zone"),
                false,
            )

        // Any result from the first reader other than an a_2.c_2 triggers the second lookup.
        if (value !is a_2.c_2) {
            value =
                a(
                    a_2.c_2("gamebase_toast_logger_service_zone"),
                    false,
                )
        }

        if (value is a_2.c_2) {
            return try {
                // The string is passed exactly as read, without the uppercasing initialize2
                // applies to zoneType; a conversion exception is logged and d_2.d is returned.
                d_2.b(value.c(), d_2.d)
            } catch (e: Exception) {
                Logger.v(
                    "GamebaseToastLogger",
                    "Fail to convert ${value.c()} to ServiceZone : ${e.message}",
                )
                d_2.d
            }
        } else {
            // This path falls through to the final d_2.d return, so every zone that can't be
            // resolved ends as d_2.d.
            Logger.v(
                "GamebaseToastLogger",
                "The define of the service zone is not exist. 'gamebase_toast_logger_service_zone'. Set 'ServiceZone = REAL' by default.",
            )
        }

        return d_2.d
    }
}
