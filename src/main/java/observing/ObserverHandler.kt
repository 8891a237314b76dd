/*
 * The observer registry's contract (gamebase.sdk.ObserverRegistry): the game's observers and the
 * observed events handed to them.
 */
package observing

import com.pridalio.android.gamebase.observer.Observer
import com.pridalio.android.gamebase.observer.ObserverData
import com.pridalio.android.gamebase.observer.ObserverMessage

interface ObserverHandler {
    fun addObserver(observer: Observer?)

    fun removeObserver(observer: Observer?)

    fun removeAllObservers()

    fun notifyObservers(message: ObserverMessage?)

    fun addObserverData(data: ObserverData?)
}
