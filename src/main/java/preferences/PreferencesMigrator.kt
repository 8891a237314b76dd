/*
 * Brings stored preferences up to the latest schema version. It reads the stored version and then
 * runs one step per version until the latest is reached. Each step runs its data change, if it has
 * one, and only then saves the next version number. If a step throws, its number is not saved, and
 * the next migrate call starts again from that step.
 */
package preferences

import android.content.Context

import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.preferences.migration.migrate1To2

object PreferencesMigrator {
    fun migrate(context: Context) {
        val latestVersion = getLatestVersion()
        // Upgrade one version at a time until the latest version is reached
        for (version in getStoredVersion() until latestVersion) {
            migrateVersion(context, version)
        }
    }

    private fun migrateVersion(context: Context, currentVersion: Int) {
        val nextVersion = currentVersion + 1
        val versionText = "$currentVersion -> $nextVersion"
        Logger.d("PreferencesMigration", "migrateVersion($versionText)")
        val startTime = System.currentTimeMillis()
        // Only the step from version 1 changes data; any other step just raises the stored number
        // by one.
        if (currentVersion == 1) {
            migrate1To2(context)
        }
        saveVersion(nextVersion)
        Logger.d(
            "PreferencesMigration",
            "migration " + versionText + " takes : " + (System.currentTimeMillis() - startTime) + "ms"
        )
    }

    private fun getStoredVersion(): Int {
        val version = PreferencesUtil.Companion.getInt(
            "gamebase.base.preferences.version",
            -1
        )
        // Zero, a negative value and the -1 default all fall through to the checks below, as if no
        // version were stored.
        if (version > 0) {
            return version
        }
        // Existing data without a stored version is treated as version 1
        if (PreferencesUtil.contains("internal_report_configuration")) {
            return 1
        }
        // No earlier data: record the latest version
        val latestVersion: Int =
            getLatestVersion()
        saveVersion(latestVersion)
        return latestVersion
    }

    private fun saveVersion(version: Int) {
        PreferencesUtil.Companion.putInt(
            "gamebase.base.preferences.version",
            version
        )
    }

    private fun getLatestVersion(): Int {
        return Integer.parseInt("2")
    }

}
