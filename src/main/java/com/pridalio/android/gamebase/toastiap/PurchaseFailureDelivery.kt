package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * Delivers a purchase failure to the callback.
 *
 * @property callback The callback to handle the result.
 * @property checkException The exception from the check step.
 */
internal class PurchaseFailureDelivery(
    private val callback: GamebaseDataCallback<PurchasableReceipt>,
    private val checkException: GamebaseException?
) : () -> Unit {

    /**
     * Delivers the failure to the callback.
     */
    fun deliverPurchaseFailure() = callback.onCallback(null, checkException)

    /**
     * Invokes the failure delivery operation.
     */
    override fun invoke() = deliverPurchaseFailure()

}
