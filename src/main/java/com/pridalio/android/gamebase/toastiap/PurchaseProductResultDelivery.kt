/*
 * Reports a failed product lookup to a purchase callback: when invoked, it takes the exception
 * from the failing side of an Either and passes it on with no receipt.
 */
package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseDataCallback
import arrow.core.Either
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

/**
 * 상품 조회 실패 전달 람다
 *
 * @property callback 구매 결과 콜백
 * @property result 상품 조회 결과 (실패 쪽 값의 예외를 전달)
 */
internal class PurchaseProductResultDelivery(
        private val callback: GamebaseDataCallback<PurchasableReceipt>,
        private val result: Either<GamebaseException, GamebaseToastIap.GamebaseProduct>
) : () -> Unit {

    override fun invoke() {
        // Precondition: result must be an Either.Left, because a Right value would make this cast
        // throw ClassCastException instead of calling back.
        callback.onCallback(null, (result as Either.Left<GamebaseException>).value)
    }
}
