/*
 * Copies the board's name and id into the BoardContent at index TYPE_BOARD of the adapter's main
 * contents, changing it in place, then redraws; a missing adapter throws NullPointerException and
 * another item type throws ClassCastException.
 */
package write

import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import feed.write.FeedWriteFragment

internal class LoungeBoardSelectedHandler(
    private val fragment: FeedWriteFragment,
    private val board: Board
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as SimpleLounge?
        val content = fragment.adapter
            ?.mainContents
            ?.get(fragment.TYPE_BOARD) as BoardContent? ?: throw NullPointerException(
            "null cannot be cast to non-null type com.navercorp.nng.android.sdk.ui.write.FeedWriteFragment.BoardContent"
        )
        content.boardName = board.board.boardName
        content.boardId = board.board.boardId
        fragment.adapter?.notifyDataSetChanged()
    }
}
