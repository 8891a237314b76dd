/*
 * Hands out the last-login store that TokenManagerFactory chose. token.TokenManagerProvider is
 * another name for it.
 */
package tokenmanager

interface TokenManagerProvider {
    val tokenManager: LastLoggedInProviderSource
}
