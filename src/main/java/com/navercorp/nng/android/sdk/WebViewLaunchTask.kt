/*
 * Runnable task that builds an OAuth URL from the CommunityApi in the shared reference, stores the
 * activity in AppContext, resets CommunityApi, then dispatches a WebViewOpener.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import api.CommunityApi
import kotlin.jvm.internal.Ref

internal class WebViewLaunchTask(
    private val callHolder: Ref.ObjectRef<*>,
    private val activity: Activity,
    private val timeoutMillis: Long,
    private val autoClose: Boolean,
) : () -> Unit {

    override fun invoke() {
        // The cast requires callHolder to hold a CommunityApi when invoked; the URL is read before
        // the reset below.
        val oauthUrl = (callHolder.element as CommunityApi).createOauthUrlCall(activity, timeoutMillis).url
        val autoCloseParam = autoClose

        AppContext.activity = activity
        CommunityApi.reset()

        ActionDispatcher.dispatch(
            WebViewOpener(activity, oauthUrl, autoCloseParam)
        )
    }
}
