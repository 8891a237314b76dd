/*
 * Answers a retry request that found nothing to process: invoking it builds a result whose success
 * and failure lists are both empty and passes it on with no exception.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.purchase.PurchasableRetryTransactionResult

/**
 * 빈 재처리 결과 전달 람다
 *
 * @property callback 재처리 결과 콜백
 */
internal class RetryEmptyResultDelivery(
        private val callback: GamebaseDataCallback<PurchasableRetryTransactionResult>
) : () -> Unit {
    override fun invoke() {
        // Both lists are assigned explicitly, so the callback always receives two empty lists
        // rather than unset fields.
        val retry = PurchasableRetryTransactionResult()
        retry.successList = emptyList()
        retry.failList = emptyList()
        callback.onCallback(retry, null)
    }
}
