/*
 * A frame whose height follows its width at the ratio horizontal:vertical (aspect type 0), or
 * whose width follows its height (any other type).
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Sizes itself so one side follows the other at horizontalRatio:verticalRatio: aspect type 0 takes
 * the width from the parent's spec and derives the height, and any other type takes the height and
 * derives the width. The setters only store values that onMeasure reads, so a change shows at the
 * next measure pass.
 */
class AspectRatioFrameLayout(context: Context) : FrameLayout(context) {
    private var aspectType = 0
    private var horizontalRatio = 1
    private var verticalRatio = 1

    fun setAspectType(type: Int) {
        aspectType = type
    }

    fun setHorizontalRatio(ratio: Int) {
        horizontalRatio = ratio
    }

    fun setVerticalRatio(ratio: Int) {
        verticalRatio = ratio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectType == 0) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // Multiplying before dividing keeps precision, and the remainder is dropped: width 300
            // at 16:9 gives 300 * 9 / 16 = 168, not 168.75.
            val height = width * verticalRatio / horizontalRatio
            // Only the derived height is forced EXACTLY; the width spec passes through unchanged.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        } else {
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            // Height 180 at 16:9 gives 180 * 16 / 9 = 320.
            val width = height * horizontalRatio / verticalRatio
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }
}
