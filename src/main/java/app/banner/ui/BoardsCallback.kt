/*
 * Stores fetched boards on the presenter and then runs the caller's continuation, once the base
 * success handling is done.
 */
package app.banner.ui

import callback.SimpleApiCallback
import com.navercorp.nng.android.sdk.api.entity.community.Boards

class BoardsCallback(
    private val view: BoardPresenter,
    private val callback: () -> Unit
) : SimpleApiCallback<Boards>() {
    override fun onSuccess(response: Boards) {
        super.onSuccess(response)
        view.boards = response
        callback()
    }
}
