/*
 * Wraps a MappingCallback for mapping results. Success only dismisses progress and forwards the
 * token. Failure dismisses progress and, for codes that GamebaseAuth does not treat as ignorable,
 * logs the named provider out with no completion callback and reports the exception before
 * forwarding it. The wrapped callback is always called last and always receives the original token
 * and exception.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import auth.mapping.AuthMappingService.MappingCallback

/**
 * Callback adapter that dismisses progress and, on failures that are not ignorable, logs out the provider
 * and reports the error before forwarding the result to the original callback.
 *
 * Parameters: callback: 원본 콜백, activity: 현재 활동, providerName: 인증 제공자 이름.
 */
internal class RetryingAuthCallback(
    private val callback: MappingCallback,
    private val activity: Activity,
    private val providerName: String
) : MappingCallback {

    override fun onSuccess(authToken: AuthToken) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        callback.onSuccess(authToken)
    }

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        val code = gamebaseException.code
        // Ignorable codes skip both logout and reporting, so the caller still gets the failure
        // while provider state stays as it was.
        if (GamebaseAuth.isPassThroughErrorCode(code)) {
            callback.onFailure(authToken, gamebaseException)
            return
        }
        GamebaseAuth.authProviderManager?.logout(activity, providerName, null as GamebaseCallback?)
        ErrorReporter.report(gamebaseException)
        callback.onFailure(authToken, gamebaseException)
    }

}
