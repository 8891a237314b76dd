/*
 * Binds one banner entry to a rounded image row. bind sets the click handler and loads the image.
 * A click logs the item's index and template type from the adapter's stored response, then passes
 * the item to BannerUtils.handleClick.
 */
package app.banner.ui

import android.view.View
import app.ui.RoundedImageView
import com.navercorp.nng.android.sdk.AppContext
import image.ImageLoader
import java.util.Locale

class PlainImageViewHolder(val adapter: BannerAdapter, itemView: RoundedImageView) :
    BannerViewHolder(itemView) {

    override fun bind(item: BannerEntry) {
        itemView.setOnClickListener { view -> onItemClick(this, item, view) }
        ImageLoader.load(AppContext.currentActivity, item.item.imageUrl, itemView as RoundedImageView, true)
    }
    companion object {
        /**
         * When the adapter holds no response, the log is skipped but the click is still handled.
         */
        private fun onItemClick(holder: PlainImageViewHolder, data: BannerEntry, view: View) {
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
