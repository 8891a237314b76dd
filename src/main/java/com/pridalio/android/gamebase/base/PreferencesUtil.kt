/*
 * The SDK's SharedPreferences, one file for every module. Keys are stored as given (the encrypted
 * preferences hash and encrypt on their own). initialize must run first; before it, reads give
 * the default and writes throw.
 */
package com.pridalio.android.gamebase.base

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, and the only instance lives in sInstance, so every caller shares one
 * preferences file.
 */
class PreferencesUtil private constructor(val preferences: SharedPreferences) {

    companion object {
        private const val PREFERENCES_NAME = "com.pridalio.android.gamebase.preferences"

        /**
         * Marking it volatile makes an instance set on one thread visible to readers on other
         * threads.
         */
        @Volatile
        private var sInstance: PreferencesUtil? = null

        @JvmStatic
        fun initialize(context: Context) {
            if (sInstance == null) {
                sInstance = PreferencesUtil(
                    context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                )
            }
        }

        /**
         * This is null before initialize, so every getter falls back to its default value.
         */
        private fun prefs(): SharedPreferences? = sInstance?.preferences

        /**
         * Writes before initialize throw IllegalStateException with this message, instead of being
         * dropped.
         */
        private fun editor(): SharedPreferences.Editor =
            checkNotNull(prefs()) { "PreferencesUtil.initialize() is not called." }.edit()

        @JvmStatic
        fun contains(key: String): Boolean = prefs()?.contains(key) ?: false

        /**
         * The elvis gives defValue when preferences are not yet initialized.
         */
        @JvmStatic
        fun getString(key: String, defValue: String?): String? = prefs()?.getString(key, defValue) ?: defValue

        /**
         * apply saves in the background, but later reads through this instance already see the new
         * value.
         */
        @JvmStatic
        fun putString(key: String, value: String?) = editor().putString(key, value).apply()

        @JvmStatic
        fun getInt(key: String, defValue: Int): Int = prefs()?.getInt(key, defValue) ?: defValue

        @JvmStatic
        fun putInt(key: String, value: Int) = editor().putInt(key, value).apply()

        @JvmStatic
        fun getLong(key: String, defValue: Long): Long = prefs()?.getLong(key, defValue) ?: defValue

        @JvmStatic
        fun getBoolean(key: String, defValue: Boolean): Boolean = prefs()?.getBoolean(key, defValue) ?: defValue

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) = editor().putBoolean(key, value).apply()

        /** Stored as JSON text; a stored text that isn't JSON throws JSONException. */
        @JvmStatic
        @Throws(JSONException::class)
        fun getMap(key: String): Map<String, Any>? {
            val text = getString(key, null) ?: return null
            // The result is thrown away. This parse is there so that text which is not a JSON
            // object throws, where toMap alone would quietly return null.
            JSONObject(text)
            return JsonUtil.toMap(text)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun putMap(key: String, value: Map<String, Any?>) = putString(key, JSONObject(value).toString())

        @JvmStatic
        fun remove(key: String) = editor().remove(key).apply()
    }
}
