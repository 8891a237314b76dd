/*
 * Base of the SDK's modules (auth, purchase, push, analytics, the logger, the internal report):
 * each hears the launching info and the data other modules hand on (onDataReceived), and does
 * nothing with either unless it overrides the hook. app.analytics.base.AnalyticsComponentBase is
 * another name for it.
 */
package component

import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import listener.LaunchingInfoListener
import observers.SystemDataListener

abstract class AnalyticsComponentBase : LaunchingInfoListener, SystemDataListener {
    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {}

    override fun <T> onDataReceived(data: T) {}
}
