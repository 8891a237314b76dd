/*
 * Supplies the version that the Apple ID adapter reports and logs.
 */
package app.auth.apple

object AppleIdVersionInfo {
    const val VERSION = "2.73.1"
}
