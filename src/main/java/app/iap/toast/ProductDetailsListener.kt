/*
 * Callback that receives a store's valid and invalid products, both null on failure.
 */
package app.iap.toast

import core.ApiError
import com.pridalio.android.gamebase.base.purchase.PurchasableItem

fun interface ProductDetailsListener {
    fun onProductDetails(
        storeCode: String,
        result: ApiError,
        productDetailsList: List<PurchasableItem>?,
        invalidProductList: List<PurchasableItem>?
    )
}
