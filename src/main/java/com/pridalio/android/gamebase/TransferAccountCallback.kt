/*
 * Adapts the issue-transfer-account service callback to a GamebaseDataCallback and passes the
 * TransferAccountInfo through as is. Success sends a null error; failure logs the exception and
 * forwards both values.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import app.auth.transfer.TransferAccountService.IssueTransferAccountCallback

/**
 * Bridge callback that adapts between TransferAccountService callback and GamebaseDataCallback.
 */
internal class TransferAccountCallback(
    private val callback: GamebaseDataCallback<TransferAccountInfo>
) : IssueTransferAccountCallback {

    override fun onSuccess(transferAccountInfo: TransferAccountInfo) {
        callback.onCallback(transferAccountInfo, null)
    }

    override fun onFailure(transferAccountInfo: TransferAccountInfo?, gamebaseException: GamebaseException) {
        Logger.d("GamebaseAuth", gamebaseException.toString())
        callback.onCallback(transferAccountInfo, gamebaseException)
    }

}
