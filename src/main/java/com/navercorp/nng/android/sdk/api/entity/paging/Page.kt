/*
 * Where the next page starts (next) and whether this page is the last. toQueryMap gives the query
 * that asks for the next page, empty for the first.
 */
package com.navercorp.nng.android.sdk.api.entity.paging

class Page(val next: String? = null, val isEndNextPage: Boolean = false) {
    fun toQueryMap(): Map<String, String> = next?.let { mapOf("next" to it) } ?: emptyMap()
}
