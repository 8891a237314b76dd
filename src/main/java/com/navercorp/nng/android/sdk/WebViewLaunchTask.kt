/*
 * Runnable task that builds an OAuth URL from the CommunityApi in the shared reference, stores the
 * activity in AppContext, resets CommunityApi, then dispatches a WebViewOpener.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import api.CommunityApi
import kotlin.jvm.internal.Ref

internal class WebViewLaunchTask(
    private val holder: Ref.ObjectRef<*>,
    private val activity: Activity,
    private val feedId: Long,
    private val isOpenEditFeed: Boolean,
) : () -> Unit {

    override fun invoke() {
        // The cast requires holder to hold a CommunityApi when invoked; the URL is read before
        // the reset below.
        val oauthUrl = (holder.element as CommunityApi).createOauthUrlCall(activity, feedId).url
        val autoCloseParam = isOpenEditFeed

        AppContext.activity = activity
        CommunityApi.reset()

        ActionDispatcher.dispatch(
            WebViewOpener(activity, oauthUrl, autoCloseParam)
        )
    }
}
