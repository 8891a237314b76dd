/*
 * The terms calls of TermsStaticWrapper, each on the core's terms module: a missing module (the
 * core not started) and missing arguments are answered with an error instead of reaching it.
 */
package app.url

import android.app.Activity
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.data.GamebaseDataContainer
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.terms.GamebaseTerms
import com.pridalio.android.gamebase.terms.GamebaseTermsConfiguration
import com.pridalio.android.gamebase.terms.data.GamebaseQueryTermsResult
import com.pridalio.android.gamebase.terms.data.GamebaseUpdateTermsConfiguration

/**
 * Every call below either forwards to the terms module or answers with an error built here; none
 * of them throws for a missing module or argument.
 */
object TermsApi {
    /**
     * The error domain given to each error built in this object.
     */
    private const val DOMAIN = "com.pridalio.android.gamebase.terms.GamebaseTerms"

    /**
     * With a module, the module's result and error reach the callback unchanged; with a null
     * callback the query still runs and its answer is dropped.
     */
    fun queryTerms(terms: GamebaseTerms?, callback: GamebaseDataCallback<GamebaseQueryTermsResult?>?) {
        if (terms == null) {
            callback?.onCallback(null, moduleMissing("queryTerms"))
            return
        }
        terms.queryTerms { result, e -> callback?.onCallback(result, e) }
    }

    fun showTerms(
        terms: GamebaseTerms?,
        activity: Activity?,
        configuration: GamebaseTermsConfiguration?,
        callback: GamebaseDataCallback<GamebaseDataContainer?>?
    ) {
        // The module is checked before the activity, so with both null the answer is code 1, not
        // code 3.
        if (terms == null) {
            callback?.onCallback(null, moduleMissing("showTermsView"))
            return
        }
        if (activity == null) {
            callback?.onCallback(null, invalid("showTermsView() : activity should not be null"))
            return
        }
        // The configuration may be null here, unlike in updateTerms, and is handed to the module
        // as it is.
        terms.showTerms(activity, configuration) { result, e -> callback?.onCallback(result, e) }
    }

    fun updateTerms(terms: GamebaseTerms?, configuration: GamebaseUpdateTermsConfiguration?, callback: GamebaseCallback?) {
        if (terms == null) {
            callback?.onCallback(moduleMissing("updateTerms"))
            return
        }
        // A null configuration is refused with code 3 before the module is asked.
        if (configuration == null) {
            callback?.onCallback(invalid("updateTerms() : configuration should not be null"))
            return
        }
        terms.updateTerms(configuration) { e -> callback?.onCallback(e) }
    }

    /**
     * False both when terms are not agreed and when there is no module, so false alone does not
     * show which.
     */
    fun isTermsAgreed(terms: GamebaseTerms?): Boolean = terms?.isTermsAgreed() ?: false

    fun isShowingTermsView(terms: GamebaseTerms?): Boolean = terms?.isShowingTermsView ?: false

    /**
     * Logs a warning and builds a code 1 error: for "queryTerms" the message reads "queryTerms() :
     * 'GamebaseCore.getInstance().terms' is null".
     */
    private fun moduleMissing(api: String): GamebaseException {
        val message = "$api() : 'GamebaseCore.getInstance().terms' is null"
        Logger.w("GamebaseTerms", message)
        return GamebaseError.newErrorWithAppendMessage(DOMAIN, 1, message)
    }

    /**
     * Argument errors use code 3, and the message is logged and passed whole.
     */
    private fun invalid(message: String): GamebaseException {
        Logger.w("GamebaseTerms", message)
        return GamebaseError.newErrorWithAppendMessage(DOMAIN, 3, message)
    }
}
