/*
 * Reloads the held WebView when invoked, and does nothing if that view is null.
 */
package com.pridalio.android.gamebase.webview

import android.webkit.WebView

internal class ReloadWebViewAction(
    private val view: WebView?,
) : () -> Unit {
    override fun invoke() {
        view?.reload()
    }
}
