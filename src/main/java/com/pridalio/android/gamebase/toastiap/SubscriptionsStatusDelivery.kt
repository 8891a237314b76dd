/*
 * Packages a subscription-status callback with a ready list and exception, so the delivery can be
 * passed around as a no-argument function and run at a later point.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus

/**
 * 구독 상품 정보 전달 람다
 *
 * @property callback 구독 정보 콜백
 * @property data 구독 정보 데이터
 * @property exception 구독 정보 예외
 */
internal class SubscriptionsStatusDelivery(
        private val callback: GamebaseDataCallback<List<PurchasableSubscriptionStatus>>,
        private val data: List<PurchasableSubscriptionStatus>?,
        private val exception: GamebaseException?
) : () -> Unit {
    override fun invoke() {
        // The list and the exception go through as captured, and an empty or null list is not
        // altered.
        callback.onCallback(data, exception)
    }
}
