/*
 * Wraps a ViewPager2 in a FrameLayout, creating the pager on the first window attach and filling
 * the frame with it. The pager uses whichever listAdapter is held at that moment and reports page
 * changes through BannerPageSelectedCallback, which receives this view. setFullResponseData hands
 * banner data to that adapter.
 */
package com.navercorp.nng.android.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

import app.banner.ui.BannerAdapter
import app.banner.ui.BannerPageSelectedCallback

import app.stack.IndicatorHolder

import app.board.AdapterLayoutType

class BannerViewPager
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : FrameLayout(context, attrs) {
        var listAdapter: BannerAdapter = BannerAdapter(AdapterLayoutType.FEED)
        var viewPagerCallback: IndicatorHolder? = null
        private var attachedPager: ViewPager2? = null

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Guards against adding a second pager when the view is detached and attached again.
            if (attachedPager != null) return
            val viewPager = ViewPager2(context)
            attachedPager = viewPager
            viewPager.adapter = listAdapter
            viewPager.registerOnPageChangeCallback(BannerPageSelectedCallback(this))

            val param = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            addView(viewPager, param)
        }

        fun setFullResponseData(response: BannerResponse) {
            this.listAdapter.bannerResponse = response
        }
    }
