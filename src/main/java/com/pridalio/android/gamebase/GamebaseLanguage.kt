/*
 * The SDK's own texts in each language (popup titles, messages and buttons). initialize loads the
 * table that ships with the SDK (res/raw/gamebase_localized_string.json) on a worker thread
 * through app.localization's loaders; waitForInitialization runs its block on the main thread once
 * that is done. A text is looked up in the display language, then in English.
 */
package com.pridalio.android.gamebase

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.localization.LocalizedStringContainer
import app.localization.impl.LocalizedStringContainerImpl
import app.localization.impl.LocalizedStringDefaults
import app.localization.impl.StringLoaderFactory
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.language.GamebaseStringSourceType
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import listener.LaunchingInfoListener
import java.util.Locale
import kotlin.concurrent.thread

class GamebaseLanguage : LaunchingInfoListener {
    companion object {
        private const val TAG = "GamebaseLanguage"
        private const val STRINGS_FILE = "gamebase_localized_string.json"
        private const val DEFAULT_LANGUAGE = "en"
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val waiting = ArrayList<() -> Unit>()
    private var initialized = false

    @Volatile
    private var container: LocalizedStringContainerImpl = LocalizedStringContainerImpl()

    val deviceLanguageCode: String
        get() = Locale.getDefault().language

    /** The game's choice, or the device language when none is set. */
    var displayLanguageCode: String? = null
        get() = field ?: deviceLanguageCode

    fun initialize(context: Context) {
        val appContext = context.applicationContext
        thread(name = TAG) {
            val loaded = StringLoaderFactory.createLoader(GamebaseStringSourceType.FILE)
                .loadWithResultBlocking(appContext, STRINGS_FILE)
            if (!loaded.isSuccess()) {
                Logger.w(TAG, "The SDK's localized strings could not be loaded.")
            }
            container = loaded.getContainer()
            mainHandler.post {
                val blocks = synchronized(waiting) {
                    initialized = true
                    ArrayList(waiting).also { waiting.clear() }
                }
                blocks.forEach { it() }
            }
        }
    }

    fun waitForInitialization(block: () -> Unit) {
        val runNow = synchronized(waiting) {
            if (!initialized) waiting.add(block)
            initialized
        }
        if (runNow) mainHandler.post(block)
    }

    fun getLocalizedStringContainer(): LocalizedStringContainer = container

    /** The text for key in the display language, else in English, else null. */
    fun getLocalizedStringValue(key: String): String? {
        for (language in listOf(displayLanguageCode!!, DEFAULT_LANGUAGE)) {
            val value = container.getTable(language).getValue(key)
            if (value != LocalizedStringDefaults.defaultValue) return value
        }
        return null
    }

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        Logger.v(TAG, "onLaunchingInfoUpdate() : display language is $displayLanguageCode")
    }
}
