/*
 * Turns a timeout into a result value by resuming the waiting continuation with c_2.a of a
 * code-101 error. That error wraps the TimeoutCancellationException and records when the callback
 * ran.
 */
package com.pridalio.android.gamebase.websocket

import arrow.core.b_2
import arrow.core.c_2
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
    private val continuation: Continuation<b_2<GamebaseException, RestResponse>>
) : GamebaseCallback {
    /**
     * The e argument is ignored. Resuming the same continuation a second time would throw, so this
     * must be called at most once per instance.
     */
    override fun onCallback(e: GamebaseException?) {
        continuation.resume(c_2.a(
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
