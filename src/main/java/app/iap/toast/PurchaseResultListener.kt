/*
 * Callback that delivers a single wrapped purchase result for a store code.
 */
package app.iap.toast

import app.purchase.PurchaseResult

interface PurchaseResultListener {
    fun onPurchaseResult(storeCode: String, purchaseResult: PurchaseResult)
}
