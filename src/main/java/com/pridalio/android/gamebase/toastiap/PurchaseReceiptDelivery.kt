/*
 * Captures a receipt callback together with its result and error up front, so the delivery becomes
 * a no-argument function that can be queued and invoked later.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * 구매 결과 전달 람다
 *
 * @property callback 구매 결과 콜백
 * @property data 구매 결과 데이터
 * @property exception 구매 결과 예외
 */
internal class PurchaseReceiptDelivery(
    private val callback: GamebaseDataCallback<PurchasableReceipt>,
    private val data: PurchasableReceipt?,
    private val exception: GamebaseException?
) : () -> Unit {
    override fun invoke() {
        // Both captured values are passed unchanged, and either may be null.
        callback.onCallback(data, exception)
    }
}
