/*
 * Shows a session's popup image notices one at a time over a full-screen background that absorbs
 * touches. showImageNotice drops an empty page list, opens a registry session keyed by the
 * incremented counter, URL-decodes each page's image path and click scheme, and filters the pages
 * against history. showRestImageNotices then builds one popup view per page and queues them in
 * viewStack. Each view's close handler calls showNextPopup, which pops the next view or, once the
 * stack is empty, finishes the session and removes the background. closeImageNotice acts on the
 * session whose id equals the counter's current value.
 */
package com.pridalio.android.gamebase.imagenotice

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import app.notice.ImageNoticeSessionRegistry

import noticemanager.ImageNoticeManager

import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import com.pridalio.android.gamebase.imagenotice.util.ImageNoticeUtil
import com.pridalio.android.gamebase.imagenotice.view.ImageNoticePopupView
import com.pridalio.android.gamebase.imagenotice.view.ImageNoticeView

import java.net.URLDecoder
import java.util.EmptyStackException
import java.util.Stack

import kotlinx.coroutines.Dispatchers

internal class PopupImageNoticeManager : ImageNoticeManager {
    private val type = ImageNoticeType.POPUP
    /**
     * Popup views not yet shown. They are pushed in reverse page order so that pop() returns them
     * in the original order. The same stack is shared by every call on this manager instance.
     */
    private val viewStack = Stack<ImageNoticeView>()

    override fun show(
        activity: Activity,
        configuration: ImageNoticeConfiguration?,
        imageNoticeInfo: ImageNoticeInfo,
        closeCallback: GamebaseCallback,
        eventCallback: GamebaseDataCallback<String>
    ) {
        Logger.v(TAG, "showImageNotice() - popup")

        val pageList = imageNoticeInfo.pageList
        // With a null or empty list the close callback gets null right away, before any session is
        // registered.
        if (pageList.isNullOrEmpty()) {
            Logger.v(TAG, "imageNoticeInfo.pageList.isNullOrEmpty()")
            closeCallback.onCallback(null)
            return
        }

        // Each call takes the next counter value, for example 4 after 3. closeImageNotice later
        // reads the counter back to find the latest session.
        val index = ImageNoticeSessionRegistry.sessionCounter.incrementAndGet()
        val sessionKey = index
        ImageNoticeSessionRegistry.registerCallbacks(sessionKey, closeCallback, eventCallback)
        val imageNoticeConfiguration = ImageNoticeSessionRegistry.setConfiguration(sessionKey, configuration)

        pageList.forEach {
            // The path becomes the address followed by the page path, URL-decoded as a whole, so a
            // %20 in either part becomes a space. If decoding throws, the page path is left as it
            // was.
            it.path = try {
                val rawPath = imageNoticeInfo.address + it.path
                URLDecoder.decode(rawPath, "utf-8")
            } catch (ignore: Exception) { it.path }
            // Unlike the path, a click scheme that fails to decode is replaced by an empty string.
            it.clickScheme = try {
                URLDecoder.decode(it.clickScheme, "utf-8")
            } catch (ignore: Exception) { "" }
        }

        // History is refreshed and the received ids are recorded before filtering, so
        // getPageListToShow works on the updated state.
        ImageNoticeUtil.refreshHistory()
        ImageNoticeUtil.updateImageNoticeIds(type, pageList.map { it.imageNoticeId })
        // imageNoticeInfo.pageList holds the same page objects whose paths were rewritten above.
        val pageListToShow = ImageNoticeUtil.getPageListToShow(type, imageNoticeInfo.pageList)
        // When every page is filtered out, the session is removed with a null exception and no
        // view or background is created.
        if (pageListToShow.isEmpty()) {
            Logger.v(TAG, "pageListToShow.isEmpty()")
            ImageNoticeSessionRegistry.removeSession(sessionKey, null)
            return
        }

        showRestImageNotices(
            activity,
            imageNoticeConfiguration,
            sessionKey,
            imageNoticeInfo.footerHeight,
            imageNoticeInfo.nextPopupTimeMillis,
            pageListToShow
        )
    }

    override fun close(gamebaseException: GamebaseException?) {
        val currentSessionId = ImageNoticeSessionRegistry.sessionCounter.get()
        val imageNoticeView = ImageNoticeSessionRegistry.getCurrentImageNotice(currentSessionId)
        imageNoticeView?.close()

        ImageNoticeSessionRegistry.removeSession(currentSessionId, gamebaseException)
    }

    private fun showNextPopup(
        activity: Activity,
        sessionId: Long,
        backgroundLayout: FrameLayout?
    ) {
        // The stack is empty either because the last popup has closed or because nothing was
        // queued.
        if (viewStack.isEmpty()) {
            // All popups of this session have been shown.
            ImageNoticeSessionRegistry.removeSession(sessionId)
            removeBackgroundLayout(activity, backgroundLayout)
            return
        }

        // With no close callback registered for the session, no further popup is shown, the
        // queued popups are dropped and the background is removed.
        val closeCallback = ImageNoticeSessionRegistry.getCloseCallbackMap().get(sessionId)
        if (closeCallback == null) {
            viewStack.clear()
            removeBackgroundLayout(activity, backgroundLayout)
            return
        }

        // An EmptyStackException is handled the same way as the empty check above.
        try {
            val view = viewStack.pop()
            view?.show()
        } catch (ex: EmptyStackException) {
            ImageNoticeSessionRegistry.removeSession(sessionId)
            removeBackgroundLayout(activity, backgroundLayout)
        }
    }

    private fun removeBackgroundLayout(
        activity: Activity,
        backgroundLayout: FrameLayout?
    ) {
        // Removal is skipped while the activity is finishing.
        if (activity.isFinishing) return

        // The layout is detached from whatever parent it has, and removal errors are ignored.
        val parentView = backgroundLayout?.parent as ViewGroup?
        if (backgroundLayout != null && parentView != null) {
            try {
                parentView.removeView(backgroundLayout)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun showRestImageNotices(
        activity: Activity,
        configuration: ImageNoticeConfiguration,
        sessionId: Long,
        footerHeight: Int,
        nextPopupDelayMillis: Long?,
        imageNoticeContentList: List<ImageNoticeInfo.PageInfo>
    ) {
        // The touch listener returns true, so touches never reach the views underneath the
        // background.
        val backgroundLayout = FrameLayout(activity).apply {
            setOnTouchListener { _, _ -> true }
        }

        // Pages A, B, C are pushed as C, B, A, which leaves A on top to be shown first.
        imageNoticeContentList.reversed().forEach { imageNoticeContent ->
            val view = ImageNoticePopupView(
                activity,
                sessionId,
                imageNoticeContent,
                footerHeight,
                nextPopupDelayMillis
            ) { ex ->
                if (ex == null) {
                    Logger.v(TAG, "ImageNoticePopupView closed successfully.")
                } else {
                    Logger.e(
                        TAG,
                        "ImageNoticePopupView closed with exception: ${ex.code} ${ex.message}"
                    )
                }

                // Every close, with or without an exception, moves on to the next popup on the
                // same background.
                showNextPopup(activity, sessionId, backgroundLayout)
            }

            viewStack.push(view)
        }

        // The background is attached asynchronously on the main dispatcher. showNextPopup below
        // runs without waiting for this launch.
        CoroutineLauncher.launch("ImageNoticeHelper.showRestImageNotices", Dispatchers.Main) {
            backgroundLayout.setBackgroundColor(configuration.backgroundColor)
            activity.addContentView(
                backgroundLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        showNextPopup(activity, sessionId, backgroundLayout)
    }

    companion object {
        private const val TAG = "ImageNoticeHelper"
    }
}
