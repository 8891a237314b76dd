/*
 * Registers itself through GamebaseLifecycle when startTracking is called. It then relays the two
 * callbacks onBackground and onForeground, logged as onEnterBackground and onEnterForeground, to
 * every listener added to listenerSet. Both dispatch methods copy the set under its lock and call listeners outside the
 * lock. So a listener may add or remove listeners during dispatch without
 * ConcurrentModificationException or holding the lock.
 */
package gamebase.sdk

import android.app.Application
import com.pridalio.android.gamebase.GamebaseLifecycle
import com.pridalio.android.gamebase.GamebaseLifecycle.AppState.ForegroundCheck
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.base.log.Logger
import java.util.Collections
import java.util.HashSet

object LifecycleTracker : ForegroundCheck {

    private const val TAG = "GamebaseLifecycleTracker"

    /**
     * Null entries are allowed in the set type, which is why dispatch uses listener?.
     */
    private val listenerSet: MutableSet<ForegroundCheck?> = Collections.synchronizedSet(HashSet())

    fun addListener(listener: ForegroundCheck?): Boolean {
        ValidationUtil.validateNotNull(listener, "listener")
        synchronized(listenerSet) { return listenerSet.add(listener) }
    }

    override fun onBackground() {
        Logger.d(TAG, "onEnterBackground()")
        val listeners: Set<ForegroundCheck?> =
            synchronized(listenerSet) {
                // This snapshot means listeners added or removed during a dispatch take effect
                // only from the next one.
                HashSet(listenerSet)
            }
        for (listener in listeners) {
            listener?.onBackground()
        }
    }

    override fun onForeground() {
        Logger.d(TAG, "onEnterForeground()")
        val listeners: Set<ForegroundCheck?> =
            synchronized(listenerSet) {
                HashSet(listenerSet)
            }
        for (listener in listeners) {
            listener?.onForeground()
        }
    }

    fun startTracking(application: Application) {
        Logger.d(TAG, "startTracking()")
        GamebaseLifecycle.register(application)
        GamebaseLifecycle.setListener(this)
    }

    fun removeListener(listener: ForegroundCheck?): Boolean {
        ValidationUtil.validateNotNull(listener, "listener")
        synchronized(listenerSet) { return listenerSet.remove(listener) }
    }
}
