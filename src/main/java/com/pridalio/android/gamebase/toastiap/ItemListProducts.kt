package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.purchase.PurchasableItem

/**
 * Represents a callback for the list of products in the item list process.
 *
 * @property callback The callback to handle the result.
 * @property resultProducts The list of products in the item list.
 */
internal class ItemListProducts(
    private val callback: GamebaseDataCallback<List<PurchasableItem>>,
    private val resultProducts: List<PurchasableItem>?
) : () -> Unit {

    /**
     * Delivers the result to the callback.
     */
    fun deliverProducts() = callback.onCallback(resultProducts, null)

    /**
     * Invokes the result delivery operation.
     */
    override fun invoke() = deliverProducts()

}
