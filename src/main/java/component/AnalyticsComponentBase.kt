/*
 * Base of the SDK's modules (auth, purchase, push, analytics, the logger, the internal report):
 * each hears the launching info, the data other modules hand on (onDataReceived) and the outcome
 * of each initialize (onCoreDataInitialized), and does nothing with them unless it overrides the
 * hook. app.analytics.base.AnalyticsComponentBase is
 * another name for it.
 */
package component

import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import listener.LaunchingInfoListener
import listener.ModuleListener
import observers.SystemDataListener

abstract class AnalyticsComponentBase : LaunchingInfoListener, SystemDataListener, ModuleListener {
    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {}

    override fun <T> onDataReceived(data: T) {}

    override fun <T> onCoreDataInitialized(data: T) {}
}
