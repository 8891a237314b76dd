/*
 * Extends TermsCallback with one update event: the terms agreement kept on this device (its
 * sequence, version and update payload) could not be sent to the server after login, and the
 * GamebaseException tells why.
 */
package terms

import com.pridalio.android.gamebase.base.GamebaseException

import org.json.JSONObject

interface TermsUpdateListener : TermsCallback {
    fun onTermsUpdate(
        termsSeq: Int,
        termsVersion: String,
        updateTermsPayload: JSONObject,
        gbException: GamebaseException
    )
}
