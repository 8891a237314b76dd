/*
 * Holds the character whitelist that TransferAccountImpl checks renewal passwords against.
 */
package app.auth.transfer

internal object PasswordPatterns {
    const val PASSWORD_PATTERN = "[a-zA-Z0-9!@#$%^&*()_+\\-=~]*"
}
