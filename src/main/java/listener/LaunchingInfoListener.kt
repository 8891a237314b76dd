/*
 * Hears each launching info the SDK fetches. The code also names it observers.LaunchingInfoListener
 * and launchinginfo.LaunchingInfoListener.
 */
package listener

import com.pridalio.android.gamebase.launching.data.LaunchingInfo

interface LaunchingInfoListener {
    fun onLaunchingInfoUpdate(data: LaunchingInfo)
}
