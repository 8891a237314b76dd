/*
 * The internal report's settings for each zone, as stored in the preferences.
 */
package com.pridalio.android.gamebase.internal.data

import com.pridalio.android.gamebase.launching.data.LaunchingStability

class InternalReportStability(
    val alpha: LaunchingStability? = null,
    val beta: LaunchingStability? = null,
    val real: LaunchingStability? = null
)
