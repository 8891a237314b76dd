/*
 * Purchase callback that delivers the initial purchase settings for an IAP app key as a nullable
 * JSONObject, next to a nullable GamebaseException.
 */
package purchase

import com.pridalio.android.gamebase.base.GamebaseException

import org.json.JSONObject

interface PurchaseInitListener : PurchaseListener {
    fun onPurchaseInitSettings(
        iapAppKey: String,
        purchaseInitSettings: JSONObject?,
        gbException: GamebaseException?
    )
}
