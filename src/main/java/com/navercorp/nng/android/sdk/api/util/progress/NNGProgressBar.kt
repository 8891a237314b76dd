/*
 * Builds an indeterminate ProgressBar whose spinner drawable is swapped at construction for the
 * SDK's nng_progress_indeterminate resource, so inflated layouts need no extra setup.
 */
package com.navercorp.nng.android.sdk.api.util.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import com.navercorp.nng.android.sdk.R

internal class NNGProgressBar(
    context: Context,
    attrs: AttributeSet?,
) : ProgressBar(context, attrs) {
    init {
        initialize(context)
    }

    private fun initialize(context: Context) {
        isIndeterminate = true
        indeterminateDrawable = context.resources.getDrawable(R.drawable.nng_progress_indeterminate)
    }
}
