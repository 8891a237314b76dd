/*
 * Forwards setting and reading debug mode to the core singleton's sdkListener, so both calls go
 * through that one listener.
 */
package com.pridalio.android.gamebase

import kotlin.jvm.JvmStatic

internal class DebugModeStaticWrapper {

    companion object DebugModeImpl {

        @JvmStatic
        fun setDebugMode(enableDebugMode: Boolean) {
            GamebaseCore.getInstance().sdkListener.setDebugMode(enableDebugMode)
        }

        @JvmStatic
        fun isDebugMode(): Boolean {
            return GamebaseCore.getInstance().sdkListener.isDebugMode()
        }
    }
}
