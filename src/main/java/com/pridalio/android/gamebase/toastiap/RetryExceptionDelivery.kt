/*
 * Delivers an error from the retry flow: invoking it calls the retry-result callback with no
 * result and the captured exception.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableRetryTransactionResult

/**
 * 재시도 과정 중 예외 발생 시 전달 람다
 *
 * @property callback 재처리 결과 콜백
 * @property exception 재시도 과정 중 발생한 예외
 */
internal class RetryExceptionDelivery(
        private val callback: GamebaseDataCallback<PurchasableRetryTransactionResult>,
        private val exception: GamebaseException?
) : () -> Unit {
    override fun invoke() {
        // The result is always null, and the exception is passed as captured, possibly null.
        callback.onCallback(null, exception)
    }
}
