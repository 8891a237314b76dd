/*
 * Adapts a (purchases, error) callback into a coroutine resumption: when invoked, it hands both
 * values straight to the continuation it was built with, without checking or changing them.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import kotlin.coroutines.Continuation

/**
 * Represents a callback for activated purchases in a purchase process.
 *
 * @property continuation The continuation to resume the coroutine.
 */
internal class ActivatedPurchasesCallback(
    private val continuation: Continuation<Pair<List<PurchasableReceipt>?, GamebaseException?>>
) : (List<PurchasableReceipt>?, GamebaseException?) -> Unit {

    /**
     * Resumes the coroutine with the result.
     *
     * @param data The list of activated purchases.
     * @param e The exception in case of an error.
     */
    override fun invoke(data: List<PurchasableReceipt>?, e: GamebaseException?) {
        // Both values go into one pair, resumed as a success, so an error never throws in the
        // coroutine and callers must check the second element.
        continuation.resumeWith(Result.success(data to e))
    }

}
