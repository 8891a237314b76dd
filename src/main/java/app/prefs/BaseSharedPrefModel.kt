/*
 * Base for preference-backed models that keep values in an in-memory cache. Subclasses name the
 * preferences file and prepare it. On the first miss for a key that the file holds, getValue loads
 * the whole file into the cache. saveInt writes through to storage only while persistEnabled is
 * set, and it always updates the cache.
 */
package app.prefs

import client.ClientRegistry
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import android.content.Context
import login.AppConfig
import login.NngSdk
import logging.Logger2

abstract class BaseSharedPrefModel {
    @JvmField
    val context: Context

    /**
     * The context is taken from NngSdk when the instance is built, so it must be available
     * before any subclass is constructed.
     */
    init {
        val clientRegistry: ClientRegistry = AppConfig.clientRegistry
        context = NngSdk.getContext()
    }

    abstract fun prefName(): String

    @JvmField
    val persistEnabled = AtomicBoolean(true)
    /**
     * When true, saveInt writes synchronously with commit; otherwise apply queues the write.
     */
    @JvmField
    val useCommit = AtomicBoolean()
    @JvmField
    val cache = HashMap<String?, Any?>()
    /**
     * Records only entries copied from the preferences file, never values put by saveInt.
     */
    @JvmField
    val loadedValues = HashMap<String, Any?>()

    abstract fun preparePrefs()

    companion object {
        init {
            // Makes sure the shared logging state is loaded together with this class
            Logger2.enabled
        }
    }

    // Integer values are written to the preferences file named by prefName
    fun saveInt(
        value: Int,
        key: String
    ) {
        if(persistEnabled.get()) {
            val sharedPreferences = context.getSharedPreferences(prefName(), 0)
            val edit = sharedPreferences.edit()
            edit.putInt(key, value)
            if(useCommit.get()) {
                edit.commit()
            } else {
                edit.apply()
            }
        }
        cache.put(key, value)
    }

    // On a cache miss every stored entry of the preferences file is loaded into the cache
    fun getValue(
        key: String?,
        defaultValue: Number?
    ): Any? {
        if(!cache.containsKey(key)) {
            val name = prefName()
            preparePrefs()
            val sharedPreferences = context.getSharedPreferences(name, 0)
            if(sharedPreferences.contains(key)) {
                val map = sharedPreferences.getAll()
                for(entry in map.entries) {
                    // Keys already in the cache keep their in-memory value, so a recent saveInt is
                    // not overwritten by the value stored in the file.
                    if(!cache.containsKey(entry.key)) {
                        cache.put(entry.key, entry.value)
                        loadedValues.put(entry.key, entry.value)
                    }
                }
            }
        }
        return if(cache.containsKey(key)) {
            cache.get(key)
        } else {
            defaultValue
        }
    }
}
