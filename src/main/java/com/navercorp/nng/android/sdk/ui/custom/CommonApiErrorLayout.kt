/*
 * The error view shown in place of a screen's content when its call fails; the layout gives it the
 * error text and a retry button.
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CommonApiErrorLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
