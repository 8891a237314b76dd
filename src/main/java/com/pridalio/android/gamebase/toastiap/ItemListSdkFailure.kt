package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableItem

/**
 * Represents a failure in the item list SDK process.
 *
 * @property callback The callback to handle the result.
 * @property iapSdkException The exception in case of a failure during the SDK process.
 */
internal class ItemListSdkFailure(
    private val callback: GamebaseDataCallback<List<PurchasableItem>>,
    private val iapSdkException: GamebaseException?
) : () -> Unit {

    /**
     * Delivers the failure to the callback.
     */
    fun deliverSdkFailure() = callback.onCallback(null, iapSdkException)

    /**
     * Invokes the failure delivery operation.
     */
    override fun invoke() = deliverSdkFailure()

}
