/*
 * Feeds banner rows to a RecyclerView from two lists, headerItems first and items after,
 * addressed by one flat position; refresh redraws them. A row's view type is its entry's
 * BannerLayoutType ordinal. onCreateViewHolder maps that back to a layout and, depending on the adapter's AdapterLayoutType,
 * builds either an aspect-ratio image row with an overlay or a plain rounded image. Each holder
 * receives the adapter itself.
 */
package app.banner.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.board.AdapterLayoutType
import app.board.BannerLayoutType
import app.ui.RoundedImageView
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.ui.custom.AspectRatioFrameLayout

class BannerAdapter(val LayoutType: AdapterLayoutType) :
    RecyclerView.Adapter<BannerViewHolder>() {

    /**
     * Setting this only stores the value; the rows shown come from headerItems and items.
     */
    var bannerResponse: BannerResponse? = null
        set(value) {
            field = value
        }

    val headerItems = ArrayList<BannerEntry>()

    val items = ArrayList<BannerEntry>()

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int {
        return headerItems.size + items.size
    }

    override fun getItemViewType(position: Int): Int =
        if (position < itemCount) {
            if (position < headerItems.size) {
                headerItems[position]
            } else {
                items[position - headerItems.size]
            }.type.ordinal
        } else {
            -1
        }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Uses the same header-then-content mapping as getItemViewType, so a position binds the
        // entry that chose its view type.
        val item = if (position < headerItems.size) {
            headerItems[position]
        } else {
            items[position - headerItems.size]
        }

        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        when (LayoutType) {
            AdapterLayoutType.BANNER -> {
                // Any view type that matches no ordinal, including -1, falls back to LIST.
                when (BannerLayoutType.entries.firstOrNull { it.ordinal == viewType }
                    ?: BannerLayoutType.LIST) {
                    BannerLayoutType.LIST, BannerLayoutType.SQUARE -> {
                        // LIST and SQUARE rows are square (1:1), while DUAL rows use a 280:62
                        // width-to-height ratio.
                        createAspectRatioHolder(parent, 1, 1)
                    }

                    BannerLayoutType.DUAL -> {
                        createAspectRatioHolder(parent, 280, 62)
                    }
                }
            }

            // FEED ignores the view type and always builds a rounded, center-cropped image filling
            // its parent.
            AdapterLayoutType.FEED -> {
                PlainImageViewHolder(this, RoundedImageView(parent.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP

                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                })
            }
        }

    // Image kept at the given aspect ratio, with an overlay layer drawn above it.
    private fun createAspectRatioHolder(parent: ViewGroup, horizontal: Int, vertical: Int): BannerViewHolder {
        val layout = AspectRatioFrameLayout(parent.context).apply {
            // Width fills the parent and height wraps, so the parent does not fix the row's
            // height.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setAspectType(0)
            setHorizontalRatio(horizontal)
            setVerticalRatio(vertical)
        }

        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP

            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        layout.addView(imageView)

        // Added after the image, so its overlay drawable paints over the picture.
        layout.addView(
            FrameLayout(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                setBackgroundResource(R.drawable.banner_overlay)
            }
        )

        // The image view is passed separately from its container, along with the adapter.
        return AspectRatioImageViewHolder(this, layout, imageView)
    }
}
