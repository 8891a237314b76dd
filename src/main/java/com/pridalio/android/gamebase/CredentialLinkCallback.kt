/*
 * Handles the result of removing a mapping for a provider and reports it through a plain
 * GamebaseCallback. Both branches dismiss progress first. Success then updates the stored mapping
 * through GamebaseAuth with the returned token and signals completion with a null exception.
 * Failure passes the exception straight through without touching mappings.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import auth.mapping.AuthMappingService.RemoveMappingCallback

/**
 * Callback adapter that handles credential link operation results and updates credential storage.
 */
internal class CredentialLinkCallback internal constructor(
    private val activity: Activity,
    private val providerName: String,
    private val callback: GamebaseCallback
) : RemoveMappingCallback {

    override fun onSuccess(authToken: AuthToken) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        GamebaseAuth.logoutProvider(activity, providerName, authToken)
        callback.onCallback(null as GamebaseException?)
    }

    override fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException) {
        GamebaseAuth.dismissProgress(GamebaseAuth.progress)
        callback.onCallback(gamebaseException)
    }

}
