/*
 * Purchase callback that hands back the receipts found for one IAP app key; every result argument,
 * including the GamebaseException, may be null.
 */
package purchase

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

import receipt.Receipt

interface PurchasableReceiptsListener : PurchaseListener {
    fun onReceiptsReceived(
        iapAppKey: String,
        receipt: Receipt?,
        receipts: List<PurchasableReceipt>?,
        gbException: GamebaseException?
    )
}
