package app.version

/**
 * Version information of this module.
 */
object VersionInfo {
    
    /**
     * Current version of this module.
     */
    const val VERSION = "2.73.1"
}
