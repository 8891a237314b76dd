/*
 * Supplies a TokenManagerProvider backed by a GBTokenManagerByGpgs. That manager is built once,
 * when the provider is constructed, from the activity, web socket, API version, app id, sign-in
 * check flag and a new PreferencesTokenManager. tokenManager is that same instance on every
 * read.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin

import android.app.Activity
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.strategy.PreferencesTokenManager
import tokenmanager.LastLoggedInProviderSource
import tokenmanager.TokenManagerProvider

class GpgsTokenManagerProvider(
    activity: Activity,
    webSocket: GamebaseWebSocket,
    serverApiVersion: String,
    appId: String,
    shouldGPGSSignInCheck: Boolean
) : TokenManagerProvider {

    override val tokenManager: LastLoggedInProviderSource =
        GBTokenManagerByGpgs(
            activity,
            webSocket,
            serverApiVersion,
            appId,
            shouldGPGSSignInCheck,
            PreferencesTokenManager()
        )
}
