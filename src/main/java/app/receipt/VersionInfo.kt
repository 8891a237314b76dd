package app.receipt

/**
 * Version information of the receipt module.
 */
object VersionInfo {
    
    /**
     * Current version of the receipt module.
     */
    const val VERSION = "2.73.1"
}
