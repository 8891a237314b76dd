/*
 * Exposes the terms-of-service operations (query, show, update and the agreed check) as static JVM
 * methods. Each one forwards to TermsApi with the terms component of the GamebaseCore singleton.
 * isShowingTermsView tells whether the terms page is open.
 * The three callback methods first check that the core is initialized, and if it is not they
 * report an error through the callback and stop. Only after that check do they store a non-null
 * activity via setActivity. isTermsAgreed skips both steps and answers synchronously.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import app.url.TermsApi
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.data.GamebaseDataContainer
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.terms.GamebaseTermsConfiguration
import com.pridalio.android.gamebase.terms.data.GamebaseQueryTermsResult
import com.pridalio.android.gamebase.terms.data.GamebaseUpdateTermsConfiguration
import kotlin.jvm.Throws
import org.json.JSONException

class TermsStaticWrapper {
    companion object {
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @JvmStatic
        fun queryTerms(activity: Activity?, callback: GamebaseDataCallback<GamebaseQueryTermsResult?>?) {
            // When the core is not initialized, the method logs a warning and calls back with a
            // null result and error code 1. TermsApi is never reached in that case.
            if (!GamebaseCore.getInstance().isInitialized()) {
                val errorMessage = "Gamebase is not initialized. Please initialize Gamebase first."
                Logger.w("GamebaseCoreTermsStaticWrapper", errorMessage)
                callback?.onCallback(null, GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreTermsStaticWrapper", 1, errorMessage))
                return
            }

            // A null activity leaves any previously stored activity in place instead of clearing
            // it.
            if (activity != null) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            TermsApi.queryTerms(GamebaseCore.getInstance().terms, callback)
        }

        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @JvmStatic
        fun showTerms(activity: Activity?, configuration: GamebaseTermsConfiguration?, callback: GamebaseDataCallback<GamebaseDataContainer?>?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                val errorMessage = "Gamebase is not initialized. Please initialize Gamebase first."
                Logger.w("GamebaseCoreTermsStaticWrapper", errorMessage)
                callback?.onCallback(null, GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreTermsStaticWrapper", 1, errorMessage))
                return
            }

            if (activity != null) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // Unlike queryTerms and updateTerms, this call also passes the activity itself, even
            // when it is null.
            TermsApi.showTerms(GamebaseCore.getInstance().terms, activity, configuration, callback)
        }

        @Throws(JSONException::class)
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @JvmStatic
        fun updateTerms(activity: Activity?, configuration: GamebaseUpdateTermsConfiguration?, callback: GamebaseCallback?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                val errorMessage = "Gamebase is not initialized. Please initialize Gamebase first."
                Logger.w("GamebaseCoreTermsStaticWrapper", errorMessage)
                // GamebaseCallback takes only an error, so this failure path sends the error
                // without a data argument.
                callback?.onCallback(GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreTermsStaticWrapper", 1, errorMessage))
                return
            }

            if (activity != null) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // The activity is only stored on the core and is not passed to TermsApi here.
            TermsApi.updateTerms(GamebaseCore.getInstance().terms, configuration, callback)
        }

        @JvmStatic
        fun isTermsAgreed(): Boolean {
            return TermsApi.isTermsAgreed(GamebaseCore.getInstance().terms)
        }

        @JvmStatic
        fun isShowingTermsView(): Boolean {
            return TermsApi.isShowingTermsView(GamebaseCore.getInstance().terms)
        }
    }
}
