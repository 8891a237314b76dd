/*
 * Exposes the display language code as a static property that reads and writes through
 * GamebaseCore's language, guarded by GamebaseCore.isInitialized().
 */
package gamebase.sdk

import com.pridalio.android.gamebase.GamebaseCore
import com.pridalio.android.gamebase.base.log.Logger

/** GamebaseCoreLanguage 정적 메서드 위임. */
class LanguageWrapper {
    companion object {
        private const val GB_TAG = "GamebaseCoreLanguageStaticWrapper"

        /**
         * When the core is not initialized, both accessors only log a warning: the getter returns null and
         * the setter changes nothing. The setter also ignores null, so the code cannot be cleared
         * through this property.
         */
        @JvmStatic
        var displayLanguageCode: String?
            get() {
                val isInitialized = GamebaseCore.getInstance().isInitialized()
                if (!isInitialized) {
                    Logger.w(GB_TAG, "Gamebase is not initialized. Please initialize Gamebase first.")
                    return null
                }
                return GamebaseCore.getInstance().language.displayLanguageCode
            }
            set(displayLanguageCode) {
                val isInitialized = GamebaseCore.getInstance().isInitialized()
                if (!isInitialized) {
                    Logger.w(GB_TAG, "Gamebase is not initialized. Please initialize Gamebase first.")
                    return
                }
                if (displayLanguageCode != null) {
                    GamebaseCore.getInstance().language.displayLanguageCode = displayLanguageCode
                } else {
                    Logger.w(GB_TAG, "setDisplayLanguageCode() : displayLanguageCode should not be null.")
                }
            }
    }
}
