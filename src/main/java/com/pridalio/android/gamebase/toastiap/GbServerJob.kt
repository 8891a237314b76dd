package com.pridalio.android.gamebase.toastiap

import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.base.GamebaseException

/**
 * Requests server items for the given parameters.
 *
 * @param iap The GamebaseToastIap instance.
 * @param serverInfo GamebaseWebSocket instance for server information.
 * @param requestItemType The type of items to request.
 * @return Pair of a list of GamebaseProduct objects and a GamebaseException,
 * indicating the result of the server request.
 */
internal suspend fun gbServerJob(
    iap: GamebaseToastIap,
    serverInfo: GamebaseWebSocket?,
    requestItemType: GamebaseToastIap.RequestItemType
) : Pair<List<GamebaseToastIap.GamebaseProduct>?, GamebaseException?> = iap.requestServerItems(
    serverInfo!!,
    requestItemType
)
