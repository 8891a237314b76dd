/*
 * Persists and reloads the last login state (Gamebase token, provider name and third-party IdP
 * code) under fixed SharedPreferences keys through PreferencesUtil. The save, set and clear
 * methods each write one key independently. requestLastLoggedInInfo reads all three keys
 * synchronously, caches them as a ProviderInfo in the base class and passes that to the callback.
 * It raises isProcessing around the read so that waitAndGetLastLoggedInInfo callers wait for a
 * fresh cache. The stored IdP code is checked against the supplied IdP map and discarded if the
 * map does not know it.
 */
package com.pridalio.android.gamebase.auth.strategy

import com.pridalio.android.gamebase.auth.data.AuthGamebaseToken
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.util.ImageNoticeUtil
import com.pridalio.android.gamebase.lastloggedin.ProviderInfo
import com.pridalio.android.gamebase.reportError

/**
 * This class get the recently logged in information(e.g. token,
 * recently logged in provider, or third idp code) from SharedPreferences and provide this
 * information to other classes when they requested.
 */
internal class PreferencesTokenManager : GBTokenManagerBase() {

    /**
     * Save third idp code of the recently logged in user to SharedPreferences.
     *
     * @param thirdIdPCode recently logged in third idp code
     */
    override fun saveLastLoggedInThirdIdPCode(thirdIdPCode: String) {
        Logger.v(TAG, "saveLastLoggedInThirdIdPCode($thirdIdPCode)")
        PreferencesUtil.putString(PREF_AUTH_LAST_LOGGED_IN_THIRD_IDP_CODE, thirdIdPCode)
    }

    /**
     * Clear third idp code of the recently logged in user from SharedPreferences.
     */
    override fun clearLastLoggedInThirdIdPCode() {
        PreferencesUtil.remove(PREF_AUTH_LAST_LOGGED_IN_THIRD_IDP_CODE)
    }

    private fun loadLastLoggedInThirdIdPCode(idpInfoMap: Map<String, Any?>?): String? {
        Logger.v(TAG, "loadLastLoggedInThirdIdPCode()")
        // Get third idp code of the recently logged in user from SharedPreferences.
        val thirdIdPCode = PreferencesUtil.getString(
            PREF_AUTH_LAST_LOGGED_IN_THIRD_IDP_CODE,
            null
        )

        // A null or empty stored code, or a missing map, returns null without clearing the stored
        // code, so a later call with a map can still validate it.
        if (thirdIdPCode.isNullOrEmpty() || idpInfoMap.isNullOrEmpty()) {
            /* loaded value is empty or null. */
            return null
        }

        // The lookup lowercases the stored code but returns it unchanged. For example, stored
        // "Foo" matches map key "foo" and "Foo" is returned. Map keys must be lowercase to match.
        if (idpInfoMap.containsKey(thirdIdPCode.lowercase())) {
            return thirdIdPCode
        } else {
            // An unknown code is removed so that it is reported once, and later loads return null
            // through the early exit.
            clearLastLoggedInThirdIdPCode()

            val message = "Invalid thirdIdPCode : $thirdIdPCode"

            Logger.e(TAG, message)
            reportError(message)
            return null
        }
    }

    private fun loadGamebaseToken(): AuthGamebaseToken {
        Logger.v(TAG, "loadGamebaseToken()")

        val gamebaseTokenString = PreferencesUtil.getString(
            PREF_AUTH_GAMEBASE_TOKEN,
            null
        )
        Logger.v(
            TAG,
            "Gamebase token from preference: ${if (gamebaseTokenString.isNullOrEmpty()) "empty" else "exists"}"
        )
        // Missing or empty JSON falls back to a default AuthGamebaseToken, so loginInfo always
        // holds a token object. Parse exceptions from ValueObject.fromJson are not caught here.
        return if (!gamebaseTokenString.isNullOrEmpty()) {
            ValueObject.fromJson(gamebaseTokenString, AuthGamebaseToken::class.java) ?: AuthGamebaseToken()
        } else AuthGamebaseToken()
    }

    /**
     * Get the recently logged in provider from SharedPreferences.
     *
     * @return recently logged in provider
     */
    private fun loadLastLoggedInProvider(): String? {
        Logger.v(TAG, "loadLastLoggedInProvider()")

        return PreferencesUtil.getString(
            PREF_AUTH_LAST_LOGGED_IN_PROVIDER,
            null
        )
    }

    /**
     * Save Gamebase Token to SharedPreferences.
     *
     * @param authToken result after login
     */
    override fun saveGamebaseToken(authToken: AuthToken) {
        Logger.v(TAG, "saveGamebaseToken()")
        // Only the gamebaseToken part of authToken is stored, as JSON, and it replaces any earlier
        // value read by loadGamebaseToken.
        PreferencesUtil.putString(PREF_AUTH_GAMEBASE_TOKEN, authToken.gamebaseToken.toJsonString())
    }

    override fun clearGamebaseToken(userId: String?) {
        PreferencesUtil.remove(PREF_AUTH_GAMEBASE_TOKEN)
    }

    override fun setLastLoggedInProvider(providerName: String?) {
        Logger.v(TAG, "setLastLoggedInProvider($providerName)")
        // Overwrites the value that loadLastLoggedInProvider returns on the next request.
        PreferencesUtil.putString(PREF_AUTH_LAST_LOGGED_IN_PROVIDER, providerName)
    }

    /**
     * Get information of the recently logged in user from SharedPreferences.
     */
    override fun requestLastLoggedInInfo(
        idpInfoMap: Map<String, Any?>?,
        callback: (ProviderInfo) -> Unit,
    ) {
        Logger.v(TAG, "requestLastLoggedInInfo()")

        // The start time feeds only the duration log. The three loads run in argument order, and
        // the IdP code load can delete its own key.
        val startTime = ImageNoticeUtil.currentTimeMillis()

        // Change status to processing.
        isProcessing = true

        // Get last logged-in information.
        loginInfo = ProviderInfo(
            gamebaseToken = loadGamebaseToken(),
            lastLoggedInProvider = loadLastLoggedInProvider(),
            lastLoggedInThirdIdPCode = loadLastLoggedInThirdIdPCode(idpInfoMap),
        )

        // Change status to not processing.
        isProcessing = false

        Logger.v(
            TAG,
            "requestLastLoggedInInfo() finished : " + (ImageNoticeUtil.currentTimeMillis() - startTime) +
                    "ms",
        )
        // Runs on the caller's thread after the flag is reset, with the same object that
        // lastLoggedInInfo now returns.
        callback(loginInfo)
    }

    /**
     * These preference keys tie the save, load and clear paths together. Renaming one leaves data
     * stored under the old key unread.
     */
    companion object {
        private const val TAG = "GBTokenManagerByPreferences"
        private const val PREF_AUTH_GAMEBASE_TOKEN = "auth_gamebase_token"
        private const val PREF_AUTH_LAST_LOGGED_IN_PROVIDER = "auth_last_logged_in_provider"
        private const val PREF_AUTH_LAST_LOGGED_IN_THIRD_IDP_CODE = "auth_last_logged_in_third_idp_code"
    }
}
