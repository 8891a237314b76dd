/*
 * Opens and closes image notices through the core's notice manager. openImageNotices checks
 * initialization, then the manager, then the activity, and sends any failure to the optional close
 * callback without logging. On success it caches the activity and hands the activity, the
 * configuration and both callbacks to the manager, which handles all reporting from then on.
 * closeImageNotices has no initialization check; it needs only the manager, caches the activity
 * when one is given and then closes.
 */
package com.pridalio.android.gamebase

import android.app.Activity

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.ImageNoticeConfiguration

import kotlin.jvm.JvmStatic

internal class GamebaseCoreImageNoticeStaticWrapper {

    companion object ImageNoticeImpl {

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        fun closeImageNotices(activity: Activity?) {
            // The message is built before the null check so the error report and the warning log
            // share the same text.
            val message = "'GamebaseCore.getInstance().imageNotice' is null"
            val noticeManager = GamebaseCore.getInstance().notice
            if (noticeManager == null) {
                reportFunctionError("closeImageNotices", message, null, null)
                Logger.w("GamebaseCoreImageNoticeStaticWrapper", message)
                return
            }

            // A null activity is accepted here, and the previously cached activity is then left
            // unchanged.
            activity?.let {
                GamebaseCore.getInstance().setActivity(activity)
            }

            noticeManager.close()
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        fun openImageNotices(
            activity: Activity?,
            configuration: ImageNoticeConfiguration?,
            onCloseCallback: GamebaseCallback?,
            onEvent: GamebaseDataCallback<String>?
        ) {
            // Initialization is checked through Gamebase.isInitialized(), and the error it reports
            // carries no appended message.
            if (!Gamebase.isInitialized()) {
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newError("com.pridalio.android.gamebase.GamebaseCoreImageNoticeStaticWrapper", 1)
                )
                return
            }
            val noticeManager = GamebaseCore.getInstance().notice
            if (noticeManager == null) {
                val message = "'GamebaseCore.getInstance().imageNotice' is null"
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreImageNoticeStaticWrapper", 1, message)
                )
                return
            }

            // The activity is checked after the manager, so when both are missing the missing
            // manager is what gets reported.
            if (activity == null) {
                val message = "requestImageNoticeInfo() : activity should not be null."
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreImageNoticeStaticWrapper", 3, message)
                )
                return
            }

            // The explicit non-null type holds because the null case returned just above.
            val currentActivity: Activity = activity
            GamebaseCore.getInstance().setActivity(currentActivity)

            // onEvent is never called in this file; both callbacks belong to the manager once this
            // call is made.
            noticeManager.requestImageNoticeInfo(currentActivity, configuration, onCloseCallback, onEvent)
        }

        private fun notifyCallback(callback: GamebaseCallback?, error: GamebaseException?) {
            callback?.onCallback(error)
        }
    }
}
