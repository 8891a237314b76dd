/*
 * Exposes purchase operations as static methods that all follow the same two steps. Each caches
 * the activity on the core singleton when one is given, then delegates to the matching
 * PurchasableManager function, passing the core's toastIap instance. Nothing is validated here: a
 * null activity, product ID, configuration or callback is passed on unchanged. All results and
 * errors therefore come back through the callback from PurchasableManager. The only ordering rule
 * is inside each method, where the activity is stored before the manager is called.
 */
package com.pridalio.android.gamebase

import android.app.Activity

import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.purchase.PurchasableRetryTransactionResult
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus

import purchase.PurchasableManager

import kotlin.jvm.JvmStatic

internal class GamebaseCorePurchasableStaticWrapper {

    companion object PurchasableImpl {

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun getPurchasableItems(activity: Activity?, callback: GamebaseDataCallback<MutableList<PurchasableItem>>?) {
            // A null activity does not clear the cached one; the stored activity stays as it was,
            // and the null is still passed to the manager.
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // toastIap is read from the core on every call rather than held by this object, so
            // each call uses whatever instance the core holds at that moment.
            PurchasableManager.getPurchasableItems(GamebaseCore.getInstance().toastIap, activity, callback)
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun getPurchasableReceipts(activity: Activity?, configuration: PurchasableConfiguration?, callback: GamebaseDataCallback<MutableList<PurchasableReceipt>>?) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            PurchasableManager.getPurchasableReceipts(GamebaseCore.getInstance().toastIap, activity, configuration, callback)
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun getPurchaseReceipt(activity: Activity?, itemSeq: Long, callback: GamebaseDataCallback<PurchasableReceipt>?) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // itemSeq is a primitive Long, so unlike the other arguments it can never be null when
            // it reaches the manager.
            PurchasableManager.getPurchaseReceipt(GamebaseCore.getInstance().toastIap, activity, itemSeq, callback)
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun purchaseItem(activity: Activity?, gamebaseProductId: String?, callback: GamebaseDataCallback<PurchasableReceipt>?) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // Passing a null payload makes this the payload-free form of purchaseItemWithPayload;
            // both reach the same manager function and differ only in that argument.
            PurchasableManager.purchaseItem(GamebaseCore.getInstance().toastIap, activity, gamebaseProductId, null, callback)
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun purchaseItemWithPayload(activity: Activity?, gamebaseProductId: String?, payload: String?, callback: GamebaseDataCallback<PurchasableReceipt>?) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // The payload is forwarded exactly as given, including null, which makes this call
            // equivalent to purchaseItem.
            PurchasableManager.purchaseItem(GamebaseCore.getInstance().toastIap, activity, gamebaseProductId, payload, callback)
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun queryUnconsumedItems(activity: Activity?, callback: GamebaseDataCallback<MutableList<PurchasableItem>>?) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // Like getPurchasableItems, this takes only the activity and a list callback, so the
            // manager decides which items are returned.
            PurchasableManager.queryUnconsumedItems(GamebaseCore.getInstance().toastIap, activity, callback)
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun queryReceipts(activity: Activity?, configuration: PurchasableConfiguration?, callback: GamebaseDataCallback<MutableList<PurchasableReceipt>>?) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // The configuration may be null and is forwarded unchanged, as in
            // getPurchasableReceipts and getSubscriptionStatus.
            PurchasableManager.queryReceipts(GamebaseCore.getInstance().toastIap, activity, configuration, callback)
       }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun retryTransactions(activity: Activity?, callback: GamebaseDataCallback<PurchasableRetryTransactionResult>?) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            // The retry result, or an error, reaches the caller only through the callback passed
            // to the manager.
            PurchasableManager.retryTransactions(GamebaseCore.getInstance().toastIap, activity, callback)
        }

        @JvmStatic
        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        fun getSubscriptionStatus(activity: Activity?, configuration: PurchasableConfiguration?, callback: GamebaseDataCallback<MutableList<PurchasableSubscriptionStatus>>) {
            if( activity != null ) {
                GamebaseCore.getInstance().setActivity(activity)
            }
            PurchasableManager.getSubscriptionStatus(GamebaseCore.getInstance().toastIap, activity, configuration,  callback)
        }
    }
}
