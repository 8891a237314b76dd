/*
 * A row of page dots under the banner pager: dotCount dots drawn with dotDrawableRes, the one of
 * the shown page selected.
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.stack.IndicatorHolder
import com.navercorp.nng.android.sdk.R

class IndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), IndicatorHolder {
    var dotCount = 0
    val dotDrawableRes = R.drawable.nng_indicator_dot

    val pageCount: Int
        get() = dotCount

    override fun onPageSelected(position: Int) {
        for (index in 0 until childCount) {
            getChildAt(index).isSelected = index == position
        }
    }
}
