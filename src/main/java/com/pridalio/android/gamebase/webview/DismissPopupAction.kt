/*
 * Tears down a popup: cancels its timeout job, destroys the WebView, removes the dialog and dimmed
 * layer, hides progress, then reports the close through the callback.
 */
package com.pridalio.android.gamebase.webview

import android.view.ViewManager
import com.pridalio.android.gamebase.WebViewStaticWrapper
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger

internal class DismissPopupAction(
    val exception: GamebaseException?,
    val isRequested: Boolean,
    val popupWebView: GamebasePopupWebView,
) : () -> Unit {
    override fun invoke() {
        Logger.d("GamebasePopupWebView", "dismiss(exception=$exception, isRequested=$isRequested)")

        // Kept true for the whole teardown, so a detach listener that checks this flag stays quiet
        // while views are removed below.
        popupWebView.isDismissing = true
        val isCustomTimeoutJobActive = popupWebView.timeoutCheckJob.isActive
        if (isCustomTimeoutJobActive) popupWebView.timeoutCheckJob.cancel()

        popupWebView.callDestroyWebView()
        if (popupWebView.callIsDialogAttached(popupWebView.dialog)) {
            popupWebView.dialog.dismiss()
        }
        val parent = popupWebView.dimmedLayout.parent as ViewManager?
        popupWebView.dimmedLayout.viewTreeObserver.removeOnGlobalLayoutListener(
            popupWebView.globalLayoutListener,
        )
        parent?.removeView(popupWebView.dimmedLayout)

        if (popupWebView.popupConfiguration.showProgressOnLoading) {
            popupWebView.progress.dismiss()
        }

        Logger.d("GamebasePopupWebView", "onCloseEventCallback in dismiss()")
        popupWebView.closeEventCallback?.onCallback(exception)
        // Nulling the callback keeps it from firing a second time, whether from this path or from
        // the detach path.
        popupWebView.closeEventCallback = null

        // Only an unrequested dismissal also closes the web view through the wrapper.
        if (!isRequested) {
            WebViewStaticWrapper.closeWebView3(popupWebView.activity)
        }

        popupWebView.isDismissing = false
    }
}
