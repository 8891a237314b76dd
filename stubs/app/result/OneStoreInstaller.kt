/*
 * Stand-in for the ONE store app installer (the ONE store app and its install service, which
 * cannot be had here): it installs nothing and answers that the install failed.
 */
package app.result

import android.app.Activity

object OneStoreInstaller {
    @JvmStatic
    fun install(activity: Activity, listener: ResultListener) {
        activity.runOnUiThread {
            listener.onResult(OperationResult(OperationResult.ERROR, "The ONE store app cannot be installed on this device."))
        }
    }
}
