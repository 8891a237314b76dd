/*
 * Exposes one PreferencesTokenManager, created with each provider instance, as the tokenmanager
 * module's LastLoggedInProviderSource.
 */
package com.pridalio.android.gamebase.auth.strategy

import tokenmanager.LastLoggedInProviderSource

/**
 * This class provides a [LastLoggedInProviderSource].
 */
internal class TokenManagerProvider : tokenmanager.TokenManagerProvider {
    override val tokenManager: LastLoggedInProviderSource = PreferencesTokenManager()
}
