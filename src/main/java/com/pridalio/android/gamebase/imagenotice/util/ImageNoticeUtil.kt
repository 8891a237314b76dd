/*
 * The image notices' "never show today" history, kept in the preferences per notice type as
 * notice id -> the time (ms) before which that notice stays hidden. Entries whose time has passed,
 * and entries of notices the server no longer sends, are dropped.
 */
package com.pridalio.android.gamebase.imagenotice.util

import app.notice.NextPopupTimeInfo
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType

object ImageNoticeUtil {
    private const val KEY_PREFIX = "gamebase.imagenotice.nextPopupTime."

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    private fun key(type: ImageNoticeType) = KEY_PREFIX + type.name

    private fun history(type: ImageNoticeType): Map<String, Long> =
        PreferencesUtil.getMap(key(type)).orEmpty().mapValues { (it.value as Number).toLong() }

    private fun saveHistory(type: ImageNoticeType, history: Map<String, Long>) =
        PreferencesUtil.putMap(key(type), history)

    /** Drops the entries whose time has passed. */
    fun refreshHistory() {
        val now = currentTimeMillis()
        ImageNoticeType.values().forEach { type -> saveHistory(type, history(type).filterValues { it > now }) }
    }

    /** Keeps only the entries of the notices the server sent this time. */
    fun updateImageNoticeIds(type: ImageNoticeType, imageNoticeIds: List<Long>) {
        val ids = imageNoticeIds.map { it.toString() }.toSet()
        saveHistory(type, history(type).filterKeys { it in ids })
    }

    fun canShowImageNotice(type: ImageNoticeType, imageNoticeId: Long?): Boolean {
        val hiddenUntil = history(type)[imageNoticeId.toString()] ?: return true
        return currentTimeMillis() >= hiddenUntil
    }

    fun getPageListToShow(type: ImageNoticeType, pageList: List<ImageNoticeInfo.PageInfo>): List<ImageNoticeInfo.PageInfo> =
        pageList.filter { canShowImageNotice(type, it.imageNoticeId) }

    /** Hides the notice until info.nextTimeMs ("never show today"). */
    fun saveNextPopupTime(type: ImageNoticeType, info: NextPopupTimeInfo) {
        val nextTimeMs = info.nextTimeMs ?: return
        saveHistory(type, history(type) + (info.id.toString() to nextTimeMs))
    }
}
