/*
 * Gives two entry points into the contact module: one opens the contact screen on an activity, the
 * other only fetches the contact URL. Both require an initialized core and an existing contact
 * module. Both build a default ContactConfiguration when none is given, so a null configuration is
 * never an error here. openContact3 also needs an activity, caches it on the core, and reports
 * failures and completion through an optional GamebaseCallback. requestContactUrl needs no
 * activity and returns the URL or an error through a GamebaseDataCallback; it does nothing beyond
 * a log line when that callback is missing.
 */
package com.pridalio.android.gamebase

import android.app.Activity

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.contact.ContactConfiguration

import kotlin.jvm.JvmStatic

internal class GamebaseCoreContactStaticWrapper {

    companion object ContactImpl {

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        fun openContact3(activity: Activity?, configuration: ContactConfiguration?, onCloseCallback: GamebaseCallback?) {
            val tag = "GamebaseCoreContactStaticWrapper"
            // The checks run in the order initialization, activity, module. When several fail,
            // only the first one is reported.
            if (!GamebaseCore.getInstance().isInitialized()) {
                val message = "Gamebase is not initialized. Please initialize Gamebase first."
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreContactStaticWrapper", 1, message)
                )
                return
            }
            if (activity == null) {
                val message = "openContact() : activity should not be null"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreContactStaticWrapper", 3, message)
                )
                return
            }
            val moduleContact = GamebaseCore.getInstance().contact
            if (moduleContact == null) {
                val message = "'GamebaseCore.getInstance().contact' is null"
                Logger.w(tag, message)
                notifyCallback(
                    onCloseCallback,
                    GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreContactStaticWrapper", 1, message)
                )
                return
            }

            // The activity is cached after all checks pass and before the module is called, so the
            // module runs with the new activity stored on the core.
            GamebaseCore.getInstance().setActivity(activity)

            // A null configuration is replaced by a freshly built default; a non-null one is used
            // as given.
            val config = configuration ?: ContactConfiguration.newBuilder().build()

            // Whatever error the module reports on close, including null, goes straight to the
            // caller's callback.
            moduleContact.openContact(activity, config) { error: GamebaseException? ->
                notifyCallback(onCloseCallback, error)
            }
        }

        @JvmStatic
        @GamebaseCore.RequiresInitialized
        fun requestContactUrl(configuration: ContactConfiguration?, callback: GamebaseDataCallback<String>?) {
            val tag = "GamebaseCoreContactStaticWrapper"
            // The callback is checked before initialization because with no callback there is
            // nothing to report to. The call then only logs and returns, even when the core is not
            // initialized.
            if (callback == null) {
                val message = "requestContactURL() : callback should not be null"
                Logger.w(tag, message)
                return
            }
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(tag, "Gamebase is not initialized. Please initialize Gamebase first.")
                // This error is made with newError rather than newErrorWithAppendMessage, so
                // unlike the other failures it carries no text from this method.
                callback.onCallback(null, GamebaseError.newError("com.pridalio.android.gamebase.GamebaseCoreContactStaticWrapper", 1))
                return
            }
            val moduleContact = GamebaseCore.getInstance().contact
            if (moduleContact == null) {
                val message = "'GamebaseCore.getInstance().contact' is null"
                Logger.w(tag, message)
                callback.onCallback(null, GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreContactStaticWrapper", 1, message))
                return
            }

            val config = configuration ?: ContactConfiguration.newBuilder().build()

            // The URL and the error are passed through as received; either may be null, as their
            // types allow.
            moduleContact.requestContactUrl(config) { url: String?, error: GamebaseException? ->
                notifyDataCallback(callback, url, error)
            }
        }

        private fun notifyCallback(callback: GamebaseCallback?, error: GamebaseException?) {
            callback?.onCallback(error)
        }

        /**
         * The callback parameter is non-null because requestContactUrl has already returned when
         * the callback was missing.
         */
        private fun notifyDataCallback(callback: GamebaseDataCallback<String>, data: String?, error: GamebaseException?) {
            callback.onCallback(data, error)
        }
    }
}
