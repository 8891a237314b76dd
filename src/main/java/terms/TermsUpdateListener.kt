/*
 * Extends TermsCallback with one update event that carries a sequence, a version, a JSON payload
 * and an optional GamebaseException.
 */
package terms

import com.pridalio.android.gamebase.base.GamebaseException

import org.json.JSONObject

interface TermsUpdateListener : TermsCallback {
    fun onTermsUpdate(
        termsSeq: Int,
        termsVersion: String?,
        updateTermsPayload: JSONObject?,
        gbException: GamebaseException?
    )
}
