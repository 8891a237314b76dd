/*
 * The outcome of a notification status check: the answer, or the error that kept it from being
 * known.
 */
package com.pridalio.android.gamebase.common

import com.pridalio.android.gamebase.base.GamebaseException

sealed class PushResult {
    class Success(val value: Boolean) : PushResult()

    class Failure(val exception: GamebaseException) : PushResult()

    companion object {
        fun success(value: Boolean): PushResult = Success(value)

        fun failure(exception: GamebaseException): PushResult = Failure(exception)
    }
}
