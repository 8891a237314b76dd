/*
 * The options for opening the contact (customer service) page or asking for its URL, built only
 * through the nested Builder that newBuilder() returns: the user name the page shows, extra data
 * the page receives, a path added to the contact URL and query parameters added to it.
 */
package com.pridalio.android.gamebase.contact

import androidx.annotation.Keep
import com.pridalio.android.gamebase.base.ValueObject

class ContactConfiguration private constructor(
    val userName: String?,
    val extraData: Map<String, String>?,
    val additionalURL: String?,
    val additionalParameters: Map<String, String>?
) : ValueObject() {

    @Keep
    class Builder {
        private var userName: String? = null
        private var extraData: MutableMap<String, String> = HashMap()
        private var additionalURL: String? = null
        private var additionalParameters: MutableMap<String, String> = HashMap()

        fun setUserName(userName: String?): Builder = apply { this.userName = userName }

        /** Adds to the extra data set before; null adds nothing. */
        fun setExtraData(extraData: Map<String, String>?): Builder = apply { extraData?.let { this.extraData.putAll(it) } }

        fun setAdditionalURL(additionalURL: String?): Builder = apply { this.additionalURL = additionalURL }

        /** Adds to the parameters set before; null adds nothing. */
        fun setAdditionalParameters(additionalParameters: Map<String, String>?): Builder =
            apply { additionalParameters?.let { this.additionalParameters.putAll(it) } }

        fun build(): ContactConfiguration = ContactConfiguration(userName, HashMap(extraData), additionalURL, HashMap(additionalParameters))
    }

    companion object {
        @Keep
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
