/*
 * Chooses where the last login is kept: with the Play Games adapter module built in, the Play
 * Games recall store (GpgsTokenManagerProvider), which also binds the login to the player's
 * recall session on the server; otherwise the preferences alone.
 */
package token

import android.app.Activity
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.gpgs.autologin.GpgsTokenManagerProvider
import com.pridalio.android.gamebase.auth.strategy.TokenManagerProvider as PreferencesTokenManagerProvider
import tokenmanager.TokenManagerProvider

object TokenManagerFactory {
    private const val GPGS_ADAPTER = "com.pridalio.android.gamebase.auth.gpgs_v2.AuthProviderFactory"

    @JvmStatic
    fun create(
        activity: Activity,
        webSocket: GamebaseWebSocket,
        serverApiVersion: String,
        appId: String,
        shouldGPGSSignInCheck: Boolean
    ): TokenManagerProvider =
        if (hasGpgsAdapter()) {
            GpgsTokenManagerProvider(activity, webSocket, serverApiVersion, appId, shouldGPGSSignInCheck)
        } else {
            PreferencesTokenManagerProvider()
        }

    private fun hasGpgsAdapter(): Boolean =
        try {
            Class.forName(GPGS_ADAPTER)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
