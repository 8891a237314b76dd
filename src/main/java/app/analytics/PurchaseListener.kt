/*
 * Hears each purchase result that reaches AnalyticsManager, with the user's level (see
 * AnalyticsListener).
 */
package app.analytics

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

interface PurchaseListener : AnalyticsListener {
    fun onPurchase(
        iapAppKey: String,
        storeCode: String?,
        itemSeq: Long?,
        gamebaseProductId: String?,
        payload: String?,
        purchasableReceipt: PurchasableReceipt?,
        userLevel: Int?,
        exception: GamebaseException?
    )
}
