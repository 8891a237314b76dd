/*
 * Clears the board choice kept as the board view's tag and refreshes the list; a missing tag
 * throws NullPointerException with the cast message.
 */
package write

import feed.write.FeedWriteFragment
import feed.write.FeedWriteScreen

internal class BoardResetHandler(
    private val fragment: FeedWriteScreen,
    private val recyclerView: FeedWriteFragment
) : () -> Unit {
    override fun invoke() {
        val content = fragment.boardView.tag as BoardContent? ?: throw NullPointerException(
            "null cannot be cast to non-null type com.navercorp.nng.android.sdk.ui.write.FeedWriteFragment.BoardContent"
        )
        content.boardName = ""
        content.boardId = -1
        fragment.boardView.tag = content
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
