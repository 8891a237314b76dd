/*
 * One group of banners shown the same way (bannerType), and what a click on one of them opens
 * (TypeLanding).
 */
package com.navercorp.nng.android.sdk.api.entity.banner

class BannerGroup(
    val bannerType: TypeBanner? = null,
    val bannerItems: List<BannerItem> = emptyList(),
) {
    enum class TypeBanner {
        IMAGE_SINGLE, IMAGE_LIST, IMAGE_DUAL_MAIN, IMAGE_DUAL_SUB
    }

    enum class TypeLanding {
        FEED, MENU, SCHEME
    }
}
