/*
 * The analytics requests that AnalyticsManager sends over the socket to the game server's
 * "analytics" product. Each carries the user and the app from BaseInfo and the kept game user
 * data, plus its own value.
 */
package app.analytics.request

import com.pridalio.android.gamebase.analytics.data.GameUserData
import com.pridalio.android.gamebase.analytics.data.LevelUpData
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.protocol.RestRequest

open class AnalyticsRequest(apiId: String, baseInfo: BaseInfo, gameUserData: GameUserData?) :
    RestRequest("analytics", apiId, baseInfo.serverApiVersion, baseInfo.appId, baseInfo.accessToken, 5) {
    init {
        putPayload("userId", baseInfo.userId)
        putPayload("appVersion", baseInfo.appVersion)
        putPayload("idPCode", baseInfo.idPCode)
        putPayload("thirdIdPCode", baseInfo.thirdIdPCode)
        gameUserData?.let { putPayload("gameUserData", it.toMap()) }
    }
}

class GameUserDataRequest(gameUserData: GameUserData, baseInfo: BaseInfo) :
    AnalyticsRequest("setGameUserData", baseInfo, gameUserData)

class LevelUpRequest(levelUpData: LevelUpData, gameUserData: GameUserData, baseInfo: BaseInfo) :
    AnalyticsRequest("traceLevelUp", baseInfo, gameUserData) {
    init {
        putPayload("levelUpData", JsonUtil.toMap(levelUpData.toJsonString()))
    }
}

class CompletePurchaseRequest(paymentSeq: String, gameUserData: GameUserData?, baseInfo: BaseInfo) :
    AnalyticsRequest("completePurchase", baseInfo, gameUserData) {
    init {
        putPayload("paymentSeq", paymentSeq)
    }
}
