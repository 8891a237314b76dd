/*
 * Builds URLs by appending query strings, joining map pairs, and encoding only text that is not
 * already encoded.
 */
package app.util

import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

fun String.appendQuery(query: String?): String {
    // query string 정규화 ("a=b" 또는 "&a=b" → "a=b")
    val q = query?.takeIf { it.isNotEmpty() }?.let {
        // One leading "&" is dropped, so "/b?x=1" plus "&y=2" gives "/b?x=1&y=2".
        if (it.startsWith("&")) it.substring(1) else it
    } ?: ""

    // URL에 이미 query(쿼리 문자열)가 있는지 판단
    val hasExistingQuery = try {
        val qInUrl = URI(this).query
        !qInUrl.isNullOrEmpty()
    } catch (_: Exception) {
        this.contains("?")
    }

    return when {
        q.isEmpty() -> this
        hasExistingQuery -> "$this&$q"
        else -> "$this?$q"
    }
}

fun buildQueryString(map: Map<String, String>?): String {
    if (map.isNullOrEmpty()) return ""
    return map
        .map { "&" + it.key + "=" + it.value }
        .reduce { acc, s -> acc + s }
}

internal fun String.urlEncode(
    urlEncoding: String = "utf-8"
): String {
    // 디코딩 결과가 원문과 동일할 때(이미 인코딩된 문자열이 아닐 때)만 인코딩. 디코딩할 수 없는
    // 문자열(예: "50%")도 인코딩된 문자열이 아니므로 인코딩한다.
    return if (this == runCatching { URLDecoder.decode(this, urlEncoding) }.getOrDefault(this)) {
        return try {
            URLEncoder.encode(this, urlEncoding)
        } catch (ex: Exception) {
            this
        }
    } else {
        this
    }
}
