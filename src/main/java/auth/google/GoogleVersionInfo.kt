/*
 * Exposes the Google adapter version as a compile-time string constant.
 */
package auth.google

object GoogleVersionInfo {
    const val version = "2.73.1"
}
