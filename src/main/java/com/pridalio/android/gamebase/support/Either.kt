/*
 * A result that holds either a value or the GamebaseException that kept it from coming.
 * GamebaseToastIap's server lookups resume their coroutines with it; result.ResultFactory in the
 * lookup callbacks means this class.
 */
package com.pridalio.android.gamebase.support

import com.pridalio.android.gamebase.base.GamebaseException

sealed class Either<out T> {
    class Success<out T>(val value: T) : Either<T>()

    class Failure(val exception: GamebaseException?) : Either<Nothing>()

    companion object {
        fun <T> success(value: T): Either<T> = Success(value)

        fun failure(exception: GamebaseException?): Either<Nothing> = Failure(exception)
    }
}
