/*
 * Resets the name and id of the BoardContent at index TYPE_BOARD in the adapter's main contents,
 * in place, and redraws; with no adapter it throws NullPointerException.
 */
package write

import feed.write.FeedWriteFragment

internal class BoardContentResetHandler(
    private val fragment: FeedWriteFragment
) : () -> Unit {
    override fun invoke() {
        val content = fragment.adapter
            ?.mainContents
            ?.get(fragment.TYPE_BOARD) as BoardContent? ?: throw NullPointerException(
            "null cannot be cast to non-null type com.navercorp.nng.android.sdk.ui.write.FeedWriteFragment.BoardContent"
        )
        content.boardName = ""
        content.boardId = 0
        fragment.adapter?.notifyDataSetChanged()
    }
}
