/*
 * What the back key does in a web view: nothing, go back in the page history or close when there is
 * none, or always close. WebViewIntent stores the value, which is also the constant's position.
 */
package com.pridalio.android.gamebase.webview

enum class BackPressAction(val value: Int) {
    IGNORE(0),
    GO_BACK_OR_CLOSE(1),
    ALWAYS_CLOSE(2),
}
