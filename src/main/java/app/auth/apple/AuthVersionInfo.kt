package app.auth.apple

/**
 * Version information of the Apple ID auth module.
 */
object AuthVersionInfo {
    /**
     * Current version of the Apple ID auth module.
     */
    const val VERSION = "2.73.1"
}
