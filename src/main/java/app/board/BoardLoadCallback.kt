/*
 * Applies a loaded board to the presenter: it ends loading, stores the board info, sets the title,
 * clears the loading flag and reloads posts.
 */
package app.board

import app.banner.ui.BoardPresenter
import com.navercorp.nng.android.sdk.api.entity.community.BoardInfo

/**
 * 게시판 로딩 콜백
 */
class BoardLoadCallback(
	private val boardView: BoardPresenter
) : (String, BoardInfo, Boolean) -> Unit {
	override fun invoke(boardName: String, boardInfo: BoardInfo, forceRefreshPosts: Boolean) {
		with(boardView) {
			setLoading(false, null)
			currentBoardInfo = boardInfo
			titleView.text = boardName
			onBoardLoading.set(false)
			// Posts are fetched by the presenter's boardId, not by boardInfo, so callers set
			// boardId before invoking.
			loadBoardPosts(boardId, forceRefreshPosts)
		}
	}
}
