/*
 * Sends the popup's close callback an error when its view detaches because the hosting activity
 * was destroyed, not through a dismissal.
 */
package com.pridalio.android.gamebase.webview

import android.view.View
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.log.Logger

internal class DetachCloseListener(
    val popupWebView: GamebasePopupWebView,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // ignore
    }

    override fun onViewDetachedFromWindow(v: View) {
        Logger.d("GamebasePopupWebView", "onViewDetachedFromWindow")

        // A dismissal in progress delivers its own callback, and a live activity means this detach
        // is not a teardown, so both cases return early.
        if (popupWebView.isDismissing || !popupWebView.activity.isDestroyed) return

        Logger.d("GamebasePopupWebView", "call closeEventCallback() in onViewDetachedFromWindow")
        popupWebView.closeEventCallback?.onCallback(
            GamebaseError.newError("com.pridalio.android.gamebase.webview.GamebasePopupWebView", 31),
        )
        popupWebView.closeEventCallback = null
    }
}
