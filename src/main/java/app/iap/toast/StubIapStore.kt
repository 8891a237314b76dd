/*
 * Stands in for a store code that has no configured backend, failing every request with the
 * not-supported-module error. Each query gives its listener the store code, that error and null
 * data. The callback is posted through MainThreadExecutor rather than made inside the call.
 * requestPurchase builds one failed PurchaseResult and sends it to the listener from
 * setPurchaseListener, and drops it if none was set.
 */
package app.iap.toast

import android.app.Activity
import app.iap.ErrorFactory
import app.purchase.PurchaseData
import app.purchase.PurchaseResult
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import util.MainThreadExecutor

internal class StubIapStore(
    private val storeCode: String
) : IapStore {
    /**
     * Only destination for requestPurchase results; stays null until setPurchaseListener is
     * called.
     */
    private var purchaseListener: PurchaseResultListListener? = null

    override fun getStoreCode(): String {
        return storeCode
    }

    override fun release() {
        // no-op
    }

    override fun queryProducts(activity: Activity?, purchasableConfiguration: PurchasableConfiguration, listener: PurchaseReceiptsListener) {
    MainThreadExecutor.post { notifyProductsQueried(listener, this@StubIapStore) }
    }

    override fun queryProductDetails(activity: Activity?, purchasableConfiguration: PurchasableConfiguration, listener: PurchaseReceiptsListener) {
    MainThreadExecutor.post { notifyProductDetailsQueried(listener, this@StubIapStore) }
    }

    override fun queryItems(activity: Activity?, listener: ProductDetailsListener) {
    MainThreadExecutor.post { notifyItemsQueried(listener, this@StubIapStore) }
    }

    override fun dispose() {
        // no-op
    }

    override fun setPurchaseListener(listener: PurchaseResultListListener) {
        purchaseListener = listener
    }

    override fun requestPurchase(activity: Activity, params: PurchaseData) {
        val error = ErrorFactory.notSupportedModuleError()
        // The failure names the requested product, so the caller can match it to its request.
        val result = PurchaseResult(error, PurchasableReceipt().apply { marketItemId = params.productId })
        // Wrapped in a list because the purchase listener receives results as a list.
        val results = arrayListOf(result)
    MainThreadExecutor.post { notifyPurchaseUpdated(this@StubIapStore, results) }
    }

    override fun queryPurchases(activity: Activity?, includeExpiredSubscriptions: Boolean, listener: SubscriptionStatusListener) {
    MainThreadExecutor.post { notifyPurchasesQueried(listener, this@StubIapStore) }
    }

    /**
     * Always false, since no backend service sits behind this store.
     */
    override fun isInitialized(): Boolean {
        return false
    }

    companion object {
        private fun notifyProductsQueried(listener: PurchaseReceiptsListener, store: StubIapStore) {
            listener.onReceipts(store.getStoreCode(), ErrorFactory.notSupportedModuleError(), null)
        }

        private fun notifyItemsQueried(listener: ProductDetailsListener, store: StubIapStore) {
            listener.onProductDetails(store.getStoreCode(), ErrorFactory.notSupportedModuleError(), null, null)
        }

        private fun notifyProductDetailsQueried(listener: PurchaseReceiptsListener, store: StubIapStore) {
            listener.onReceipts(store.getStoreCode(), ErrorFactory.notSupportedModuleError(), null)
        }

        private fun notifyPurchasesQueried(listener: SubscriptionStatusListener, store: StubIapStore) {
            listener.onSubscriptionStatuses(store.getStoreCode(), ErrorFactory.notSupportedModuleError(), null)
        }

        private fun notifyPurchaseUpdated(store: StubIapStore, results: List<PurchaseResult>) {
            // Read when the posted task runs, not when requestPurchase was called.
            val listener = store.purchaseListener
            listener?.onPurchaseResults(store.getStoreCode(), results)
        }
    }
}
