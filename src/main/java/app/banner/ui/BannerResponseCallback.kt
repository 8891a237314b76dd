/*
 * Handles a fetched banner response for the banner fragment. If any group is an image banner type,
 * the whole response becomes the fragment's recent response. The pending restore then runs with
 * that recent value, and a scene-enter event is sent. A response with no groups does nothing.
 */
package app.banner.ui

import android.app.Activity
import callback.ActivityApiCallback
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup.TypeBanner
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

class BannerResponseCallback(private val section: BannerFragment, activity: Activity?) : ActivityApiCallback<BannerResponse>(activity) {

    override fun onSuccess(bannerResponse: BannerResponse) {
        super.onSuccess(bannerResponse)
        if (bannerResponse.bannerGroups.isNotEmpty()) {
            // Every matching group assigns the same whole response, so one image group is enough;
            // if none match, the fragment's earlier recent response is passed on unchanged.
            bannerResponse.bannerGroups.forEach {
                when (it.bannerType) {
                    TypeBanner.IMAGE_SINGLE, TypeBanner.IMAGE_LIST, TypeBanner.IMAGE_DUAL_MAIN, TypeBanner.IMAGE_DUAL_SUB -> {
                        section.recentBannerResponse = bannerResponse
                    }

                    else -> {}
                }
            }

            section.onRestorePending(section.recentBannerResponse)

            section.sendSceneEnterLog()
        }
    }
}
