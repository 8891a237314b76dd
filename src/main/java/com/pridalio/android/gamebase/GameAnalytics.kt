/*
 * The static analytics entry that Gamebase.Analytics calls. It hands the data to the core's
 * AnalyticsManager, which Gamebase.initialize makes; before that there is none and the call does
 * nothing.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.analytics.data.GameUserData
import com.pridalio.android.gamebase.analytics.data.LevelUpData

object GameAnalytics {
    @JvmStatic
    fun setGameUserData(gameUserData: GameUserData) {
        GamebaseCore.getInstance().serviceClientRef?.setGameUserData(gameUserData)
    }

    @JvmStatic
    fun traceLevelUp(levelUpData: LevelUpData) {
        GamebaseCore.getInstance().serviceClientRef?.setLevelUpData(levelUpData)
    }
}
