/*
 * Shows a vertical list of banners. A banner response passed in from outside is stored on the
 * adapter. When the view attaches to a window, it builds a RecyclerView that draws that adapter
 * with spaced items and adds it as a full-size child.
 */
package app.banner.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.board.AdapterLayoutType
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

class BannerView(context: Context) : FrameLayout(context) {
    fun setFullResponseData(response: BannerResponse) {
        listAdapter.bannerResponse = response
    }

    /**
     * Created when the view is constructed, so setFullResponseData can be called before the view
     * is attached.
     */
    var listAdapter = BannerAdapter(AdapterLayoutType.BANNER)

    private var listView: RecyclerView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (listView != null) return
        val spacingPx = context.resources.getDimensionPixelSize(R.dimen.banner_item_spacing)
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(SpacingItemDecoration(spacingPx))
        }.let {
            listView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }
}
