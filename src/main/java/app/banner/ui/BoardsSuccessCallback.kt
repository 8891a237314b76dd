/*
 * After a successful boards call, stores the boards on the presenter and then requests feeds with
 * the same page and refresh flag, so feeds always load after the boards are set.
 */
package app.banner.ui

import callback.SimpleApiCallback
import com.navercorp.nng.android.sdk.api.entity.community.Boards

class BoardsSuccessCallback(
    private val view: BoardPresenter,
    private val page: Int,
    private val refresh: Boolean
) : SimpleApiCallback<Boards>() {
    override fun onSuccess(response: Boards) {
        super.onSuccess(response)
        view.boards = response
        view.loadBoardPosts(page, refresh)
    }
}
