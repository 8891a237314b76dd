/*
 * A level-up that Gamebase.Analytics.traceLevelUp sends: the new level and when it was reached
 * (epoch milliseconds).
 */
package com.pridalio.android.gamebase.analytics.data

import com.pridalio.android.gamebase.base.ValueObject

class LevelUpData(@JvmField val userLevel: Int, @JvmField val levelUpTime: Long) : ValueObject()
