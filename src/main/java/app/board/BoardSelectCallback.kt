/*
 * Enters a board once the lounge's boards are loaded again: the load callback gets the board's
 * name and info and whether to refresh its posts.
 */
package app.board

import com.navercorp.nng.android.sdk.api.entity.community.Board
import kotlin.jvm.internal.Ref

class BoardSelectCallback(
    private val callback: BoardLoadCallback,
    private val board: Board,
    private val forceRefreshPosts: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(board.board.boardName, board.board, forceRefreshPosts.element)
    }
}
