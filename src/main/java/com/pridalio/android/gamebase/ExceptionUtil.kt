/*
 * The SDK's one check of a result's error: null or code 0 is success, anything else an error.
 * isCanceled tells the user's own cancel (code 3001) from other failures, and
 * isExternalLibraryError an error raised by a library the SDK calls.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException

object ExceptionUtil {
    private const val USER_CANCELED = 3001

    @JvmStatic
    fun isSuccess(e: GamebaseException?): Boolean = GamebaseError.isSuccess(e)

    @JvmStatic
    fun isError(e: GamebaseException?): Boolean = !isSuccess(e)

    @JvmStatic
    fun isCanceled(e: GamebaseException?): Boolean = e?.code == USER_CANCELED

    /** The error came from a library the SDK calls: its cause is that library's own exception. */
    @JvmStatic
    fun isExternalLibraryError(e: GamebaseException?): Boolean = e?.cause.let { it != null && it !is GamebaseException }
}
