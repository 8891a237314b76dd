package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableItem

/**
 * Represents a failure in the item list server process.
 *
 * @property callback The callback to handle the result.
 * @property gbServerException The exception in case of a failure during the server process.
 */
internal class ItemListServerFailure(
    private val callback: GamebaseDataCallback<List<PurchasableItem>>,
    private val gbServerException: GamebaseException?
) : () -> Unit {

    /**
     * Delivers the failure to the callback.
     */
    fun deliverServerFailure() = callback.onCallback(null, gbServerException)

    /**
     * Invokes the failure delivery operation.
     */
    override fun invoke() = deliverServerFailure()

}
