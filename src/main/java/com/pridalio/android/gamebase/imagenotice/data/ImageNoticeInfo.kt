/*
 * The server's answer to getImageNotices: whether there are notices, how to show them ("POPUP" or
 * "ROLLING"), the address that page paths are joined to (for a rolling notice, the page of the
 * whole notice), each page, the footer height in dp, and when a notice closed with "never show
 * today" may show again.
 */
package com.pridalio.android.gamebase.imagenotice.data

import com.pridalio.android.gamebase.base.ValueObject

data class ImageNoticeInfo(
    val hasImageNotice: Boolean = false,
    val type: String? = null,
    val address: String? = null,
    val footerHeight: Int = 0,
    val nextPopupTimeMillis: Long? = null,
    val rollingImageNoticeId: Long? = null,
    val pageList: List<PageInfo> = emptyList(),
) : ValueObject() {
    data class PageInfo(
        var path: String = "",
        var clickScheme: String? = null,
        val clickType: String? = null,
        val imageNoticeId: Long = -1L,
        val imageInfo: ImageInfo = ImageInfo(),
    )

    data class ImageInfo(val width: Int = 0, val height: Int = 0)
}
