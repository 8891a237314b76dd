/*
 * Picks the handler of an observed event by its type (observer.b_2 in the code): heartbeat events
 * may show the ban popup first; every other type is handed on as it is.
 */
package com.pridalio.android.gamebase.observer

import com.pridalio.android.gamebase.observer.heartbeat.HeartbeatObservableActionHandler
import gamebase.adapter.GamebaseObserverAdapter

class ObservableActionHandlerFactory {
    fun createHandler(data: ObserverData): ObservableActionHandler = when (data.type) {
        "heartbeat" -> HeartbeatObservableActionHandler(data)
        else -> GamebaseObserverAdapter(data)
    }
}
