/*
 * Handles the writeable-board list response by storing the list on the fragment and finding the
 * board whose id equals boardId. It copies that board's name and id into the BoardContent at index
 * TYPE_BOARD of mainContents, then refreshes the whole list. For a member-only board, a user whose
 * joinStatus is not "JOIN" gets the join prompt with LoungeBoardSelectedHandler and
 * BoardContentResetHandler instead, and the board content is left as it was.
 */
package feed.write

import callback.SimpleApiCallback
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser
import write.BoardContent
import write.BoardContentResetHandler
import write.LoungeBoardSelectedHandler

class WriteableBoardsCallback(
    private val fragment: FeedWriteFragment,
    private val boardId: Int
) : SimpleApiCallback<Any?>() {
    override fun onSuccess(value: Any?) {
        val boards: Boards = value as Boards
        super.onSuccess(value)
        fragment.writeableBoards = boards.writableBoardViews
        val writeableBoards = fragment.writeableBoards
        if (writeableBoards != null) {
            for (board in writeableBoards) {
                if (board.board?.boardId != boardId) {
                    continue
                }
                if ((fragment.adapter?.mainContents?.size ?: 0) <= fragment.TYPE_BOARD) continue
                // TYPE_BOARD serves here as an index into mainContents, and only a BoardContent in
                // that slot is updated.
                if (fragment.adapter?.mainContents?.get(fragment.TYPE_BOARD) !is BoardContent) continue
                if (board.board?.memberWriteBoard == true) {
                    val user: SimpleUser? = AppContext.user
                    // A null user fails this comparison, so it is handled like a user who has not
                    // joined.
                    if (user?.joinStatus != "JOIN") {
                        ActionDispatcher.requestJoin(
                            "라운지에 가입해야 글을 쓸 수 있는 게시판입니다. 가입하시겠습니까?",
                            LoungeBoardSelectedHandler(fragment, board),
                            BoardContentResetHandler(fragment)
                        )
                        continue
                    }
                }
                (fragment.adapter?.mainContents?.get(fragment.TYPE_BOARD) as BoardContent).boardName = board.board!!.boardName
                (fragment.adapter?.mainContents?.get(fragment.TYPE_BOARD) as BoardContent).boardId = board.board!!.boardId
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
