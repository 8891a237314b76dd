/*
 * Holds one prebuilt error, created when the object is first accessed, and a URL decoder that
 * accepts null and decodes as UTF-8.
 */
package app.url

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import java.net.URLDecoder

object GamebaseErrors {
    val webSocketError: GamebaseException = GamebaseError.newErrorWithAppendMessage(
        "com.pridalio.android.gamebase.terms.GamebaseTerms",
        6999,
        "webSocket response is null"
    )

    fun decodeUrl(urlString: String?): String? {
        return decode(urlString)
    }

    /**
     * Null stays null; otherwise "%20" and "+" both become a space.
     */
    private fun decode(value: String?): String? {
        return if (value != null) {
            URLDecoder.decode(value, "utf-8")
        } else null
    }
}
