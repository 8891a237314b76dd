/*
 * Bridges a two-argument subscription-status callback into a coroutine: the instance is handed to
 * a callback-based API, and invoking it resumes the waiting continuation with the list and
 * exception as a pair.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 구독 상품 정보 전달 람다
 *
 * @property continuation 구독 상품 정보 코루틴
 */
internal class SubscriptionsStatusResume(
    private val continuation: Continuation<Pair<List<PurchasableSubscriptionStatus>?, GamebaseException?>>
) : (
    List<PurchasableSubscriptionStatus>?, GamebaseException?
) -> Unit {
    override fun invoke(data: List<PurchasableSubscriptionStatus>?, exception: GamebaseException?) {
        // A continuation may be resumed only once, so this must be invoked a single time, because
        // a second resume throws IllegalStateException.
        continuation.resume(data to exception)
    }
}
