/*
 * What a web view does when a page opens one of the SDK's own protocol URLs (scheme://host), as
 * registered in WebProtocols. The action gets the web view that opened the URL.
 */
package com.pridalio.android.gamebase.protocol

import android.webkit.WebView
import com.pridalio.android.gamebase.base.GamebaseException

class WebProtocolAction(
    val type: Int,
    private val action: (view: WebView?, exception: GamebaseException?) -> Unit,
) {
    fun invoke(view: WebView?, exception: GamebaseException?) = action(view, exception)
}
