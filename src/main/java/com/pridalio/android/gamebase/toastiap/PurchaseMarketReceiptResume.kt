/*
 * Resumes a suspended market-item purchase: suspendPurchaseWithMarketItem hands this to the
 * purchasable, and invoking it resumes that coroutine with the receipt and error paired.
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
internal class PurchaseMarketReceiptResume(
        private val continuation: Continuation<Pair<PurchasableReceipt?, GamebaseException?>>
) : (
        PurchasableReceipt?, GamebaseException?
) -> Unit {
    override fun invoke(receipt: PurchasableReceipt?, error: GamebaseException?) {
        // This must run only once, since a second resume of the same continuation throws.
        continuation.resume(receipt to error)
    }
}
