/*
 * Base holder for banner rows; each subclass binds one BannerEntry into its views.
 */
package app.banner.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: BannerEntry)
}
