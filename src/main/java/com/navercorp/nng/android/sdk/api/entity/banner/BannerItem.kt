/*
 * One banner: its image and where a click lands, a feed, a board menu or the host's in-game menu
 * code (aosScheme).
 */
package com.navercorp.nng.android.sdk.api.entity.banner

class BannerItem(
    val imageUrl: String = "",
    val landingType: BannerGroup.TypeLanding = BannerGroup.TypeLanding.FEED,
    val feedId: Long = 0,
    val boardId: Int? = null,
    val aosScheme: String? = null,
)
