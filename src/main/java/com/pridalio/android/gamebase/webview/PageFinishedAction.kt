/*
 * When a page finishes loading, refreshes back button visibility, hides the loading progress, then
 * shows the popup, in that order.
 */
package com.pridalio.android.gamebase.webview

internal class PageFinishedAction(
    val popupWebView: GamebasePopupWebView,
) {
    operator fun invoke() {
        popupWebView.callUpdateBackButtonVisibility()
        popupWebView.callHideLoadingProgress()
        popupWebView.callShowPopup()
    }
}
