/*
 * An item on sale: the store's product and price, joined with the Gamebase product it is sold as.
 * toString gives the item's JSON, and from reads it back (null when the text is not an item).
 */
package com.pridalio.android.gamebase.base.purchase

import com.pridalio.android.gamebase.base.ValueObject

class PurchasableItem : ValueObject() {
    var itemSeq: Long = 0
    var price: Float = 0f
    var currency: String? = null
    var itemName: String? = null
    var marketItemId: String = ""
    var productType: String? = null
    var isActive: Boolean = false
    var localizedPrice: String? = null
    var localizedTitle: String? = null
    var localizedDescription: String? = null
    var gamebaseProductId: String? = null

    override fun toString(): String = toJsonString()

    companion object {
        @JvmStatic
        fun from(jsonString: String?): PurchasableItem? = try {
            fromJson(jsonString, PurchasableItem::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
