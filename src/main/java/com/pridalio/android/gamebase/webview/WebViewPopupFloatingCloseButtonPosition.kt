/*
 * Where the popup web view's floating close button sits: the side of the popup first, then the
 * place along that side.
 */
package com.pridalio.android.gamebase.webview

enum class WebViewPopupFloatingCloseButtonPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT,
    BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT,
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM,
    RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM,
}
