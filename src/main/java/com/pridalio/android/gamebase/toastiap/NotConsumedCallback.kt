/*
 * A function-typed callback that resumes a suspended coroutine with whatever list of purchases and
 * exception it is called with, passing both through untouched.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import kotlin.coroutines.Continuation

/**
 * Represents a callback for not consumed purchases in a purchase process.
 *
 * @property continuation The continuation to resume the coroutine.
 */
internal class NotConsumedCallback(
    private val continuation: Continuation<Pair<List<PurchasableReceipt>?, GamebaseException?>>
) : (List<PurchasableReceipt>?, GamebaseException?) -> Unit {

    /**
     * Resumes the coroutine with the result.
     *
     * @param data The list of not consumed purchases.
     * @param e The exception in case of an error.
     */
    override fun invoke(data: List<PurchasableReceipt>?, e: GamebaseException?) {
        // Errors are not resumed as failures: the exception rides in the pair's second slot, and
        // the list may be null alongside it.
        continuation.resumeWith(Result.success(data to e))
    }

}
