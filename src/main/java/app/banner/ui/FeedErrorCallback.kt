/*
 * When a feed call fails, clears the presenter's board-loading flag and shows the error message
 * once the base handler has run.
 */
package app.banner.ui

import apierror.ApiCallExceptionHandler

class FeedErrorCallback(
    private val view: BoardPresenter
) : ApiCallExceptionHandler() {
    override fun handleApiError(statusCode: Int, code: Int, errorMessage: String) {
        super.handleApiError(statusCode, code, errorMessage)
        view.onBoardLoading.set(false)
        view.showError(true, errorMessage)
    }
}
