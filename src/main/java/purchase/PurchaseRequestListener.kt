/*
 * Purchase callback for the outcome of one purchase request: the store code, item sequence,
 * product id and payload sit beside the resulting PurchasableReceipt, and all but the app key may
 * be null.
 */
package purchase

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

interface PurchaseRequestListener : PurchaseListener {

    fun onPurchaseResult(
        iapAppKey: String,
        storeCode: String?,
        itemSeq: Long?,
        gamebaseProductId: String?,
        payload: String?,
        purchasableReceipt: PurchasableReceipt?,
        gbException: GamebaseException?
    )

}
