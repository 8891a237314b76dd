/*
 * Adapts the query-transfer-account service callback to a GamebaseDataCallback. Success passes the
 * TransferAccountInfo with a null error. Failure logs the exception's text at debug
 * level and forwards both the info and the exception, so callers distinguish outcomes by the error
 * rather than by the info.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import app.auth.transfer.TransferAccountService.QueryTransferAccountCallback

/**
 * Bridge callback that wraps the gamebase callback for transfer account query operations.
 *
 * Parameters: callback: 원본 게임베이스 데이터 콜백.
 */
internal class TransferAccountBridge(
    private val callback: GamebaseDataCallback<TransferAccountInfo>
) : QueryTransferAccountCallback {

    override fun onSuccess(transferAccountInfo: TransferAccountInfo) {
        callback.onCallback(transferAccountInfo, null)
    }

    override fun onFailure(transferAccountInfo: TransferAccountInfo?, gamebaseException: GamebaseException) {
        Logger.d("GamebaseAuth", gamebaseException.toString())
        callback.onCallback(transferAccountInfo, gamebaseException)
    }

}
