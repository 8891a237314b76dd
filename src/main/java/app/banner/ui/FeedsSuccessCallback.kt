/*
 * Applies one page of feeds to the presenter's adapter and paging state. It stops the swipe
 * spinner, replaces the rows when refresh is set or else appends them, notifies the adapter, and
 * then records the next page or marks paging finished.
 */
package app.banner.ui

import android.app.Activity
import callback.ActivityApiCallback
import com.navercorp.nng.android.sdk.api.entity.community.Feeds

class FeedsSuccessCallback(
    private val view: BoardPresenter,
    private val refresh: Boolean,
    activity: Activity?
) : ActivityApiCallback<Feeds>(activity) {
    override fun onSuccess(response: Feeds) {
        super.onSuccess(response)
        view.swipeRefreshLayout.isRefreshing = false
        val items = response.feeds?.data
        if (items != null) {
            if (refresh) {
                view.adapter.items.clear()
            }
            view.adapter.items.addAll(items)
            view.adapter.notifyDataSetChanged()
        } else {
            // With no feed data, a refresh still empties the list, while appending the empty list
            // adds nothing.
            if (refresh) {
                view.adapter.items.clear()
            }
            view.adapter.items.addAll(ArrayList())
            view.adapter.notifyDataSetChanged()
        }
        val nextPageInfo = response.feeds?.page
        // A missing page object and a page flagged as the end both stop paging; only a page that
        // is not the last is kept as the next page.
        if (nextPageInfo != null) {
            if (nextPageInfo.isEndNextPage) {
                view.pagingFinished = true
            } else {
                view.nextPage = nextPageInfo
            }
        } else {
            view.pagingFinished = true
        }
    }
}
