/*
 * The purchase adapter of the Google Play store (store code GG). PurchaseIAPAdapter finds it by
 * name to learn that the store is in the build and that its version matches the SDK's.
 */
package com.pridalio.android.gamebase.purchase.gg

import androidx.annotation.Keep
import com.pridalio.android.gamebase.base.purchase.Purchasable

@Keep
object PurchaseGg : Purchasable {
    override val adapterVersion: String = "2.73.1"
}
