/*
 * Reports a load failure only when no board load is in flight; while onBoardLoading is set,
 * nothing is shown and the spinner is left as it is.
 */
package app.banner.ui

import apierror.ApiCallExceptionHandler

class LoadErrorCallback(
    private val view: BoardPresenter
) : ApiCallExceptionHandler() {
    override fun handleApiError(statusCode: Int, code: Int, errorMessage: String) {
        super.handleApiError(statusCode, code, errorMessage)
        if (!view.onBoardLoading.get()) {
            view.showError(true, errorMessage)
            view.swipeRefreshLayout.isRefreshing = false
        }
    }
}
