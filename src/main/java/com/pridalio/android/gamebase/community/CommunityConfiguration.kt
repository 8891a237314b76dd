/*
 * Holds the options for opening the Community view and builds them only through the nested
 * Builder, reached from newBuilder(). Callers chain setters that each return the same builder,
 * then call build() once the options are final. Strings and the background colour are replaced on
 * each call, while the two maps are merged into maps the builder owns. build() hands copies of
 * those maps to the new object, so later builder calls do not change it.
 */
package com.pridalio.android.gamebase.community

import android.graphics.Color

import androidx.annotation.Keep

import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger

/**
 * This is configuration information of Community.
 *
 * [Creating an instance]
 *
 * You can't use the constructor directly.
 * To create, you can use the inner class [Builder].
 * Please see the description below.
 */
class CommunityConfiguration private constructor(
    val forcedURL: String?,
    val backgroundColor: Int,
    val extraData: Map<String, String>?,
    val additionalURL: String?,
    val additionalParameters: Map<String, String>?
) : ValueObject() {

    /**
     * The builder that can create Community Configuration.
     */
    @Keep
    class Builder {

        /**
         * Stays null unless set, and setForcedURL(null) puts it back to null.
         */
        private var forcedURL: String? = null
        /**
         * The default is parsed once for each new builder; both colour setters overwrite it, and
         * an unreadable string leaves the current value in place.
         */
        private var backgroundColor: Int = Color.parseColor("#CC000000")
        /**
         * Never null and starts empty, so a configuration built without setExtraData gets an empty
         * map rather than null.
         */
        private var extraData: MutableMap<String, String> = HashMap()
        private var additionalURL: String? = null
        private var additionalParameters: MutableMap<String, String> = HashMap()

        /**
         * Sets a forced URL of Community.
         *
         * @param forcedURL The URL of Community to be forced.
         * @return The builder.
         */
        fun setForcedURL(forcedURL: String?): Builder {
            this.forcedURL = forcedURL
            return this
        }

        /**
         * Sets the background color of Community view.
         *
         * @param backgroundColor The background color. This is integer value, not string.
         * @return The builder.
         */
        fun setBackgroundColor(backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Sets the background color of Community view.
         * An unparsable color is logged and ignored.
         *
         * @param backgroundColor The background color. This is string value, not integer.
         * @return The builder.
         */
        fun setBackgroundColor(backgroundColor: String): Builder {
            // Color.parseColor throws on text it cannot read, such as "#12"; the catch logs it and
            // keeps the previous colour, so the chain and build() still go on.
            try {
                this.backgroundColor = Color.parseColor(backgroundColor)
            } catch (e: Exception) {
                Logger.w("CommunityConfiguration", "Invalid color format: ${e.message}")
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
            // Merges rather than replaces: {"a":"1"} followed by {"a":"2","b":"3"} leaves
            // {"a":"2","b":"3"}, and the builder has no way to clear entries.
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
            this.additionalParameters.putAll(additionalParameters)
            return this
        }

        /**
         * Creates a Community Configuration instance.
         *
         * @return The Community Configuration instance.
         */
        fun build(): CommunityConfiguration {
            // The configuration gets copies of the builder's maps, so a setExtraData or
            // setAdditionalParameters call on this builder after build() does not show in it.
            return CommunityConfiguration(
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
         * Creates a Community configuration builder.
         *
         * @return A new builder instance.
         */
        @Keep
        @JvmStatic
        fun newBuilder(): Builder {
            // Every call returns a fresh builder with default values, so no state carries over
            // from an earlier builder.
            return Builder()
        }
    }
}
