/*
 * A game's listener for observed events (network changes, heartbeat answers, ...), registered
 * with Gamebase.addObserver.
 */
package com.pridalio.android.gamebase.observer

fun interface Observer {
    fun onUpdate(message: ObserverMessage?)
}
