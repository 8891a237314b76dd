/*
 * Holds the SDK-wide settings the game makes (debug mode) and hands them to the module
 * initializers, which apply them to the modules; it also hears the launching info.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import listener.LaunchingInfoListener
import java.util.concurrent.CopyOnWriteArrayList

class SdkListener : LaunchingInfoListener {
    private val initializers = CopyOnWriteArrayList<ModuleInitializer>()
    @Volatile
    private var debugMode = false

    fun addModuleInitializer(initializer: ModuleInitializer) {
        if (initializers.addIfAbsent(initializer)) {
            initializer.onDebugModeChanged(debugMode)
        }
    }

    fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
        GamebaseSystemInfo.getInstance().setDebugMode(debugMode)
        initializers.forEach { it.onDebugModeChanged(debugMode) }
    }

    fun isDebugMode(): Boolean = debugMode

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        Logger.v("SdkListener", "onLaunchingInfoUpdate() : debug mode is $debugMode")
    }
}
