/*
 * What websocket/WebSocketUtil needs of a connection: send one request, give up the one in
 * flight, and tell which one that is. GamebaseWebSocket is the client.
 */
package com.pridalio.android.gamebase.protocol

import com.pridalio.android.gamebase.GamebaseCallback

interface WebSocketClient {
    fun send(request: RestRequest, callback: RestResponseCallback)

    /** Drops the requests waiting for an answer, then calls callback. */
    fun cancelPending(callback: GamebaseCallback)

    fun currentRequest(): RestRequest?
}
