/*
 * Moves a header view opposite to each RecyclerView scroll by changing its translationY, and keeps
 * it between fully hidden (minus its own height) and its resting position at 0.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.navercorp.nng.android.sdk.ui.custom.QuickHeaderView

class QuickHeaderScrollListener(
    private val headerView: QuickHeaderView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // 스크롤 양만큼 헤더를 이동하되, 헤더 높이 이상 숨기거나 원위치 아래로 내리지 않음
        var newTranslationY = headerView.translationY - dy
        // Example: height 100, translationY -80 and dy 50 give -130, which is clamped to -100.
        if (newTranslationY < -headerView.height) {
            newTranslationY = -headerView.height.toFloat()
        }

        if (newTranslationY > 0) {
            newTranslationY = 0f
        }

        headerView.translationY = newTranslationY
    }
}
