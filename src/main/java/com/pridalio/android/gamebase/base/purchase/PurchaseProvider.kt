/*
 * Loads the purchase module by class name, so that the SDK runs without it when it is not in the
 * build.
 */
package com.pridalio.android.gamebase.base.purchase

import com.pridalio.android.gamebase.base.ReflectionException

object PurchaseProvider {
    private const val TOAST_PURCHASABLE_CLASS = "com.pridalio.android.gamebase.purchase.toastiap.PurchaseIAPAdapter"

    @JvmStatic
    @Throws(ReflectionException::class)
    fun newToastPurchasable(): GamebaseToastPurchasable? {
        return try {
            Class.forName(TOAST_PURCHASABLE_CLASS).getDeclaredConstructor().newInstance() as GamebaseToastPurchasable
        } catch (e: ReflectiveOperationException) {
            throw ReflectionException("Cannot create $TOAST_PURCHASABLE_CLASS.", e)
        } catch (e: ClassCastException) {
            throw ReflectionException("Cannot create $TOAST_PURCHASABLE_CLASS.", e)
        }
    }
}
