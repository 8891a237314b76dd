package com.pridalio.android.gamebase.toastiap

import android.app.Activity
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.GamebaseToastPurchasable
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * 아이템을 구매합니다.
 * @param purchasable Purchasable
 * @param activity 구매 요청 시 사용할 현재 Activity
 * @param storeCode 구매할 아이템의 store code
 * @param itemSeq 구매할 아이템의 seq
 * @param gamebasePayload 기타 정보가 담긴 JSON 객체
 * @return 구매 결과 영수증과 예외의 쌍
 * */
internal suspend fun suspendPurchase(
    purchasable: GamebaseToastPurchasable,
    activity: Activity,
    storeCode: String,
    itemSeq: Long,
    gamebasePayload: JSONObject
): Pair<PurchasableReceipt?, GamebaseException?> = suspendCoroutine { purchaseContinuation ->
    purchasable.purchase(activity, storeCode, itemSeq, gamebasePayload, PurchaseReceiptResume(purchaseContinuation))
}
