/*
 * Forwards the success, cancel and failure of a Google sign-out task to a caller's
 * AuthProvider.LogoutCallback, mapping onCanceled to onCancel.
 */
package com.pridalio.android.gamebase.auth.google

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider

internal class LogoutCallbackAdapter(
    private val logoutCallback: AuthProvider.LogoutCallback
) : AuthGoogleLegacy.ProviderCallback {

    override fun onSuccess() {
        logoutCallback.onSuccess()
    }

    override fun onCanceled() {
        logoutCallback.onCancel()
    }

    override fun onFailure(ex: GamebaseException) {
        logoutCallback.onError(ex)
    }
}
