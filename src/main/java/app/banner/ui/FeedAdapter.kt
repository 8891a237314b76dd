/*
 * The rows of a board's feed list: title, the first text as summary, board and writer, and the
 * first photo as a thumbnail (a video shows its label instead). A tap opens the feed's page.
 */
package app.banner.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.CommunityApi
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.WebViewLaunchCall
import com.navercorp.nng.android.sdk.WebViewLaunchTask
import com.navercorp.nng.android.sdk.api.entity.community.Feed
import com.navercorp.nng.android.sdk.api.entity.community.RepresentContentType
import image.ImageLoader
import kotlin.jvm.internal.Ref

/**
 * Binds each Feed in items to a row inflated from nng_feed_item: onBindViewHolder hands the feed
 * at that position to FeedHolder.bind, which fills the texts, thumbnail and video label and points
 * the row's click at open. The adapter never notifies itself, so code that changes items must
 * notify it.
 */
class FeedAdapter(private val activity: Activity) : RecyclerView.Adapter<FeedAdapter.FeedHolder>() {
    val items = ArrayList<Feed>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeedHolder(LayoutInflater.from(parent.context).inflate(R.layout.nng_feed_item, parent, false))

    override fun onBindViewHolder(holder: FeedHolder, position: Int) = holder.bind(items[position])

    inner class FeedHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.nng_feed_title)
        private val summary: TextView = view.findViewById(R.id.nng_feed_summary)
        private val info: TextView = view.findViewById(R.id.nng_feed_info)
        private val thumbnail: ImageView = view.findViewById(R.id.nng_feed_thumbnail)
        private val video: View = view.findViewById(R.id.nng_feed_video)

        fun bind(feed: Feed) {
            // A feed without contents counts as an empty list, so the summary stays blank and the
            // thumbnail and video label stay hidden.
            val contents = feed.contents.orEmpty()
            title.text = feed.title
            summary.text = contents.firstOrNull { it.type == RepresentContentType.TEXT }?.value
            // A null board or writer is dropped, so the separator appears only when both exist,
            // e.g. "Notice · admin".
            info.text = listOfNotNull(feed.boardName, feed.writer).joinToString(" · ")
            val photo = contents.firstOrNull { it.type == RepresentContentType.PHOTO }
            // Visibility is set on every bind because a recycled holder keeps the state of the row
            // it showed before.
            thumbnail.visibility = if (photo != null) View.VISIBLE else View.GONE
            photo?.let { ImageLoader.load(activity, it.value, thumbnail, true) }
            video.visibility = if (contents.any { it.type == RepresentContentType.VIDEO }) View.VISIBLE else View.GONE
            // Each bind replaces the listener, so the tap always uses this feed's id, not a
            // recycled row's.
            itemView.setOnClickListener { open(feed.feedId) }
        }
    }

    private fun open(feedId: Long) {
        // One holder goes to both the launch call and its task, so both read the same CommunityApi
        // instance.
        val holder = Ref.ObjectRef<CommunityApi>()
        holder.element = CommunityApi.getInstance()
        WebViewLaunchCall(holder, feedId, activity, WebViewLaunchTask(holder, activity, feedId, false)).invoke()
    }
}
