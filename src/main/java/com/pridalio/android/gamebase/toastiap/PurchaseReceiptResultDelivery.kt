/*
 * Binds a receipt callback to a finished purchase result and its exception, turning the eventual
 * delivery into a parameterless function that can be scheduled and invoked once ready.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * 구매 결과 전달 람다
 *
 * @property callback 구매 결과 콜백
 * @property receipt 구매 결과 데이터
 * @property exception 구매 결과 예외
 */
internal class PurchaseReceiptResultDelivery(
        private val callback: GamebaseDataCallback<PurchasableReceipt>,
        private val receipt: PurchasableReceipt?,
        private val exception: GamebaseException?
) : () -> Unit {
    override fun invoke() {
        // Forwards both captured values unchanged.
        callback.onCallback(receipt, exception)
    }
}
