/*
 * What the SDK keeps for the current initialize: the launching info and status. GamebaseCore
 * empties it at the start of each initialize, so nothing from an earlier one is read.
 */
package com.pridalio.android.gamebase.util

import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.launching.data.LaunchingStatus

object CacheManager {
    @Volatile
    var launchingInfo: LaunchingInfo? = null

    @Volatile
    var launchingStatus: LaunchingStatus? = null

    fun clear() {
        launchingInfo = null
        launchingStatus = null
    }
}
