/*
 * Lets JavaScript turn the swipe-refresh pull gesture on or off through the JavascriptInterface
 * annotation.
 */
package app.banner.ui

import android.webkit.JavascriptInterface
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshBridge(private val swipeRefreshLayout: SwipeRefreshLayout) {
    @JavascriptInterface
    fun enableSwipeRefresh(enable: Boolean) {
        swipeRefreshLayout.isEnabled = enable
    }
}
