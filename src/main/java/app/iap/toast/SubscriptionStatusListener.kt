/*
 * Callback for subscription status queries, answered with an error for every store except "GG".
 */
package app.iap.toast

import core.ApiError
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus

fun interface SubscriptionStatusListener {
    fun onSubscriptionStatuses(
        storeCode: String,
        result: ApiError,
        subscriptionsStatus: List<PurchasableSubscriptionStatus>?,
    )
}
