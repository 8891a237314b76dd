/*
 * Delivers a failure found while checking a purchase: when this no-argument function is invoked,
 * the captured callback gets no receipt and only the captured exception.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * 구매 검증 과정 중 예외 발생 시 전달 람다
 *
 * @property callback 구매 결과 콜백
 * @property checkException 구매 검증 과정 중 발생한 예외
 */
internal class PurchaseCheckExceptionDelivery(
        private val callback: GamebaseDataCallback<PurchasableReceipt>,
        private val checkException: GamebaseException?
) : () -> Unit {
    override fun invoke() {
        // The receipt is always null here, and the exception is passed exactly as captured.
        callback.onCallback(null, checkException)
    }
}
