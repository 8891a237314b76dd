/*
 * Defines the contract each in-app purchase store backend implements, identified by a store code.
 * Query methods report through the listener passed in, while requestPurchase takes no listener and
 * sends its outcome to the one registered with setPurchaseListener. Most calls declare
 * GbIapServiceNotInitException, and isInitialized reports whether the store is ready.
 */
package app.iap.toast

import android.app.Activity
import app.purchase.PurchaseData
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.purchase.toastiap.iap.GbIapServiceNotInitException

interface IapStore {
    fun getStoreCode(): String
    fun release()
    @Throws(GbIapServiceNotInitException::class)
    fun queryProducts(activity: Activity?, purchasableConfiguration: PurchasableConfiguration, listener: PurchaseReceiptsListener)
    @Throws(GbIapServiceNotInitException::class)
    fun queryProductDetails(activity: Activity?, purchasableConfiguration: PurchasableConfiguration, listener: PurchaseReceiptsListener)
    @Throws(GbIapServiceNotInitException::class)
    fun queryItems(activity: Activity?, listener: ProductDetailsListener)
    fun dispose()
    fun setPurchaseListener(listener: PurchaseResultListListener)
    @Throws(GbIapServiceNotInitException::class)
    fun requestPurchase(activity: Activity, params: PurchaseData)
    @Throws(GbIapServiceNotInitException::class)
    fun queryPurchases(activity: Activity?, includeExpiredSubscriptions: Boolean, listener: SubscriptionStatusListener)
    fun isInitialized(): Boolean
}
