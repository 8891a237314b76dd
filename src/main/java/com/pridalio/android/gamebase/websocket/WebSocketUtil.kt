/*
 * Wraps a callback-based WebSocketClient send in a suspend function, then builds decorators that
 * each take such a function and return another of the same shape. sendRequest is the base call.
 * delayedCall and delayedCall500Ms pause before calling it, timeoutCall bounds it with a deadline
 * and cancels pending work when the deadline passes, and retryCall repeats it up to the request's
 * retry count. retryWithDelayCallInTimeout combines these around a timeout in milliseconds. Every
 * path returns a value built by Either.Left or Either.Right instead of throwing, so callers handle errors
 * through the result.
 */
package com.pridalio.android.gamebase.websocket

import arrow.core.andThen
import arrow.core.curried
import arrow.core.Either
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.reportFunctionError
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import com.pridalio.android.gamebase.protocol.RestResponseCallback
import com.pridalio.android.gamebase.protocol.WebSocketClient
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the client's callback fires. It then resumes with Either.Left(error) when an error is
 * given, with Either.Left of a code-999 error when both error and response are null, and with
 * Either.Right(response) otherwise. An error takes priority even if a response is also present.
 */
val sendRequest: suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> =
    { webSocketClient: WebSocketClient?, request: RestRequest ->
        suspendCancellableCoroutine { continuation ->
            // Guards against resuming the continuation more than once.
            var notResumed: Boolean = true

            webSocketClient?.send(request, object : RestResponseCallback {
                override fun onResponse(
                    apiRequest: RestRequest,
                    response: RestResponse?,
                    error: GamebaseException?
                ) {
                    // A second callback returns here instead of resuming again, because resuming
                    // the same continuation twice would throw.
                    if (!notResumed) {
                        if (continuation.isActive) {
                            reportFunctionError("WebSocketUtil.sendRequest", "Continuation is called again!")
                        }
                        return
                    }
                    // Cleared before resuming, so any later callback returns early above.
                    notResumed = false

                    when {
                        error != null -> {
                            continuation.resume(Either.Left(error))
                        }

                        response == null -> {
                            continuation.resume(
                                Either.Left(
                                    GamebaseError.newErrorWithAppendMessage(
                                        "com.pridalio.android.gamebase.websocket.WebSocketUtil",
                                        999,
                                        "response is null!"
                                    )
                                )
                            )
                        }

                        else -> {
                            continuation.resume(Either.Right(response))
                        }
                    }
                }
            }) ?: run {
                // Reached when webSocketClient is null, so no callback will ever resume the
                // coroutine; resuming here keeps it from staying suspended forever.
                if (notResumed) {
                    notResumed = false
                    continuation.resume(Either.Left(makeWebSocketClientNullError()))
                } else if (continuation.isActive) {
                    reportFunctionError("WebSocketUtil.sendRequest", "Continuation is called again!(WebsocketClient is null)")
                }
            }
        }
    }

/**
 * Returns a function that waits delayMs and then calls f with the same arguments. The delay is
 * cancellable, so cancelling the caller during the wait means f never runs.
 */
val delayedCall: (
    Long,
    suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse>
) -> suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> =
    { delayMs: Long, f: suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> ->
        { webSocketClient: WebSocketClient?, request: RestRequest ->
            delay(delayMs)
            f(webSocketClient, request)
        }
    }

/**
 * Fixes the delay at 500 ms, so each call through the returned function starts at least 500 ms
 * after it is invoked.
 */
val delayedCall500Ms: (
    suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse>
) -> suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> =
    { f: suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> ->
        delayedCall(500, f)
    }

val timeoutCall: (
    Long,
    suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse>
) -> suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> =
    { timeoutMs: Long, f: suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> ->
        { webSocketClient: WebSocketClient?, webSocketRequest: RestRequest ->
            try {
                // If f has not returned within timeoutMs, for example 3000 ms, withTimeout cancels
                // it and throws TimeoutCancellationException, which is caught below instead of
                // propagating.
                withTimeout(timeoutMs) { f(webSocketClient, webSocketRequest) }
            } catch (e: TimeoutCancellationException) {
                Logger.w(
                    "WebSocketUtil",
                    "Timeout by SDK : No response until ${timeoutMs}ms.",
                )
                // Suspends again until the TimeoutCallback handed to cancelPending resumes it with
                // the timeout error. With no client, it resumes at once with the null-client
                // error.
                suspendCoroutine<Either<GamebaseException, RestResponse>> { continuation ->
                    webSocketClient?.cancelPending(TimeoutCallback(e, continuation))
                        ?: continuation.resume(Either.Left(makeWebSocketClientNullError()))
                }
            }
        }
    }

/**
 * Calls firstFunc once. While the result's isRight() is false, it calls iterableFunc again, up to
 * request.retryCount() extra times.
 */
val retryCall: (
    suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse>,
    suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse>
) -> suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> =
    { firstFunc: suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse>,
      iterableFunc: suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> ->
        { webSocketClient: WebSocketClient?, request: RestRequest ->
            var result = firstFunc(webSocketClient, request)
            if (result.isRight().not()) {
                Logger.d(
                    "WebSocketUtil",
                    "[${webSocketClient?.currentRequest()?.apiName() ?: request.path()}] Request failed"
                )
                var retry = request.retryCount()
                // With retryCount 2 and every attempt failing, iterableFunc runs twice, logging
                // "Request retry (1)" then "(0)", and the third result is returned. A retryCount
                // of 0 or less means no retry.
                while (result.isRight().not() && retry > 0) {
                    retry -= 1
                    Logger.d("WebSocketUtil", "Request retry ($retry)")
                    result = iterableFunc(webSocketClient, request)
                }
            }
            // The last attempt's result is returned as it is, whether or not its isRight() is true.
            result
        }
    }

// Builds the request function by composing delayedCall500Ms, retryCall and timeoutCall around f.
val retryWithDelayCallInTimeout: (
    Long,
    suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse>
) -> suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> =
    { timeMillis: Long, f: suspend (WebSocketClient?, RestRequest) -> Either<GamebaseException, RestResponse> ->
        (delayedCall500Ms andThen retryCall.curried()(f) andThen timeoutCall.curried()(timeMillis))(f)
    }

/**
 * Each call builds a new code-999 exception for the null-client case; both sendRequest and
 * timeoutCall use it.
 */
val makeWebSocketClientNullError: () -> GamebaseException =
    {
        GamebaseError.newErrorWithAppendMessage(
            "com.pridalio.android.gamebase.websocket.WebSocketUtil",
            999,
            "webSocketClient is null!"
        )
    }
