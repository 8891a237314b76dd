/*
 * Wraps a MappingCallback so that, on both success and failure, the shared progress indicator held
 * by GamebaseAuth is dismissed before the wrapped callback sees the result; the token and the
 * exception pass through unchanged.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import auth.mapping.AuthMappingService.MappingCallback

/**
 * Callback adapter that dismisses progress before forwarding received AuthToken result to the original callback.
 */
internal class TokenForwardingAuthCallback(
    private val callback: MappingCallback
) : MappingCallback {

    override fun onSuccess(authToken: AuthToken) {
        // Dismissal comes first, so the wrapped callback always runs after progress is gone.
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        callback.onSuccess(authToken)
    }

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        callback.onFailure(authToken, gamebaseException)
    }

}
