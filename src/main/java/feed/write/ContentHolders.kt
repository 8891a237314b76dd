/*
 * The rows of the feed being written, one holder a content type: the board row opens the board
 * choice, the title and body rows write what is typed into their content, and the photo row shows
 * the picked photo (or the placeholder when it cannot be read) with a button that removes it. UnsupportedHolder shows nothing.
 */
package feed.write

import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import com.navercorp.nng.android.sdk.api.entity.community.TextContent
import write.BoardContent
import write.TitleContent
import java.io.IOException

/**
 * View holders for the rows of a RecyclerView that lists the feed being written, each binding one
 * content object and keeping the WriteContentAdapter so it can reach the fragment or remove a row.
 * Each holder is built once and can be bound again to other items, so listeners that act on the
 * current item are set up to follow whichever item was bound last. The title and body holders keep
 * the bound content object and write edits back into it, and the photo holder decodes its image on
 * every bind.
 */
abstract class ContentHolder<T>(val adapter: WriteContentAdapter, view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}

/** Runs onText with each change of an EditText's text. */
private fun EditText.onTextChanged(onText: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    // A null Editable reaches onText as an empty string, so the row's content never gets a null
    // value.
    override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
})

class BoardHolder(adapter: WriteContentAdapter, view: View) : ContentHolder<BoardContent>(adapter, view) {
    private val name: TextView = view.findViewById(R.id.nng_write_board_name)

    init {
        // The whole row is the click target; chooseBoard returns without doing anything until the
        // writable boards have loaded.
        view.setOnClickListener { adapter.writeFragment.chooseBoard() }
    }

    override fun bind(item: BoardContent) {
        // A null or empty boardName, as in a fresh BoardContent with no board chosen yet, shows
        // the choose-board prompt instead.
        name.text = item.boardName.takeUnless { it.isNullOrEmpty() } ?: name.context.getString(R.string.nng_write_choose_board)
    }
}

class TitleHolder(adapter: WriteContentAdapter, view: View) : ContentHolder<TitleContent>(adapter, view) {
    private val input: EditText = view.findViewById(R.id.nng_write_title)
    /**
     * While this is null, typed text is dropped instead of being written anywhere.
     */
    private var content: TitleContent? = null

    init {
        // The watcher is added once per holder and not in bind, so rebinding never stacks
        // watchers; it writes into whichever item is bound at the time.
        input.onTextChanged { content?.title = it }
    }

    override fun bind(item: TitleContent) {
        // setText fires the watcher. If content still pointed at the previously bound item, that
        // item's title would be overwritten with the new item's text.
        content = null
        input.setText(item.title)
        content = item
    }
}

class BodyHolder(adapter: WriteContentAdapter, view: View) : ContentHolder<TextContent>(adapter, view) {
    private val input: EditText = view.findViewById(R.id.nng_write_body)
    private var content: TextContent? = null

    init {
        input.onTextChanged { content?.text = it }
    }

    override fun bind(item: TextContent) {
        // Same order as TitleHolder.bind, for the same reason.
        content = null
        input.setText(item.text)
        content = item
    }
}

class PhotoHolder(adapter: WriteContentAdapter, view: View) : ContentHolder<PhotoUriContent>(adapter, view) {
    private val image: ImageView = view.findViewById(R.id.nng_write_photo)
    private val remove: View = view.findViewById(R.id.nng_write_photo_remove)

    override fun bind(item: PhotoUriContent) {
        val bitmap = try {
            // A null stream or undecodable data leaves bitmap null, and use closes the stream
            // either way.
            image.context.contentResolver.openInputStream(item.uri)?.use(BitmapFactory::decodeStream)
        } catch (e: IOException) {
            null
        }
        if (bitmap != null) image.setImageBitmap(bitmap) else image.setImageResource(R.drawable.nng_image_placeholder)
        // The listener is replaced on each bind, so it removes the item currently shown rather
        // than an earlier one.
        remove.setOnClickListener { adapter.removeMainContent(item) }
    }
}

class UnsupportedHolder(adapter: WriteContentAdapter, view: View) : ContentHolder<Any?>(adapter, view) {
    override fun bind(item: Any?) {}
}
