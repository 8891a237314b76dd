/*
 * Collects the options for opening the Game Notice view and creates them only through the nested
 * Builder that newBuilder() returns. Setters return the builder so calls can be chained, and
 * build() turns the current state into an immutable-reference object. A URL or colour is replaced
 * on each call, while extra data and additional parameters add to maps the builder keeps. The
 * built configuration keeps its own copies of those maps, so later builder calls do not change
 * it.
 */
package com.pridalio.android.gamebase.gamenotice

import android.graphics.Color

import androidx.annotation.Keep

import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger

/**
 * This is configuration information of Game Notice.
 *
 * [Creating an instance]
 *
 * You can't use the constructor directly.
 * To create, you can use the inner class [Builder].
 * Please see the description below.
 */
class GameNoticeConfiguration private constructor(
        val forcedURL: String?,
        val backgroundColor: Int,
        val extraData: Map<String, String>?,
        val additionalURL: String?,
        val additionalParameters: Map<String, String>?
) : ValueObject() {

    /**
     * The builder that can create Game Notice configuration.
     */
    @Keep
    class Builder {

        /**
         * Null unless set, and passing null later clears it again.
         */
        private var forcedURL: String? = null
        /**
         * Parsed once for each builder as the default. Either colour setter replaces it, but a
         * failed string parse leaves it as it is.
         */
        private var backgroundColor: Int = Color.parseColor("#CC000000")
        /**
         * Always present and empty to start, so the built extraData is an empty map rather than
         * null when nothing was added.
         */
        private var extraData: MutableMap<String, String> = HashMap()
        private var additionalURL: String? = null
        private var additionalParameters: MutableMap<String, String> = HashMap()

        /**
         * Sets a forced URL of Game Notice.
         *
         * @param forcedURL The URL of Game Notice to be forced.
         * @return The builder.
         */
        fun setForcedURL(forcedURL: String?): Builder {
            this.forcedURL = forcedURL
            return this
        }

        /**
         * Sets the background color of Game Notice view.
         *
         * @param backgroundColor The background color. This is integer value, not string.
         * @return The builder.
         */
        fun setBackgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Sets the background color of Game Notice view.
         * An unparsable color is logged and ignored.
         *
         * @param backgroundColor The background color. This is string value, not integer.
         * @return The builder.
         */
        fun setBackgroundColor(backgroundColor: String): Builder {
            try {
                // parseColor throws for unreadable input like "#12"; the catch only logs a
                // warning, so the earlier colour remains and the caller gets the builder back as
                // usual.
                this.backgroundColor = Color.parseColor(backgroundColor)
            } catch (e: Exception) {
                Logger.w("GameNoticeConfiguration", "Invalid color format: ${e.message}")
            }
            return this
        }

        /**
         * Sets additional extra data.
         *
         * @param extraData Additional extra data.
         * @return The builder.
         */
        fun setExtraData(extraData: Map<String, String>): Builder {
            // Each call adds to earlier entries, and a repeated key takes the newer value:
            // {"k":"x"} then {"k":"y"} ends with {"k":"y"}.
            this.extraData.putAll(extraData)
            return this
        }

        /**
         * Sets the additional URL.
         *
         * @param additionalURL The additional URL.
         * @return The builder.
         */
        fun setAdditionalURL(additionalURL: String?): Builder {
            this.additionalURL = additionalURL
            return this
        }

        /**
         * Sets any additional parameters.
         *
         * @param additionalParameters Additional parameters.
         * @return The builder.
         */
        fun setAdditionalParameters(additionalParameters: Map<String, String>): Builder {
            // Works like setExtraData: values accumulate over calls and later keys overwrite
            // earlier ones.
            this.additionalParameters.putAll(additionalParameters)
            return this
        }

        /**
         * Creates a GameNotice Configuration instance.
         *
         * @return The GameNotice Configuration instance.
         */
        fun build(): GameNoticeConfiguration {
            // Passes copies of the builder's maps, so calls to the map setters after build() do
            // not change this result or any other configuration built from this builder.
            return GameNoticeConfiguration(
                    forcedURL = forcedURL,
                    backgroundColor = backgroundColor,
                    extraData = HashMap(extraData),
                    additionalURL = additionalURL,
                    additionalParameters = HashMap(additionalParameters)
            )
        }
    }

    companion object {

        /**
         * Creates a GameNotice configuration builder.
         *
         * @return A new builder instance.
         */
        @Keep
        @JvmStatic
        fun newBuilder(): Builder {
            // Returns a new builder with only the defaults set, independent of any builder created
            // before.
            return Builder()
        }
    }
}
