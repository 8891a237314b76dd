/*
 * Holds the device and default languages carried as JSON in an exception's extra data under the
 * "language" key, and fromException returns null if reading or parsing throws.
 */
package com.pridalio.android.gamebase.language

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject

class LanguageByLaunching : ValueObject() {
    var deviceLanguage: String? = null
    var defaultLanguage: String? = null

    companion object {
        private const val ERROR_KEY = "language"

        fun fromException(exception: GamebaseException): LanguageByLaunching? = try {
            fromJson(exception.getExtraString(ERROR_KEY), LanguageByLaunching::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
