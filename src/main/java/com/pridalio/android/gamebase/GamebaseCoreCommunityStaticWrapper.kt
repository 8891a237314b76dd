/*
 * Opens the community screen on an activity, but only after a fixed chain of guard checks. In
 * order, it checks that the core is initialized, that the activity is present, that the community
 * module exists, that a configuration is given and that its forcedURL is not empty. Each failing
 * check logs a warning, passes an error to the optional close callback and returns early. When
 * every check passes, the activity is cached on the GamebaseCore singleton and the request goes to
 * the community module along with the current user ID. The module's completion error, which may be
 * null, is forwarded unchanged to the caller's callback.
 */
package com.pridalio.android.gamebase

import android.app.Activity

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.community.CommunityConfiguration

import kotlin.jvm.JvmStatic

internal class GamebaseCoreCommunityStaticWrapper {

    companion object CommunityImpl {

        /**
         * JvmStatic lets Java callers invoke this as a static method of the enclosing class
         * instead of going through the companion instance.
         */
        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        fun openCommunity(activity: Activity?, configuration: CommunityConfiguration?, onCloseCallback: GamebaseCallback?) {
            val tag = "GamebaseCoreCommunityStaticWrapper"
            // Initialization is checked first, so an uninitialized core reports error code 1 even
            // when the activity or configuration is also missing.
            if (!GamebaseCore.getInstance().isInitialized()) {
                val message = "Gamebase is not initialized. Please initialize Gamebase first."
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreCommunityStaticWrapper", 1, message)
                )
                return
            }
            if (activity == null) {
                val message = "openContact() : activity should not be null"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreCommunityStaticWrapper", 3, message)
                )
                return
            }
            // The module is read once into a local, so the null check and the later openCommunity
            // call use the same instance.
            val moduleCommunity = GamebaseCore.getInstance().communityRef
            if (moduleCommunity == null) {
                val message = "'GamebaseCore.getInstance().community' is null"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreCommunityStaticWrapper", 1, message)
                )
                return
            }
            if (configuration == null) {
                val message = "openContact() : configuration should not be null"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreCommunityStaticWrapper", 3, message)
                )
                return
            }
            // isNullOrEmpty rejects both a null and an empty forcedURL, so a configuration built
            // without one ends here with code 3.
            if (configuration.forcedURL.isNullOrEmpty()) {
                val message = "openContact() : configuration.forcedURL should not be null or empty"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreCommunityStaticWrapper", 3, message)
                )
                return
            }

            // The activity is cached only after every check has passed, so a rejected call leaves
            // the previously cached activity in place.
            GamebaseCore.getInstance().setActivity(activity)

            // The lambda adapts the module's error-only completion to the caller's
            // GamebaseCallback. The user ID is read at the moment of this call.
            moduleCommunity.openCommunity(activity, Gamebase.getUserID(), configuration) { error: GamebaseException? ->
                notifyCallback(onCloseCallback, error)
            }
        }

        /**
         * With no callback supplied, both errors and completion are dropped; for guard failures
         * the warning log is then the only trace.
         */
        private fun notifyCallback(callback: GamebaseCallback?, error: GamebaseException?) {
            callback?.onCallback(error)
        }
    }
}
