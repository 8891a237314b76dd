/*
 * Backs the post-writing form's RecyclerView with one virtual list made of three segments,
 * pinnedContents, mainContents and uploadContents, always in that order. getItemInAll maps an
 * adapter position into the right segment. getItemViewType picks a view type from the item's class
 * using FeedWriteFragment's TYPE constants, and onCreateViewHolder inflates the matching holder
 * for it. The remove methods take an item out of its segment and report the removal at its
 * absolute position, so the sizes of earlier segments are added as offsets.
 */
package feed.write

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.community.Content
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import com.navercorp.nng.android.sdk.api.entity.community.TextContent
import write.BoardContent
import write.TitleContent

class WriteContentAdapter(val writeFragment: FeedWriteFragment, layoutManager: LinearLayoutManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shown first, so a removal here shifts every later position down by one.
     */
    val pinnedContents = ArrayList<Content?>()
    var mainContents: MutableList<Content?> = ArrayList()
    val uploadContents = ArrayList<Content?>()

    override fun getItemCount(): Int {
        return totalCount()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, or any class not matched below, yields TYPE_NOT_SUPPORT, and the first
        // matching check wins.
        val item = getItemInAll(position) as Content?
        if (item is BoardContent) {
            return writeFragment.TYPE_BOARD
        }
        if (item is TitleContent) {
            return writeFragment.TYPE_TITLE
        }
        if (item is TextContent) {
            return writeFragment.TYPE_BODY
        }
        return if (item is PhotoUriContent) {
            writeFragment.TYPE_UPLOAD_PHOTO
        } else writeFragment.TYPE_NOT_SUPPORT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder binds whatever sits at its position, which may be null past the end.
        @Suppress("UNCHECKED_CAST")
        (holder as ContentHolder<Any?>).bind(getItemInAll(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == writeFragment.TYPE_BOARD) return BoardHolder(this, LayoutInflater.from(parent.context).inflate(
            R.layout.nng_write_board_item, parent, false))
        if (viewType == writeFragment.TYPE_TITLE) return TitleHolder(this, LayoutInflater.from(parent.context).inflate(
            R.layout.nng_write_title_item, parent, false))
        if (viewType == writeFragment.TYPE_BODY) return BodyHolder(this, LayoutInflater.from(parent.context).inflate(
            R.layout.nng_write_body_item, parent, false))
        return if (viewType == writeFragment.TYPE_UPLOAD_PHOTO) PhotoHolder(this, LayoutInflater.from(parent.context).inflate(
            R.layout.nng_write_photo_item, parent, false)) else UnsupportedHolder(this, LayoutInflater.from(parent.context).inflate(
            R.layout.nng_write_unsupported_item, parent, false))
    }

    fun totalCount(): Int {
        return pinnedContents.size + mainContents.size + uploadContents.size
    }

    // Positions run through pinned, then main, then upload contents.
    fun getItemInAll(position: Int): Any? {
        // A position equal to totalCount passes this check but finds nothing in uploadContents, so
        // it also returns null.
        if (position < 0 || position > totalCount()) return null
        if (pinnedContents.size > position) return pinnedContents[position]
        var idx = position - pinnedContents.size
        if (mainContents.size > idx) return mainContents[idx]
        // Example: with 1 pinned, 3 main and 2 upload items, position 5 gives idx 4, which misses
        // main, then 5 - 1 - 3 = 1 selects uploadContents[1].
        idx = position - pinnedContents.size - mainContents.size
        return if (uploadContents.size > idx) uploadContents[idx] else null
    }

    fun removeMainContent(content: Content?) {
        // indexOf matches by equals and takes the first hit, so only one of several duplicates is
        // removed, and an absent item changes nothing.
        val index = mainContents.indexOf(content)
        if (index == -1) return
        mainContents.removeAt(index)
        // Offset by the pinned segment: with 2 pinned items, main index 1 is adapter position 3.
        notifyItemRemoved(index + pinnedContents.size)
    }

    fun removeUploadContent(content: Content?) {
        val index = uploadContents.indexOf(content)
        if (index == -1) return
        uploadContents.removeAt(index)
        notifyItemRemoved(pinnedContents.size + mainContents.size + index)
    }

    fun removeHeaderContent(content: Content?) {
        val index = pinnedContents.indexOf(content)
        if (index == -1) return
        pinnedContents.removeAt(index)
        notifyItemRemoved(index)
    }
}
