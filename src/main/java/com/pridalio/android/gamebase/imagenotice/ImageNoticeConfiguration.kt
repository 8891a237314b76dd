/*
 * Options of an image notice: the colour behind it, how long its page may take to start loading
 * before it closes with an error, and whether a custom-scheme click also closes it. Built with
 * newBuilder().
 */
package com.pridalio.android.gamebase.imagenotice

import android.graphics.Color
import com.pridalio.android.gamebase.base.ValueObject

class ImageNoticeConfiguration private constructor(builder: Builder) : ValueObject() {
    val backgroundColor: Int = builder.backgroundColor
    val timeoutMs: Long = builder.timeoutMs
    val isAutoCloseByCustomScheme: Boolean = true

    class Builder {
        internal var backgroundColor = Color.parseColor("#80000000")
        internal var timeoutMs = 5000L

        fun setBackgroundColor(backgroundColor: Int): Builder = apply { this.backgroundColor = backgroundColor }

        fun setTimeout(timeoutMs: Long): Builder = apply { this.timeoutMs = timeoutMs }

        fun build(): ImageNoticeConfiguration = ImageNoticeConfiguration(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
