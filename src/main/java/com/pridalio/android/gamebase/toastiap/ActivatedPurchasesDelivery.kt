package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * Represents a delivery operation for activated purchases in a purchase process.
 *
 * @property callback The callback to handle the result.
 * @property data The list of activated purchases.
 * @property exception The exception in case of an error.
 */
internal class ActivatedPurchasesDelivery(
    private val callback: GamebaseDataCallback<List<PurchasableReceipt>>,
    private val data: List<PurchasableReceipt>?,
    private val exception: GamebaseException?
) : () -> Unit {

    /**
     * Delivers the result to the callback.
     */
    fun deliverResult() = callback.onCallback(data, exception)

    /**
     * Invokes the result delivery operation.
     */
    override fun invoke() = deliverResult()

}
