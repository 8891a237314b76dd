/*
 * Callback for one purchase outcome, with a receipt that may be null.
 */
package app.iap.toast

import core.ApiError
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

fun interface PurchaseReceiptListener {
    fun onPurchase(storeCode: String, result: ApiError, iapPurchase: PurchasableReceipt?)
}
