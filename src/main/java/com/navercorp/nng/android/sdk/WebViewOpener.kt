/*
 * Opens url in a new web view screen. When the page follows up on the top screen (a feed just
 * written, a page after login), it takes that screen's place; otherwise it goes on top.
 */
package com.navercorp.nng.android.sdk

import action.Action
import android.app.Activity
import com.navercorp.nng.android.sdk.ui.WebViewFragment

class WebViewOpener(
    private val activity: Activity,
    private val url: String,
    private val replaceTop: Boolean,
) : Action {
    override fun run() {
        val page = WebViewFragment(activity)
        page.pendingState = url
        if (replaceTop) ActionDispatcher.replace(activity, page) else ActionDispatcher.push(activity, page)
    }
}
