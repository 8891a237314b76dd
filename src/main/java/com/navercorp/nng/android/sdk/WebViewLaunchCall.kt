/*
 * Starts opening a feed's page: the task that builds the address and opens it runs on the
 * Activity's UI thread, with the shared API holder filled first.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import api.CommunityApi
import kotlin.jvm.internal.Ref

class WebViewLaunchCall(
    private val holder: Ref.ObjectRef<*>,
    private val feedId: Long,
    private val activity: Activity,
    private val task: () -> Unit,
) {
    fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (holder as Ref.ObjectRef<Any?>).element = holder.element ?: CommunityApi.getInstance()
        activity.runOnUiThread { task() }
    }
}
