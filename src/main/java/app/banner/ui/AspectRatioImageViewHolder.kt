/*
 * Binds a banner entry to an image inside an aspect-ratio frame. The click handler sits on the
 * inner image view rather than on the frame. A click logs the item's index and template type from
 * the adapter's stored response, then passes the item to BannerUtils.handleClick.
 */
package app.banner.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.ui.custom.AspectRatioFrameLayout
import image.ImageLoader
import java.util.Locale

class AspectRatioImageViewHolder(val adapter: BannerAdapter, itemView: AspectRatioFrameLayout, val imageView: ImageView): BannerViewHolder(itemView) {
    override fun bind(item: BannerEntry) {
        imageView.setOnClickListener { view -> AspectRatioImageViewHolder.onItemClick(this, item, view) }

        val activity: Activity? = AppContext.currentActivity
        // Skips the image load when there is no current activity or it is finishing, so nothing is
        // loaded for a closing screen; the click listener is set either way.
        if (activity != null && !activity.isFinishing) {
            ImageLoader.load(AppContext.currentActivity, item.item.imageUrl, imageView, true)
        }
    }

    companion object {
        private fun onItemClick(holder: AspectRatioImageViewHolder, data: BannerEntry, view: View) {
            val originData = holder.adapter.bannerResponse
            if (originData != null) {
                val idx: Int = BannerUtils.indexOfItem(originData, data.item)
                val templateType: String = originData.templateType.jackpotStr.uppercase(Locale.getDefault())
                BannerUtils.sendClickLog(data.item, idx, templateType)
            }
            BannerUtils.handleClick(data.item)
        }
    }
}
