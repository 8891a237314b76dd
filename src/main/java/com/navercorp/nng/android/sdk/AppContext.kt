/*
 * The one holder of the SDK's screen state: the host Activity the screens show over, the signed-in
 * lounge user, the open stack dialog and the host's listener. currentActivity is the Activity
 * while it is neither finishing nor destroyed.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import app.stack.StackDialogFragment
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser

object AppContext {
    var activity: Activity? = null

    val currentActivity: Activity?
        get() = activity?.takeUnless { it.isFinishing || it.isDestroyed }

    var user: SimpleUser? = null
    var dialog: StackDialogFragment? = null
    var callbackListener: NNGCallbackListener? = null
}
