/*
 * Tells whether an address is on the Naver ID login host.
 */
package webutil

import android.net.Uri

object NidUrlUtil {
    fun isNidUrl(url: String): Boolean = Uri.parse(url).host?.endsWith("nid.naver.com") == true
}
