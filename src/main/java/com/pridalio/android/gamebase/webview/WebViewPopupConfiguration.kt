/*
 * Holds the immutable settings for a popup web view, built through a chained Builder. The Builder
 * starts every field at a default, each setter overwrites one field and returns the same Builder,
 * and build passes the current values to the private constructor, whose init block copies them
 * into read-only properties. Because the constructor is private, newBuilder or Builder is the only
 * way to get an instance. One Builder can build several times; each result snapshots the values at
 * that moment, though the listener and Job are shared references.
 */
package com.pridalio.android.gamebase.webview

import android.graphics.Color
import androidx.annotation.Keep
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.base.ValueObject
import kotlinx.coroutines.Job

/**
 * The constructor parameters are plain parameters, not properties; the init block at the end
 * assigns each one to the val of the same name.
 */
class WebViewPopupConfiguration private constructor(calcRule: Int,
                                                    widthRatio: Float,
                                                    heightRatio: Float,
                                                    widthDp: Int,
                                                    heightDp: Int,
                                                    gamebaseWebViewListener: GamebasePopupWebView.WebViewListener?,
                                                    dimmedBackgroundColor: Int,
                                                    floatingCloseButtonEnabled: Boolean,
                                                    floatingCloseButtonImageResource: Int,
                                                    floatingCloseButtonPosition: WebViewPopupFloatingCloseButtonPosition,
                                                    floatingCloseButtonSizeDp: Int,
                                                    floatingCloseButtonOffsetDp: Int,
                                                    closeOnHttpError: Boolean,
                                                    closeOnTouchOutside: Boolean,
                                                    showProgressOnLoading: Boolean,
                                                    customTimeoutJob: Job?) : ValueObject() {
    /**
     * Only stored here; nothing in this class interprets calcRule, which defaults to 0.
     */
    val calcRule: Int

    val widthRatio: Float

    val heightRatio: Float

    val widthDp: Int

    val heightDp: Int

    /**
     * Nullable, and stays null unless setWebViewListener was given one.
     */
    val webViewListener: GamebasePopupWebView.WebViewListener?

    val dimmedBackgroundColor: Int

    val floatingCloseButtonEnabled: Boolean

    val floatingCloseButtonImageResource: Int

    val floatingCloseButtonPosition: WebViewPopupFloatingCloseButtonPosition

    val floatingCloseButtonSizeDp: Int

    val floatingCloseButtonOffsetDp: Int

    val closeOnHttpError: Boolean

    val closeOnTouchOutside: Boolean

    /**
     * When true, dismissal also dismisses the popup's progress indicator.
     */
    val showProgressOnLoading: Boolean

    /**
     * Nullable and held by reference, so a Job built into several configurations is the same
     * object in each.
     */
    val customTimeoutJob: Job?

    @Keep
    class Builder {
        // These six fields have no initializer and are set in the init block below; the rest carry
        // their defaults inline.
        private var calcRule: Int

        private var closeOnHttpError: Boolean
        private var closeOnTouchOutside: Boolean
        private var customTimeoutJob: Job? = null
        private var floatingCloseButtonEnabled: Boolean
        private var floatingCloseButtonOffsetDp: Int
        private var floatingCloseButtonSizeDp: Int
        private var webViewListener: GamebasePopupWebView.WebViewListener? = null
        // Ratios default to 1.0 and dp sizes to -1; neither the setters nor build check ranges, so
        // any value, including negative or zero, reaches the configuration.
        private var widthRatio = 1.0f
        private var heightRatio = 1.0f
        private var widthDp = -1
        private var heightDp = -1
        // Parsed once when each Builder is created; Color.parseColor accepts an #AARRGGBB string
        // and throws on a malformed one.
        private var dimmedBackgroundColor = Color.parseColor("#80000000")
        // Defaults to a bundled drawable; setFloatingCloseButtonImageResource replaces it with any
        // resource id.
        private var floatingCloseButtonImageResource = R.drawable.gamebase_community_close_button_image
        private var floatingCloseButtonPosition = WebViewPopupFloatingCloseButtonPosition.TOP_RIGHT
        private var showProgressOnLoading = true

        // Runs after the inline initializers above and gives the remaining fields their defaults:
        // rule 0, both close options off, and the floating button off with size and offset 0.
        init {
            calcRule = 0
            closeOnHttpError = false
            closeOnTouchOutside = false
            floatingCloseButtonEnabled = false
            floatingCloseButtonSizeDp = 0
            floatingCloseButtonOffsetDp = 0
        }

        // Reads the Builder's current fields, so later setter calls do not change configurations
        // already built, and each call returns a new instance.
        fun build(): WebViewPopupConfiguration {
            return WebViewPopupConfiguration(calcRule,
                    widthRatio,
                    heightRatio,
                    widthDp,
                    heightDp,
                    webViewListener,
                    dimmedBackgroundColor,
                    floatingCloseButtonEnabled,
                    floatingCloseButtonImageResource,
                    floatingCloseButtonPosition,
                    floatingCloseButtonSizeDp,
                    floatingCloseButtonOffsetDp,
                    closeOnHttpError,
                    closeOnTouchOutside,
                    showProgressOnLoading,
                    customTimeoutJob)
        }

        // Named unlike the other setters but behaves the same way: it stores the flag and returns
        // this Builder for chaining.
        fun enableFloatingCloseButton(enableFloatingCloseButton: Boolean): Builder {
            floatingCloseButtonEnabled = enableFloatingCloseButton
            return this
        }

        fun setCalcRule(calcRule: Int): Builder {
            this.calcRule = calcRule
            return this
        }

        fun setCloseOnHttpError(closeOnHttpError: Boolean): Builder {
            this.closeOnHttpError = closeOnHttpError
            return this
        }

        fun setCloseOnTouchOutside(closeOnTouchOutside: Boolean): Builder {
            this.closeOnTouchOutside = closeOnTouchOutside
            return this
        }

        // Passing null clears a Job that was set earlier.
        fun setCustomTimeoutJob(customTimeoutJob: Job?): Builder {
            this.customTimeoutJob = customTimeoutJob
            return this
        }

        fun setDimmedBackgroundColor(dimmedBackgroundColor: Int): Builder {
            this.dimmedBackgroundColor = dimmedBackgroundColor
            return this
        }

        fun setFloatingCloseButtonImageResource(floatingCloseButtonImageResource: Int): Builder {
            this.floatingCloseButtonImageResource = floatingCloseButtonImageResource
            return this
        }

        fun setFloatingCloseButtonOffsetDp(floatingCloseButtonOffsetDp: Int): Builder {
            this.floatingCloseButtonOffsetDp = floatingCloseButtonOffsetDp
            return this
        }

        fun setFloatingCloseButtonPosition(floatingCloseButtonPosition: WebViewPopupFloatingCloseButtonPosition): Builder {
            this.floatingCloseButtonPosition = floatingCloseButtonPosition
            return this
        }

        fun setFloatingCloseButtonSizeDp(floatingCloseButtonSizeDp: Int): Builder {
            this.floatingCloseButtonSizeDp = floatingCloseButtonSizeDp
            return this
        }

        fun setHeightDp(heightDp: Int): Builder {
            this.heightDp = heightDp
            return this
        }

        fun setHeightRatio(heightRatio: Float): Builder {
            this.heightRatio = heightRatio
            return this
        }

        fun setShowProgressOnLoading(showProgressOnLoading: Boolean): Builder {
            this.showProgressOnLoading = showProgressOnLoading
            return this
        }

        // Passing null clears a listener that was set earlier.
        fun setWebViewListener(webViewListener: GamebasePopupWebView.WebViewListener?): Builder {
            this.webViewListener = webViewListener
            return this
        }

        fun setWidthDp(widthDp: Int): Builder {
            this.widthDp = widthDp
            return this
        }

        fun setWidthRatio(widthRatio: Float): Builder {
            this.widthRatio = widthRatio
            return this
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use WebViewPopupConfiguration.newBuilder() without going
         * through Companion.
         */
        @JvmStatic
        @Keep
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    /**
     * Runs last in the class body; each property is assigned exactly once here, which Kotlin
     * requires for a val declared without an initializer.
     */
    init {
        this.calcRule = calcRule
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
        this.widthDp = widthDp
        this.heightDp = heightDp
        // The one rename: the gamebaseWebViewListener parameter becomes the webViewListener
        // property.
        this.webViewListener = gamebaseWebViewListener
        this.dimmedBackgroundColor = dimmedBackgroundColor
        this.floatingCloseButtonEnabled = floatingCloseButtonEnabled
        this.floatingCloseButtonImageResource = floatingCloseButtonImageResource
        this.floatingCloseButtonPosition = floatingCloseButtonPosition
        this.floatingCloseButtonSizeDp = floatingCloseButtonSizeDp
        this.floatingCloseButtonOffsetDp = floatingCloseButtonOffsetDp
        this.closeOnHttpError = closeOnHttpError
        this.closeOnTouchOutside = closeOnTouchOutside
        this.showProgressOnLoading = showProgressOnLoading
        this.customTimeoutJob = customTimeoutJob
    }
}
