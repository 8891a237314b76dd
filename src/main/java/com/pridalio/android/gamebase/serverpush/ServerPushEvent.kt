/*
 * A game's listener for server pushes, registered with Gamebase.addServerPushEvent.
 */
package com.pridalio.android.gamebase.serverpush

fun interface ServerPushEvent {
    fun onReceive(message: ServerPushEventMessage)
}
