/*
 * Requests boards through the referenced API and routes the results to the presenter's success and
 * error callbacks.
 */
package app.board

import api.CommunityApi
import app.banner.ui.BoardPresenter
import app.banner.ui.BoardsSuccessCallback
import app.banner.ui.FeedErrorCallback
import com.navercorp.nng.android.sdk.AppContext
import kotlin.jvm.internal.Ref

/**
 * API 호출 실행
 */
class ApiCallAction(
	private val apiRef: Ref.ObjectRef<CommunityApi>,
	private val boardView: BoardPresenter,
	private val timestamp: Int
) : () -> Unit? {
	private val forceRefresh: Boolean = true

	/**
	 * Returns null when no activity or no call is available, and returns Unit once the request is
	 * issued.
	 */
	override fun invoke(): Unit? = apiRef.`element`.let { x ->
		AppContext.activity?.let { it -> x.writableCategoryCall(it).let { call ->
			call.enqueue(
				BoardsSuccessCallback(boardView, timestamp, forceRefresh),
				FeedErrorCallback(boardView)
			)
			Unit
		} }
	}
}
