/*
 * Exposes the SDK version as a compile-time string constant, alongside GoogleVersionInfo.
 */
package auth.google

object SdkVersionInfo {
    const val version = "2.73.1"
}
