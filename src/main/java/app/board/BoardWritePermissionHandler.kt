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
import com.navercorp.nng.android.sdk.L_2
import com.navercorp.nng.android.sdk.V_2
import com.navercorp.nng.android.sdk.i_2
import app.dialog.MessageDialogBuilder

/**
 * 게시판 글쓰기 권한 처리
 */
class BoardWritePermissionHandler(
	private val boardView: BoardPresenter
) : (Boolean) -> Unit {
	override fun invoke(restrict: Boolean) {
		V_2.d?.let { act ->
			if (restrict) {
				if (V_2.e?.isRestrictBySupport == true) {
					val date = V_2.e?.restrictStatus?.releaseDateStr
					MessageDialogBuilder(act).apply {
						title = "현재 활동제한 상태입니다.\n활동제한 기간동안 해당라운지에서 글쓰기와 댓글쓰기, 채팅 등의 활동을 하실 수 없습니다."
						message = date
						positiveText = context.resources.getString(i_2.c)
						positiveListener = null
					}.build().show()
				} else {
					// memberWriteBoard must be exactly true, so a null currentBoardInfo skips the
					// prompt.
					if (boardView.currentBoardInfo?.memberWriteBoard == true && V_2.e?.joinStatus != "JOIN") {
						L_2.f(
							"라운지에 가입해야 글을 쓸 수 있는 게시판입니다. 가입하시겠습니까?",
							{ simpleLounge ->
								val retryCallback: () -> Unit = {
									boardView.loadLoungeBoards(simpleLounge.loungeName ?: "") {
										L_2.b(act, boardView.boardId, null, 28)
									}
								}
								CommunityApi.getInstance().let { api ->
									V_2.d?.let { activity ->
										api.boards(activity)?.c(
											BoardsCallback(boardView, retryCallback),
											RetryErrorCallback(retryCallback)
										)
									}
								}
							}, {}
						)
					} else {
						L_2.b(act, boardView.boardId, null, 28)
					}
				}
			}
		}
	}
}
