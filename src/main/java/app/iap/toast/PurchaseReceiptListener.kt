/*
 * Callback for one purchase outcome, with a receipt that may be null.
 */
package app.iap.toast

import billing.ApiError
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

interface PurchaseReceiptListener {
    fun onPurchase(storeCode: String, result: ApiError, iapPurchase: PurchasableReceipt?)
}
