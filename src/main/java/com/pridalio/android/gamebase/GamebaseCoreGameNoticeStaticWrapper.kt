/*
 * Opens the game notice screen on an activity once three checks pass in order: the core is
 * initialized, the activity is present and the game notice module exists. Each failing check logs
 * a warning, passes an error to the optional close callback and returns. On success the activity
 * is cached on the core singleton, the activity and configuration go to the module, and the
 * module's completion error is forwarded to the callback.
 */
package com.pridalio.android.gamebase

import android.app.Activity

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.gamenotice.GameNoticeConfiguration

import kotlin.jvm.JvmStatic

internal class GamebaseCoreGameNoticeStaticWrapper {

    companion object GameNoticeImpl {

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        fun openGameNotice3(activity: Activity?, configuration: GameNoticeConfiguration?, onCloseCallback: GamebaseCallback?) {
            val tag = "GamebaseCoreGameNoticeStaticWrapper"
            // Because the checks run in this order, an uninitialized core is reported even when
            // the activity is also null.
            if (!GamebaseCore.getInstance().isInitialized()) {
                val message = "Gamebase is not initialized. Please initialize Gamebase first."
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreGameNoticeStaticWrapper", 1, message)
                )
                return
            }
            if (activity == null) {
                val message = "openGameNotice() : activity should not be null"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreGameNoticeStaticWrapper", 3, message)
                )
                return
            }
            val moduleGameNotice = GamebaseCore.getInstance().gameNotice
            if (moduleGameNotice == null) {
                val message = "'GamebaseCore.getInstance().gameNotice' is null"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreGameNoticeStaticWrapper", 1, message)
                )
                return
            }

            // The activity is cached only after every check passes, so a rejected call does not
            // replace the stored activity.
            GamebaseCore.getInstance().setActivity(activity)

            // The configuration is passed on as given, null included; no default is built at this
            // point.
            moduleGameNotice.openGameNotice(activity, configuration) { error: GamebaseException? ->
                notifyCallback(onCloseCallback, error)
            }

        }

        /**
         * A null callback means failures and completion are silently dropped apart from the
         * warning log.
         */
        private fun notifyCallback(callback: GamebaseCallback?, error: GamebaseException?) {
            callback?.onCallback(error)
        }
    }
}
