/*
 * Registers itself through `I0$c` when startTracking is called. It then relays the two callbacks b
 * and e, logged as onEnterBackground and onEnterForeground, to every listener added to
 * listenerSet. Both dispatch methods copy the set under its lock and call listeners outside the
 * lock. So a listener may add or remove listeners during dispatch without
 * ConcurrentModificationException or holding the lock.
 */
package gamebase.sdk

import android.app.Application
import com.pridalio.android.gamebase.`I0$c`
import com.pridalio.android.gamebase.`I0$g`
import com.pridalio.android.gamebase.base.log.Logger
import java.util.Collections
import java.util.HashSet

object LifecycleTracker : `I0$c`.b_2 {

    private const val TAG = "GamebaseLifecycleTracker"

    /**
     * Null entries are allowed in the set type, which is why dispatch uses listener?.
     */
    private val listenerSet: MutableSet<`I0$c`.b_2?> = Collections.synchronizedSet(HashSet())

    fun addListener(listener: `I0$c`.b_2?): Boolean {
        `I0$g`.e(listener, "listener")
        synchronized(listenerSet) { return listenerSet.add(listener) }
    }

    override fun b() {
        Logger.d(TAG, "onEnterBackground()")
        val listeners: Set<`I0$c`.b_2?> =
            synchronized(listenerSet) {
                // This snapshot means listeners added or removed during a dispatch take effect
                // only from the next one.
                HashSet(listenerSet)
            }
        for (listener in listeners) {
            listener?.b()
        }
    }

    override fun e() {
        Logger.d(TAG, "onEnterForeground()")
        val listeners: Set<`I0$c`.b_2?> =
            synchronized(listenerSet) {
                HashSet(listenerSet)
            }
        for (listener in listeners) {
            listener?.e()
        }
    }

    fun startTracking(application: Application) {
        Logger.d(TAG, "startTracking()")
        `I0$c`.b(application)
        `I0$c`.c(this)
    }

    fun removeListener(listener: `I0$c`.b_2?): Boolean {
        `I0$g`.e(listener, "listener")
        synchronized(listenerSet) { return listenerSet.remove(listener) }
    }
}
