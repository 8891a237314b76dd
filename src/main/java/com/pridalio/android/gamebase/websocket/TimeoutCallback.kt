/*
 * Turns a timeout into a result value by resuming the waiting continuation with Either.Left of a
 * code-101 error. That error wraps the TimeoutCancellationException and records when the callback
 * ran.
 */
package com.pridalio.android.gamebase.websocket

import arrow.core.Either
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.protocol.RestResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException

// Resumes the continuation with a timeout error when called back.
internal class TimeoutCallback(
    private val timeoutException: TimeoutCancellationException,
    private val continuation: Continuation<Either<GamebaseException, RestResponse>>
) : GamebaseCallback {
    /**
     * The e argument is ignored. Resuming the same continuation a second time would throw, so this
     * must be called at most once per instance.
     */
    override fun onCallback(e: GamebaseException?) {
        continuation.resume(Either.Left(
            GamebaseError.newError(
                "com.pridalio.android.gamebase.websocket.WebSocketUtil",
                101,
                timeoutException
            ).apply {
                // Current wall-clock time in epoch milliseconds, stored as a string.
                putExtra("trackingTime", System.currentTimeMillis().toString())
            }
        ))
    }
}
