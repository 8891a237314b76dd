/*
 * Routes board entry after a join check. When joinStatus is true and the member state is not JOIN,
 * a prompt is shown. Its first action requests the board list, with retry wiring that reloads the
 * lounge's boards. Its second action falls back to the all-board view when newPostFeed is set.
 * Otherwise the chosen board goes straight to the load callback.
 */
package app.board

import api.CommunityApi
import app.banner.ui.BoardPresenter
import app.banner.ui.BoardsCallback
import app.banner.ui.RetryErrorCallback
import toast.ToastUtil
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD
import com.navercorp.nng.android.sdk.api.entity.community.ALL_BOARD_INFO
import com.navercorp.nng.android.sdk.api.entity.community.Board
import kotlin.jvm.internal.Ref

/**
 * 게시판 진입 처리 핸들러
 */
class BoardEntryHandler(
	private val callback: BoardLoadCallback,
	private val boardName: Board,
	private val forceRefreshPosts: Ref.BooleanRef,
	private val newPostFeed: Boolean,
	private val boardView: BoardPresenter
) : (Boolean) -> Unit {
	override fun invoke(joinStatus: Boolean) {
		if (joinStatus) {
			// Any value other than the exact string JOIN leads to the prompt, and that includes a
			// null state.
			if (AppContext.user?.joinStatus != "JOIN") {
				ActionDispatcher.requestJoin(
					"라운지에 가입해야 글을 볼 수 있는 게시판입니다.\n가입하시겠습니까?",
					{ simpleLounge ->
						val retryCallback: () -> Unit = {
							boardView.loadLoungeBoards(simpleLounge.loungeName ?: "", BoardSelectCallback(callback, boardName, forceRefreshPosts))
						}
						CommunityApi.getInstance().let { api ->
							AppContext.activity?.let { activity ->
								api.writableCategoryCall(activity).enqueue(
									BoardsCallback(boardView, retryCallback),
									RetryErrorCallback(retryCallback)
								)
							}
						}
					}, {
						if (newPostFeed) {
							// boardId is reset to 0 first, because the load callback fetches posts
							// by the presenter's boardId.
							boardView.boardId = 0
							callback.invoke(ALL_BOARD.boardName, ALL_BOARD_INFO, true)
							ToastUtil.show("전체게시판으로 이동합니다.")
						}
					}
				)
			} else {
				callback.invoke(boardName.board.boardName, boardName.board, forceRefreshPosts.`element`)
			}
		} else if (newPostFeed) {
			boardView.boardId = 0
			callback.invoke(ALL_BOARD.boardName, ALL_BOARD_INFO, true)
			ToastUtil.show("전체게시판으로 이동합니다.")
		}
	}
}
