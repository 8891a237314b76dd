package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableItem

/**
 * Represents a failure in the item list check process.
 *
 * @property callback The callback to handle the result.
 * @property checkException The exception in case of an error during the check process.
 */
internal class ItemListCheckFailure(
    private val callback: GamebaseDataCallback<List<PurchasableItem>>,
    private val checkException: GamebaseException?
) : () -> Unit {

    /**
     * Delivers the failure to the callback.
     */
    fun deliverCheckFailure() = callback.onCallback(null, checkException)

    /**
     * Invokes the failure delivery operation.
     */
    override fun invoke() = deliverCheckFailure()

}
