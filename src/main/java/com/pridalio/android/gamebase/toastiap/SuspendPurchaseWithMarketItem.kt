package com.pridalio.android.gamebase.toastiap

import android.app.Activity
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.GamebaseToastPurchasable
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

/**
 * 마켓 아이템 ID를 이용하여 아이템을 구매합니다.
 *
 * @param activity 구매요청시 사용할 현재 activity
 * @param storeCode 구매하려는 아이템의 store code
 * @param marketItemId 구매하려는 상점 아이템의 고유 ID(마켓 코드)
 * @param gamebaseProductId 구매하려는 상품의 gamebaseProductId
 * @param gamebasePayload 기타 정보가 담긴 JSON 객체
 * @param developerPayload 마켓에 전달할 추가 페이로드
 *
 * */
internal suspend fun suspendPurchaseWithMarketItem(
        purchasable: GamebaseToastPurchasable,
        activity: Activity,
        storeCode: String,
        marketItemId: String,
        gamebaseProductId: String,
        gamebasePayload: JSONObject,
        developerPayload: String?
): Pair<PurchasableReceipt?, GamebaseException?> = suspendCoroutine { purchaseContinuation ->
    purchasable.purchase(activity, storeCode, marketItemId, gamebaseProductId, gamebasePayload, developerPayload, PurchaseMarketReceiptResume(purchaseContinuation))
}
