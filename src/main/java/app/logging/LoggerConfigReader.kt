/*
 * Reads the app key, crash-reporter flag and service zone that
 * ToastLoggerBridge.initializeFromResources needs. Each value is looked up under one key in the
 * manifest meta-data first (getManifestString, getManifestBoolean or readManifest). When that
 * result doesn't pass, the app resources are tried with the same arguments (getResourceString,
 * getResourceBoolean or readResource).
 */
package app.logging

import app.core.ServiceZone
import android.content.Context
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.util.ResourceValue
import com.pridalio.android.gamebase.base.util.getManifestBoolean
import com.pridalio.android.gamebase.base.util.getManifestString
import com.pridalio.android.gamebase.base.util.getResourceBoolean
import com.pridalio.android.gamebase.base.util.getResourceString
import com.pridalio.android.gamebase.base.util.readManifest
import com.pridalio.android.gamebase.base.util.readResource

object LoggerConfigReader {
    fun getAppKey(context: Context) = context.loadAppKey()

    fun getCrashReporterEnabled(context: Context) = context.loadCrashReporterFlag()

    fun getServiceZone(context: Context) = context.loadServiceZone()

    private fun Context.loadAppKey(): Pair<String?, GamebaseException?> {
        val manifestValue =
            getManifestString(
                this,
                "gamebase_toast_logger_app_key",
                null,
                false,
            )
        // The first pair is kept, including its error part, only when ExceptionUtil.isSuccess
        // accepts that error; otherwise the second pair is returned unchanged.
        if (ExceptionUtil.isSuccess(manifestValue.second)) {
            return manifestValue
        }

        return getResourceString(
            this,
            "gamebase_toast_logger_app_key",
            null,
            false,
        )
    }

    private fun Context.loadCrashReporterFlag(): Boolean {
        val flag =
            getManifestBoolean(
                this,
                "gamebase_toast_logger_enable_crash_reporter",
                true,
                false,
            )
        if (ExceptionUtil.isSuccess(flag.second)) {
            return flag.first
        }

        // Both lookups pass true, and this second result's value is used whatever its error part
        // holds.
        val resourceFlag =
            getResourceBoolean(
                this,
                "gamebase_toast_logger_enable_crash_reporter",
                true,
                false,
            )
        return resourceFlag.first
    }

    private fun Context.loadServiceZone(): ServiceZone {
        var value: ResourceValue =
            readManifest(
                this,
                ResourceValue.StringValue("gamebase_toast_logger_service_zone"),
                false,
            )

        // Any result from the first reader other than a StringValue triggers the second lookup.
        if (value !is ResourceValue.StringValue) {
            value =
                readResource(
                    this,
                    ResourceValue.StringValue("gamebase_toast_logger_service_zone"),
                    false,
                )
        }

        if (value is ResourceValue.StringValue) {
            return try {
                // Uppercased as initialize does with zoneType, so "real" and "REAL" give the same
                // zone; a conversion exception is logged and ServiceZone.ZONE_D is returned.
                ServiceZone.from(value.value.uppercase(), ServiceZone.ZONE_D)
            } catch (e: Exception) {
                Logger.v(
                    "GamebaseToastLogger",
                    "Fail to convert ${value.value} to ServiceZone : ${e.message}",
                )
                ServiceZone.ZONE_D
            }
        } else {
            // This path falls through to the final ServiceZone.ZONE_D return, so every zone that
            // can't be resolved ends as ServiceZone.ZONE_D.
            Logger.v(
                "GamebaseToastLogger",
                "The define of the service zone is not exist. 'gamebase_toast_logger_service_zone'. Set 'ServiceZone = REAL' by default.",
            )
        }

        return ServiceZone.ZONE_D
    }
}
