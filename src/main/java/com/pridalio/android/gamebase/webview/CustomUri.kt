/*
 * A URL compared by its scheme, host, path and query parameters, so "gamebase://imagenotice?action=click"
 * matches whatever order the parameters come in. queryParameters() is the live map: removing a
 * parameter from it changes what the URI equals.
 */
package com.pridalio.android.gamebase.webview

import android.net.Uri

class CustomUri(url: String) {
    private val uri: Uri = Uri.parse(url)
    private val queryParameters: MutableMap<String, String?> =
        if (uri.isHierarchical) uri.queryParameterNames.associateWithTo(LinkedHashMap()) { uri.getQueryParameter(it) }
        else LinkedHashMap()

    fun queryParameters(): MutableMap<String, String?> = queryParameters

    override fun equals(other: Any?): Boolean =
        other is CustomUri && uri.scheme.equals(other.uri.scheme, ignoreCase = true) &&
            uri.host.equals(other.uri.host, ignoreCase = true) &&
            (uri.path ?: "") == (other.uri.path ?: "") && queryParameters == other.queryParameters

    override fun hashCode(): Int = listOf(uri.scheme?.lowercase(), uri.host?.lowercase(), uri.path ?: "", queryParameters).hashCode()

    override fun toString(): String = uri.toString()
}
