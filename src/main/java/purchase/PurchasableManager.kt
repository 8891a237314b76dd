/*
 * Between GamebaseCorePurchasableStaticWrapper and the core's purchase module (GamebaseToastIap):
 * each call goes on to the module. While there is none (Gamebase is not initialized), or no
 * Activity, product id or configuration was given, the callback gets the error instead. A null
 * callback only means that nobody hears the answer.
 */
package purchase

import android.app.Activity
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.purchase.PurchasableRetryTransactionResult
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus
import com.pridalio.android.gamebase.toastiap.GamebaseToastIap

object PurchasableManager {
    private const val DOMAIN = "purchase.PurchasableManager"
    private const val NOT_INITIALIZED = 1
    private const val INVALID_PARAMETER = 3

    /** The first missing piece, or null; each argument comes with its name. */
    private fun check(iap: GamebaseToastIap?, activity: Activity?, vararg arguments: Pair<String, Any?>): GamebaseException? {
        if (iap == null) return GamebaseError.newErrorWithAppendMessage(DOMAIN, NOT_INITIALIZED, "Gamebase is not initialized.")
        val missing = if (activity == null) "activity" else arguments.firstOrNull { it.second == null }?.first
        return missing?.let { GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "The $it is null.") }
    }

    /** The items on sale: active both in the store and on the game server. */
    @JvmStatic
    fun getPurchasableItems(iap: GamebaseToastIap?, activity: Activity?, callback: GamebaseDataCallback<MutableList<PurchasableItem>>?) {
        check(iap, activity)?.let { callback?.onCallback(null, it); return }
        iap!!.requestItemListPurchasable(activity!!) { items, e -> callback?.onCallback(items?.toMutableList(), e) }
    }

    /** Every item registered at the IAP console, the inactive ones too. */
    @JvmStatic
    fun queryUnconsumedItems(iap: GamebaseToastIap?, activity: Activity?, callback: GamebaseDataCallback<MutableList<PurchasableItem>>?) {
        check(iap, activity)?.let { callback?.onCallback(null, it); return }
        iap!!.requestItemListAtIAPConsole(activity!!) { items, e -> callback?.onCallback(items?.toMutableList(), e) }
    }

    /** The receipts of purchases not consumed yet. */
    @JvmStatic
    fun getPurchasableReceipts(
        iap: GamebaseToastIap?,
        activity: Activity?,
        configuration: PurchasableConfiguration?,
        callback: GamebaseDataCallback<MutableList<PurchasableReceipt>>?
    ) {
        check(iap, activity, "configuration" to configuration)?.let { callback?.onCallback(null, it); return }
        iap!!.requestItemListOfNotConsumed(activity!!, configuration!!) { receipts, e -> callback?.onCallback(receipts?.toMutableList(), e) }
    }

    /** The receipts of the purchases in force, subscriptions included. */
    @JvmStatic
    fun queryReceipts(
        iap: GamebaseToastIap?,
        activity: Activity?,
        configuration: PurchasableConfiguration?,
        callback: GamebaseDataCallback<MutableList<PurchasableReceipt>>?
    ) {
        check(iap, activity, "configuration" to configuration)?.let { callback?.onCallback(null, it); return }
        iap!!.requestActivatedPurchases(activity!!, configuration!!) { receipts, e -> callback?.onCallback(receipts?.toMutableList(), e) }
    }

    @JvmStatic
    fun getSubscriptionStatus(
        iap: GamebaseToastIap?,
        activity: Activity?,
        configuration: PurchasableConfiguration?,
        callback: GamebaseDataCallback<MutableList<PurchasableSubscriptionStatus>>?
    ) {
        check(iap, activity, "configuration" to configuration)?.let { callback?.onCallback(null, it); return }
        iap!!.requestSubscriptionsStatus(activity!!, configuration!!) { statuses, e -> callback?.onCallback(statuses?.toMutableList(), e) }
    }

    /** Buys the item of a Gamebase product id; the payload, when given, comes back in the receipt. */
    @JvmStatic
    fun purchaseItem(
        iap: GamebaseToastIap?,
        activity: Activity?,
        gamebaseProductId: String?,
        payload: String?,
        callback: GamebaseDataCallback<PurchasableReceipt>?
    ) {
        check(iap, activity, "gamebaseProductId" to gamebaseProductId)?.let { callback?.onCallback(null, it); return }
        iap!!.requestPurchase(activity!!, gamebaseProductId!!, payload) { receipt, e -> callback?.onCallback(receipt, e) }
    }

    /** Buys the item of an item sequence (the older form). */
    @JvmStatic
    fun getPurchaseReceipt(iap: GamebaseToastIap?, activity: Activity?, itemSeq: Long, callback: GamebaseDataCallback<PurchasableReceipt>?) {
        check(iap, activity)?.let { callback?.onCallback(null, it); return }
        iap!!.requestPurchase(activity!!, itemSeq) { receipt, e -> callback?.onCallback(receipt, e) }
    }

    @JvmStatic
    fun retryTransactions(iap: GamebaseToastIap?, activity: Activity?, callback: GamebaseDataCallback<PurchasableRetryTransactionResult>?) {
        check(iap, activity)?.let { callback?.onCallback(null, it); return }
        iap!!.requestRetryTransaction(activity!!) { result, e -> callback?.onCallback(result, e) }
    }
}
