/*
 * Page callback of the banner pager: the selected page is shown on the pager's dot indicator.
 */
package app.banner.ui

import androidx.viewpager2.widget.ViewPager2
import com.navercorp.nng.android.sdk.ui.BannerViewPager

class BannerPageSelectedCallback(private val pager: BannerViewPager) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        pager.viewPagerCallback?.onPageSelected(position)
    }
}
