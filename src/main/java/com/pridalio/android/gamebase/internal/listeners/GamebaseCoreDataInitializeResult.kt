/*
 * The outcome of one Gamebase.initialize, which GamebaseCore hands to its module listeners: the
 * configuration, the launching info (when it came) and the error (when it failed).
 */
package com.pridalio.android.gamebase.internal.listeners

import com.pridalio.android.gamebase.GamebaseConfiguration
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.launching.data.LaunchingInfo

class GamebaseCoreDataInitializeResult(
    val configuration: GamebaseConfiguration,
    val launchingInfo: LaunchingInfo?,
    val gbException: GamebaseException?
)
