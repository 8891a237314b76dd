/*
 * A callback bound to the Activity whose screen it updates. The Activity is held weakly, so a
 * pending call keeps no closed screen alive.
 */
package callback

import android.app.Activity
import java.lang.ref.WeakReference

open class ActivityApiCallback<T>(activity: Activity?) : SimpleApiCallback<T>() {
    private val activityRef = WeakReference(activity)

    val activity: Activity?
        get() = activityRef.get()
}
