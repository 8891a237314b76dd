/*
 * The host game's entry to the community. initModule sets the SDK up for the host Activity
 * (NngSdk.initialize with the client credentials and lounge, and the screenshot watcher);
 * startSdk opens the community home in the stack dialog over the Activity; finishSdk closes it.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import app.banner.ui.BannerFragment
import app.capture.ScreenshotDetector
import login.NngSdk

object NNGLink {
    @JvmStatic
    fun initModule(activity: Activity, clientId: String, clientSecret: String, loungeId: String) {
        AppContext.activity = activity
        NngSdk.initialize(activity.applicationContext, clientId, clientSecret, loungeId)
        ScreenshotDetector.start(activity)
    }

    @JvmStatic
    fun startSdk(activity: Activity) = ActionDispatcher.push(activity, BannerFragment(activity))

    @JvmStatic
    fun finishSdk() = ActionDispatcher.dispatch(CloseAction(true))
}
