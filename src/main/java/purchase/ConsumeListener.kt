/*
 * Purchase callback that receives a nullable store code and PurchasableReceipt through onConsumed.
 */
package purchase

import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

interface ConsumeListener: PurchaseListener {

    fun onConsumed(
        storeCode: String?,
        purchasableReceipt: PurchasableReceipt?
    )

}
