/*
 * Switches the SDK's log output for debug mode: every level of the Gamebase logger, and the
 * community SDK's debug lines, are written only while it is on.
 */
package debug

import android.util.Log
import com.pridalio.android.gamebase.base.log.Logger
import logging.Logger2

object DebugLogger {
    @JvmStatic
    fun setDebugMode(debugMode: Boolean) {
        Logger.minLevel = if (debugMode) Log.VERBOSE else Log.INFO
        Logger2.enabled.set(debugMode)
    }
}
