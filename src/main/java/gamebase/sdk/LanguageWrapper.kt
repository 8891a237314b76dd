/*
 * Exposes the display language code as a static property that reads and writes through
 * GamebaseCore.F().H(), guarded by GamebaseCore.F().O().
 */
package gamebase.sdk

import com.pridalio.android.gamebase.GamebaseCore
import com.pridalio.android.gamebase.base.log.Logger

/** GamebaseCoreLanguage 정적 메서드 위임. */
class LanguageWrapper {
    companion object {
        private const val GB_TAG = "GamebaseCoreLanguageStaticWrapper"

        /**
         * When O() returns false, both accessors only log a warning: the getter returns null and
         * the setter changes nothing. The setter also ignores null, so the code cannot be cleared
         * through this property.
         */
        @JvmStatic
        var displayLanguageCode: String?
            get() {
                val isInitialized = GamebaseCore.F().O()
                if (!isInitialized) {
                    Logger.w(GB_TAG, "Gamebase is not initialized. Please initialize Gamebase first.")
                    return null
                }
                return GamebaseCore.F().H().displayLanguageCode
            }
            set(displayLanguageCode) {
                val isInitialized = GamebaseCore.F().O()
                if (!isInitialized) {
                    Logger.w(GB_TAG, "Gamebase is not initialized. Please initialize Gamebase first.")
                    return
                }
                if (displayLanguageCode != null) {
                    GamebaseCore.F().H().displayLanguageCode = displayLanguageCode
                } else {
                    Logger.w(GB_TAG, "setDisplayLanguageCode() : displayLanguageCode should not be null.")
                }
            }
    }
}
