/*
 * Callback that receives a store's valid and invalid products, both null on failure.
 */
package app.iap.toast

import billing.ApiError
import com.pridalio.android.gamebase.base.purchase.PurchasableItem

interface ProductDetailsListener {
    fun onProductDetails(
        storeCode: String,
        result: ApiError,
        productDetailsList: List<PurchasableItem>?,
        invalidProductList: List<PurchasableItem>?
    )
}
