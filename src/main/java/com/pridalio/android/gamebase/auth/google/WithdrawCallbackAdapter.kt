/*
 * Forwards the outcome of a Google revoke-access task to a caller's AuthProvider.UnlinkCallback,
 * mapping onCanceled to onCancel, just as logout's adapter does.
 */
package com.pridalio.android.gamebase.auth.google

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider

internal class WithdrawCallbackAdapter(
    private val withdrawCallback: AuthProvider.UnlinkCallback
) : AuthGoogleLegacy.ProviderCallback {

    override fun onSuccess() {
        withdrawCallback.onSuccess()
    }

    override fun onCanceled() {
        withdrawCallback.onCancel()
    }

    override fun onFailure(ex: GamebaseException) {
        withdrawCallback.onError(ex)
    }
}
