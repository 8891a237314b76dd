/*
 * The player's character data that Gamebase.Analytics.setGameUserData sends: the level, and the
 * channel, character and character class ids. AnalyticsManager keeps one copy and merges each
 * later value into it.
 */
package com.pridalio.android.gamebase.analytics.data

import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.ValueObject

class GameUserData(@JvmField var userLevel: Int) : ValueObject() {
    @JvmField
    var channelId: String? = null
    @JvmField
    var characterId: String? = null
    @JvmField
    var classId: String? = null

    /** Takes other's level, and each of its ids that is set. */
    fun mergeWith(other: GameUserData) {
        userLevel = other.userLevel
        other.channelId?.let { channelId = it }
        other.characterId?.let { characterId = it }
        other.classId?.let { classId = it }
    }

    /** The fields that are set, by name (whole numbers as Long). */
    fun toMap(): Map<String, Any> = JsonUtil.toMap(toJsonString()).orEmpty()
}
