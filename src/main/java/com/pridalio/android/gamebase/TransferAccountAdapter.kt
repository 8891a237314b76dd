/*
 * Adapts the renew-transfer-account service callback to a GamebaseDataCallback. Success forwards
 * the renewed TransferAccountInfo with a null error. Failure writes the exception's text to the
 * debug log and forwards the info, which may be null, together with the exception.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import app.auth.transfer.TransferAccountService.RenewTransferAccountCallback

/**
 * Bridge callback that wraps GamebaseDataCallback to adapt between the transfer account service callback
 * and the provided data callback.
 */
internal class TransferAccountAdapter(
    private val callback: GamebaseDataCallback<TransferAccountInfo>
) : RenewTransferAccountCallback {

    override fun onSuccess(transferAccountInfo: TransferAccountInfo) {
        callback.onCallback(transferAccountInfo, null)
    }

    override fun onFailure(transferAccountInfo: TransferAccountInfo?, gamebaseException: GamebaseException) {
        Logger.d("GamebaseAuth", gamebaseException.toString())
        callback.onCallback(transferAccountInfo, gamebaseException)
    }

}
