/*
 * Gates writing on a board, and does nothing unless an activity is available and restrict is true.
 * A support restriction shows a dialog with the release date. A member-only board for a non-member
 * shows a join prompt, whose first action reloads the boards and then retries the write call. In
 * every other case the write call runs at once with the current boardId.
 */
package app.board

import api.CommunityApi
import app.banner.ui.BoardPresenter
import app.banner.ui.BoardsCallback
import app.banner.ui.RetryErrorCallback
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.R
import app.dialog.MessageDialogBuilder

/**
 * 게시판 글쓰기 권한 처리
 */
class BoardWritePermissionHandler(
	private val boardView: BoardPresenter
) : (Boolean) -> Unit {
	override fun invoke(restrict: Boolean) {
		AppContext.activity?.let { act ->
			if (restrict) {
				if (AppContext.user?.isRestrictBySupport == true) {
					val date = AppContext.user?.restrictStatus?.releaseDateStr
					MessageDialogBuilder(act).apply {
						title = "현재 활동제한 상태입니다.\n활동제한 기간동안 해당라운지에서 글쓰기와 댓글쓰기, 채팅 등의 활동을 하실 수 없습니다."
						message = date
						positiveText = activity.resources.getString(R.string.nng_confirm)
						positiveListener = null
					}.build().show()
				} else {
					// memberWriteBoard must be exactly true, so a null currentBoardInfo skips the
					// prompt.
					if (boardView.currentBoardInfo?.memberWriteBoard == true && AppContext.user?.joinStatus != "JOIN") {
						ActionDispatcher.requestJoin(
							"라운지에 가입해야 글을 쓸 수 있는 게시판입니다. 가입하시겠습니까?",
							{ simpleLounge ->
								val retryCallback: () -> Unit = {
									boardView.loadLoungeBoards(simpleLounge.loungeName ?: "") {
										ActionDispatcher.openFeedWrite(act, boardView.boardId)
									}
								}
								CommunityApi.getInstance().let { api ->
									AppContext.activity?.let { activity ->
										api.writableCategoryCall(activity).enqueue(
											BoardsCallback(boardView, retryCallback),
											RetryErrorCallback(retryCallback)
										)
									}
								}
							}, {}
						)
					} else {
						ActionDispatcher.openFeedWrite(act, boardView.boardId)
					}
				}
			}
		}
	}
}
