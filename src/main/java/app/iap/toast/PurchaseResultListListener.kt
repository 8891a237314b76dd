/*
 * Receives every purchase result of one service callback in a single batch.
 */
package app.iap.toast

import app.purchase.PurchaseResult

fun interface PurchaseResultListListener {
    fun onPurchaseResults(storeCode: String, purchaseResultList: List<PurchaseResult>)
}
