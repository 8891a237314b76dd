/*
 * Adapts a receipt callback to a suspended coroutine: invoked with a receipt and an error, it
 * resumes the stored continuation with them as a pair, which suspendPurchase then returns.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 구매 결과 전달 람다
 *
 * @property continuation 구매 결과 코루틴
 */
internal class PurchaseReceiptResume(
    private val continuation: Continuation<Pair<PurchasableReceipt?, GamebaseException?>>
) : (PurchasableReceipt?, GamebaseException?) -> Unit {
    override fun invoke(receipt: PurchasableReceipt?, error: GamebaseException?) {
        continuation.resume(receipt to error)
    }
}
