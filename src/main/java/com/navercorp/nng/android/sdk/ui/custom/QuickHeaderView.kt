/*
 * The board screen's header (board title, board choice, write button) that slides away as the
 * feed list scrolls down and back as it scrolls up.
 */
package com.navercorp.nng.android.sdk.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class QuickHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
