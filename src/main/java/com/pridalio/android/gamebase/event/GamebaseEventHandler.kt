/*
 * A game's listener for the SDK's events (server pushes, observer events, purchase updates),
 * registered with Gamebase.addEventHandler.
 */
package com.pridalio.android.gamebase.event

import com.pridalio.android.gamebase.event.data.GamebaseEventMessage

fun interface GamebaseEventHandler {
    fun onReceive(message: GamebaseEventMessage)
}
