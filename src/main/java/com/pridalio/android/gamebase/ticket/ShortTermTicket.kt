/*
 * Fetches a short-term ticket string over a web socket as a suspend call. The three public
 * functions differ only in which request object they send. One sends a request the caller builds,
 * one sends the standard ticket request and one sends the alternate request, the last two both
 * built from the same request info. All three go through one private function. It suspends until
 * the socket's response callback resumes it with a pair: the ticket and null on success, or null
 * and an exception on any failure. Callers must check the second element, because errors are
 * returned rather than thrown.
 */
package com.pridalio.android.gamebase.ticket

import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.ticket.data.ShortTermTicketInfo
import com.pridalio.android.gamebase.auth.ticket.data.ShortTermsTicketRequestInfo
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.reportFunctionError
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import com.pridalio.android.gamebase.protocol.RestResponseCallback
import gamebase.auth.toGamebaseException
import requests.ShortTermTicketRequest
import requests.ShortTermTicketRequestAlt
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The caller supplies the request object here, and requestInfo is used only for the user id in the
 * verbose log.
 */
suspend fun requestShortTermTicketWithRequest(
    publicTransport: GamebaseWebSocket?,
    requestInfo: ShortTermsTicketRequestInfo,
    request: RestRequest
    ): Pair<String?, GamebaseException?> = requestShortTermTicketInternal(publicTransport, requestInfo, request)

suspend fun requestShortTermTicket(
    webSocket: GamebaseWebSocket?,
    requestInfo: ShortTermsTicketRequestInfo
): Pair<String?, GamebaseException?> =
    requestShortTermTicketInternal(webSocket, requestInfo, ShortTermTicketRequest(requestInfo))

suspend fun requestShortTermTicketAlt(
    webSocket: GamebaseWebSocket?,
    requestInfo: ShortTermsTicketRequestInfo
): Pair<String?, GamebaseException?> =
    requestShortTermTicketInternal(webSocket, requestInfo, ShortTermTicketRequestAlt(requestInfo))

private suspend fun requestShortTermTicketInternal(
    webSocket: GamebaseWebSocket?,
    requestInfo: ShortTermsTicketRequestInfo,
    request: RestRequest
): Pair<String?, GamebaseException?> = suspendCoroutine { continuation ->
    if (webSocket == null) {
        // A null socket resumes at once with an error, because no callback would ever run and the
        // caller would stay suspended.
        continuation.resume(Pair(null, GamebaseError.newErrorWithAppendMessage(
            "com.pridalio.android.gamebase.auth.ticket.ShortTermTicket",
            8999,
            "'webSocket' is null")))
        // This return is needed because going on would resume the same continuation a second time,
        // which suspendCoroutine rejects with an IllegalStateException.
        return@suspendCoroutine
    }

    webSocket.sendRequest(request, object : RestResponseCallback {
        override fun onResponse(apiRequest: RestRequest, response: RestResponse?, e: GamebaseException?) {
            // This log runs before any check, so every response, including failed ones, is logged
            // with the API name and user id.
            Logger.v(TAG, "${request.apiName()}(${requestInfo.userId}) : $response")

            // Only an explicit false from the check takes this branch, and the exception is
            // forwarded unchanged while any response is ignored.
            if (ExceptionUtil.isError(e)) {
                Logger.w(TAG, "webSocket.request() failed : $e")
                continuation.resume(Pair(null, e))
                return
            }

            // This covers a callback that reports neither an error nor a response, so the caller
            // still gets a non-null exception.
            if (response == null) {
                Logger.w(TAG, "GamebaseException is null but response is null, too!")
                val gamebaseException =
                    GamebaseError.newErrorWithAppendMessage(
                        "com.pridalio.android.gamebase.auth.ticket.ShortTermTicket",
                        8999,
                        "GamebaseException is null but response is null, too!")
                reportFunctionError(
                    "suspendIssueShortTermTicketInternal",
                    "GamebaseException is null but response is null, too!",
                    gamebaseException)

                continuation.resume(Pair(null, gamebaseException))
                return
            }

            if (response.isSuccess) {
                // The whole response is turned back into text with toString and parsed, and a null
                // parse result or a null ticket field both lead to the failure branch below.
                val shortTermTicketInfo = ShortTermTicketInfo.from(response.toString())
                val shortTermTicket = shortTermTicketInfo?.ticket
                if (shortTermTicket == null) {
                    val addMessage = "Failed to convert response to ShortTermTicketInfo VO.\nresponse : $response"
                    Logger.w(TAG, addMessage)
                    val exception = GamebaseError.newErrorWithAppendMessage(
                        "com.pridalio.android.gamebase.auth.ticket.ShortTermTicket", 8999, addMessage)
                    reportFunctionError("suspendIssueShortTermTicketInternal", addMessage, exception)
                    continuation.resume(Pair(null, exception))
                    return
                }
                continuation.resume(Pair(shortTermTicket, null))
            } else {
                // A response that is not a success is turned into an exception tagged with this
                // API's name.
                continuation.resume(
                    Pair(null,
                         response.toGamebaseException(
                             "com.pridalio.android.gamebase.auth.ticket.ShortTermTicket",
                             request.apiName())))
            }
        }
    })
}

/**
 * This is the log tag shared by every log call in this file.
 */
private const val TAG = "ShortTermTicket"
