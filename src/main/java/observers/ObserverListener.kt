/*
 * Hears each observed event a module produces (the heartbeat's answers), before the game does.
 */
package observers

import com.pridalio.android.gamebase.observer.ObserverData

interface ObserverListener {
    fun onObserverEvent(data: ObserverData)
}
