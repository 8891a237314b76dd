/*
 * Reports a failed auth request that was not the user's doing (a refused mapping, a failed
 * withdrawal): it goes to the SDK log as a warning, after the caller has its answer.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger

object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(e: GamebaseException?) {
        Logger.w(TAG, "auth request failed : $e")
    }
}
