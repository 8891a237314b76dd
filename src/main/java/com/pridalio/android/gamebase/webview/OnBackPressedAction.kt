/*
 * Routes a back key press by the configured BackPressAction. It either ignores and logs the press,
 * hands it to the popup's own back handling together with this WebView, or always dismisses the
 * popup with a null exception.
 */
package com.pridalio.android.gamebase.webview

import android.webkit.WebView
import com.pridalio.android.gamebase.base.log.Logger

internal class OnBackPressedAction(
    private val backKeyAction: BackPressAction,
    private val popupWebView: GamebasePopupWebView,
    private val webView: WebView?,
) {
    operator fun invoke() {
        when (backKeyAction) {
            BackPressAction.IGNORE -> {
                Logger.d("GamebasePopupWebView", "onBackPressed() -> ignore Back Key")
            }

            BackPressAction.GO_BACK_OR_CLOSE -> {
                popupWebView.invokeOnBackPressed(webView)
            }

            BackPressAction.ALWAYS_CLOSE -> {
                Logger.d("GamebasePopupWebView", "onBackPressed() -> dismiss()")
                popupWebView.dismiss(null)
            }
        }
    }
}
