/*
 * On callback, copies the given board's name and id into the BoardContent kept as the board view's
 * tag, then notifies the adapter so the list redraws.
 */
package write

import com.navercorp.nng.android.sdk.api.entity.community.Board
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import feed.write.FeedWriteFragment
import feed.write.FeedWriteScreen

internal class BoardSelectedHandler(
    private val fragment: FeedWriteScreen,
    private val board: Board,
    private val recyclerView: FeedWriteFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-null argument of another type throws ClassCastException here.
        p1 as SimpleLounge?
        val content = fragment.boardView.tag as BoardContent? ?: throw NullPointerException(
            "null cannot be cast to non-null type com.navercorp.nng.android.sdk.ui.write.FeedWriteFragment.BoardContent"
        )
        content.boardName = board.board?.boardName
        // A board with no inner board leaves the name null and the id at -1.
        content.boardId = board.board?.boardId ?: -1
        fragment.boardView.tag = content
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
