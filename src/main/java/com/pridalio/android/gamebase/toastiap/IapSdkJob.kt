package com.pridalio.android.gamebase.toastiap

import android.app.Activity
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.GamebaseToastPurchasable
import com.pridalio.android.gamebase.base.purchase.PurchasableItem

/**
 * Requests product details for the given parameters.
 *
 * @param iap The GamebaseToastIap instance.
 * @param refer The GamebaseToastPurchasable instance for reference.
 * @param activity The Activity instance.
 * @param requestItemType The type of items to request.
 * @return Pair of a list of PurchasableItem objects and a GamebaseException,
 * indicating the result of the product details request.
 */
internal suspend fun iapSdkJob(
    iap: GamebaseToastIap,
    refer: GamebaseToastPurchasable?,
    activity: Activity,
    requestItemType: GamebaseToastIap.RequestItemType
) : Pair<List<PurchasableItem>?, GamebaseException?> = iap.suspendIAPRequestProductDetails(
    refer!!,
    activity,
    iap.getStoreCode(),
    requestItemType
)
