/*
 * Turns activity start and stop callbacks into app-level onForeground and onBackground events for
 * subclasses. onActivityStarted raises a counter of started activities and onActivityStopped
 * lowers it. Each event fires only when that count is zero and the activity in hand has the same
 * localClassName as the activity given at construction. The other callbacks only log or do
 * nothing.
 */
package app.stack

import android.app.Activity
import android.app.Application
import android.os.Bundle

import logging.LoggerFactory

internal abstract class AppLifecycleTracker(activity: Activity?) :
    Application.ActivityLifecycleCallbacks {
    private val logger = LoggerFactory.create("AppLifeCycleTracker")
    /**
     * Activities started but not yet stopped; kept at zero or above.
     */
    private var numStarted = 0
    private var mainActivityName: String? = null
    abstract fun onForeground(activity: Activity)
    abstract fun onBackground(activity: Activity)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.debug("AppLifeCycleTracker onActivityCreated ${numStarted}")
    }

    override fun onActivityStarted(activity: Activity) {
        logger.debug("AppLifeCycleTracker onActivityStarted ${numStarted}")
        // Checked before the increment, so only the first start can fire. The main activity
        // starting at count 0 fires onForeground and the count becomes 1; a second activity
        // starting at 1 fires nothing.
        if (numStarted == 0 && activity.localClassName == this.mainActivityName) {
            onForeground(activity)
        }
        numStarted++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        logger.debug("AppLifeCycleTracker onActivityStopped ${numStarted}")
        // Clamps at zero so a stop without a matching counted start can't push the count negative.
        if (--numStarted < 0) {
            numStarted = 0
        }
        if (numStarted == 0 && activity.localClassName == this.mainActivityName) {
            onBackground(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        logger.debug("AppLifeCycleTracker onActivityDestroyed ${numStarted}")
    }

    /**
     * A null activity leaves mainActivityName null; localClassName never equals null in the
     * comparisons, so neither event then fires.
     */
    init {
        this.mainActivityName = activity?.localClassName
    }
}
