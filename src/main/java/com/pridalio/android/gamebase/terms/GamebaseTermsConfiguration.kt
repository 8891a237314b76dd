/*
 * The options for showing the terms: forceShow shows them even when this user or device has
 * agreed to the current terms already, and enableFixedFontSize keeps the page's text size from
 * following the device's font scale.
 */
package com.pridalio.android.gamebase.terms

import androidx.annotation.Keep
import com.pridalio.android.gamebase.base.ValueObject

class GamebaseTermsConfiguration private constructor(
    val forceShow: Boolean,
    val enableFixedFontSize: Boolean
) : ValueObject() {

    @Keep
    class Builder {
        private var forceShow = false
        private var enableFixedFontSize = false

        fun setForceShow(forceShow: Boolean): Builder = apply { this.forceShow = forceShow }

        fun enableFixedFontSize(enable: Boolean): Builder = apply { this.enableFixedFontSize = enable }

        fun build(): GamebaseTermsConfiguration = GamebaseTermsConfiguration(forceShow, enableFixedFontSize)
    }

    companion object {
        @Keep
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
