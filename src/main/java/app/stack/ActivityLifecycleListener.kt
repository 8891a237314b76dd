/*
 * Hears the six lifecycle steps of a host (the PermissionFragment or the stack dialog).
 */
package app.stack

import androidx.lifecycle.LifecycleOwner

interface ActivityLifecycleListener {
    fun onCreate(owner: LifecycleOwner)
    fun onStart(owner: LifecycleOwner)
    fun onResume(owner: LifecycleOwner)
    fun onPause(owner: LifecycleOwner)
    fun onStop(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
}
