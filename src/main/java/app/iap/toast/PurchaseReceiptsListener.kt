/*
 * Callback for a store's receipt query; the list is null whenever the query failed.
 */
package app.iap.toast

import core.ApiError
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

fun interface PurchaseReceiptsListener {
    fun onReceipts(
        storeCode: String,
        result: ApiError,
        purchaseList: List<PurchasableReceipt>?
    )
}
