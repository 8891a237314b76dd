/*
 * Bridges a product-details callback, which reports valid and invalid items separately, into a
 * coroutine that expects one item list and an exception, and the request type decides which items
 * are kept.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.toastiap.GamebaseToastIap.RequestItemType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 상품 조회 결과 전달 람다
 *
 * @property requestType 조회 대상 아이템 유형 (valid, all)
 * @property continuation 상품 조회 코루틴
 */
internal class ProductDetailsResume(
        private val requestType: RequestItemType,
        private val continuation: Continuation<Pair<List<PurchasableItem>?, GamebaseException?>>
) : (
        List<PurchasableItem>?,
        List<PurchasableItem>?,
        GamebaseException?
) -> Unit {
    /**
     * The error does not replace the list, so both reach the waiting coroutine together.
     */
    override fun invoke(
            validItems: List<PurchasableItem>?,
            invalidItems: List<PurchasableItem>?,
            exception: GamebaseException?
    ) {
        // Null lists count as empty, so the resumed list is never null. For example, with 2 valid
        // items and 1 invalid item, ONLY_VALID yields the 2 valid items and ALL yields all 3, with
        // the valid items first.
        val items = when (requestType) {
            RequestItemType.ONLY_VALID -> validItems ?: emptySet()
            RequestItemType.ALL -> (validItems ?: emptySet()) + (invalidItems ?: emptySet())
        }
        // toList yields a List whatever collection the branch built, and the continuation may be
        // resumed only once.
        continuation.resume(items.toList() to exception)
    }
}
