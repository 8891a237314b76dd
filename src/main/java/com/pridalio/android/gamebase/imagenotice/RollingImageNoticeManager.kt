/*
 * Shows a single rolling image notice in one view. showImageNotice opens a registry session keyed
 * by the incremented counter and URL-decodes each page's click scheme. It then requires
 * rollingImageNoticeId, records it and checks history before building an ImageNoticeRollingView,
 * whose close handler ends the session with whatever exception it reports. closeImageNotice closes
 * the view registered for the counter's current value and removes that session.
 */
package com.pridalio.android.gamebase.imagenotice

import android.app.Activity

import app.notice.ImageNoticeSessionRegistry

import noticemanager.ImageNoticeManager

import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import com.pridalio.android.gamebase.imagenotice.util.ImageNoticeUtil
import com.pridalio.android.gamebase.imagenotice.view.ImageNoticeRollingView

import java.net.URLDecoder

internal class RollingImageNoticeManager : ImageNoticeManager {
    private val type = ImageNoticeType.ROLLING

    override fun show(
        activity: Activity,
        configuration: ImageNoticeConfiguration?,
        imageNoticeInfo: ImageNoticeInfo,
        closeCallback: GamebaseCallback,
        eventCallback: GamebaseDataCallback<String>
    ) {
        Logger.v(TAG, "showNotice() - Rolling")
        // The session is registered before any validation, so the early exits below can end it
        // through removeSession with the callbacks already in place.
        val index = ImageNoticeSessionRegistry.sessionCounter.incrementAndGet()
        val sessionKey = index
        ImageNoticeSessionRegistry.registerCallbacks(sessionKey, closeCallback, eventCallback)
        val imageNoticeConfiguration = ImageNoticeSessionRegistry.setConfiguration(sessionKey, configuration)

        imageNoticeInfo.pageList.forEach {
            // A scheme that fails to decode becomes an empty string. Unlike the popup manager,
            // page paths are left untouched here.
            it.clickScheme = try {
                URLDecoder.decode(it.clickScheme, "utf-8")
            } catch (ignore: Exception) { "" }
        }

        val rollingImageNoticeId = imageNoticeInfo.rollingImageNoticeId
        // A missing id removes the session with error 8003 and the appended message, and no view
        // is created.
        if (rollingImageNoticeId == null) {
            val ex = GamebaseError.newErrorWithAppendMessage(
                RollingImageNoticeManager::class.java.name,
                8003,
                "rollingImageNoticeId should not be null."
            )
            ImageNoticeSessionRegistry.removeSession(sessionKey, ex)
            return
        }

        // The id is recorded before canShowImageNotice is checked. If showing is not allowed, the
        // session is removed with a null exception.
        ImageNoticeUtil.updateImageNoticeIds(type, listOf(rollingImageNoticeId))
        if (!ImageNoticeUtil.canShowImageNotice(type, imageNoticeInfo.rollingImageNoticeId)) {
            ImageNoticeSessionRegistry.removeSession(sessionKey, null)
            return
        }

        showRollingNotice(activity, imageNoticeConfiguration, sessionKey, imageNoticeInfo)
    }

    override fun close(gamebaseException: GamebaseException?) {
        // The latest counter value is used, so this acts on the most recently opened session.
        val currentSessionId = ImageNoticeSessionRegistry.sessionCounter.get()
        val imageNoticeView = ImageNoticeSessionRegistry.getCurrentImageNotice(currentSessionId)
        imageNoticeView?.close()

        ImageNoticeSessionRegistry.removeSession(currentSessionId, gamebaseException)
    }

    private fun showRollingNotice(
        activity: Activity,
        configuration: ImageNoticeConfiguration,
        sessionId: Long,
        imageNoticeInfo: ImageNoticeInfo
    ) {
        // The background color comes from the configuration returned by the registry. The close
        // handler passes the view's exception, possibly null, straight to removeSession.
        ImageNoticeRollingView(
            activity,
            sessionId,
            configuration.backgroundColor,
            imageNoticeInfo
        ) { ex ->
            ImageNoticeSessionRegistry.removeSession(sessionId, ex)
        }.show()
    }

    companion object {
        private const val TAG = "RollingImageNoticeManager"
    }
}
