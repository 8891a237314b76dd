/*
 * Reports a failed purchase by handing the captured callback a null receipt and the captured
 * exception when this no-argument function is invoked.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * 구매 실패 전달 람다
 *
 * @property callback 구매 결과 콜백
 * @property newException 구매 과정 중 발생한 예외
 */
internal class PurchaseNewExceptionDelivery(
        private val callback: GamebaseDataCallback<PurchasableReceipt>,
        private val newException: GamebaseException?
) : () -> Unit {
    override fun invoke() {
        // The receipt is always null, so only the error reaches the caller.
        callback.onCallback(null, newException)
    }
}
