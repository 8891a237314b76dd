/*
 * Hears the outcome of each Gamebase.initialize (GamebaseCore hands it a
 * GamebaseCoreDataInitializeResult). Every module (component.AnalyticsComponentBase) is one.
 */
package listener

interface ModuleListener {
    fun <T> onCoreDataInitialized(data: T)
}
