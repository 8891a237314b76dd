/*
 * Applies the SDK settings to the modules: debug mode switches the modules' loggers. It hears the
 * launching info so the settings hold for the modules each launching creates.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import debug.DebugLogger
import listener.LaunchingInfoListener

class ModuleInitializer : LaunchingInfoListener {
    @Volatile
    private var debugMode = false

    fun onDebugModeChanged(debugMode: Boolean) {
        this.debugMode = debugMode
        DebugLogger.setDebugMode(debugMode)
    }

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        DebugLogger.setDebugMode(debugMode)
    }
}
