/*
 * Hears how GamebaseWebSocket reached the server: on a fallback address, after retries on the
 * main one, or not at all. GamebaseInternalReport reports these.
 */
package domain

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.protocol.RestRequest

interface DomainConnectionListener {
    fun onAllDomainConnectFail(e: GamebaseException, fallbackDomainIndex: Int)

    fun onFallbackDomainConnectSuccess(apiRequest: RestRequest?, fallbackDomainIdx: Int)

    fun onMainDomainRetrySuccess(apiRequest: RestRequest?, failCount: Int)
}
