/*
 * Wraps a MappingCallback and branches on the error code after dismissing progress. Ignorable
 * codes are forwarded untouched. Code 3302 turns on the last-logged-in flag instead of logging
 * out, and every other code logs the provider out. Both non-ignorable branches report the
 * exception before the wrapped callback receives it.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import auth.mapping.AuthMappingService.MappingCallback

/**
 * Callback adapter that handles error codes from mapping operations and performs appropriate cleanup actions.
 *
 * Parameters: callback: 원본 콜백, activity: 현재 활동, providerName: 인증 제공자 이름.
 */
internal class ErrorHandlingAuthCallback(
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
        if (GamebaseAuth.isPassThroughErrorCode(code)) {
            callback.onFailure(authToken, gamebaseException)
            return
        }
        // For example, code 3302 sets the flag and keeps the provider signed in, while any other
        // non-ignorable code reaches the logout below.
        if (code == 3302) {
            GamebaseAuth.setLastLoggedInEnabled(true)
        } else {
            GamebaseAuth.authProviderManager?.logout(activity, providerName, null as GamebaseCallback?)
        }
        ErrorReporter.report(gamebaseException)
        callback.onFailure(authToken, gamebaseException)
    }

}
