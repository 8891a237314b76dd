/*
 * Keeps strings in preferences under keys mapped by getHashedValue, storing the result of
 * encryptValue with the key cached from getPreferenceKey and reading it back through decryptValue.
 * Each write is checked by reading it back and is retried once; a second mismatch removes the
 * entry and reports the failure to reportFunctionFailure. Reads reject results that contain the
 * Unicode replacement character.
 */
package app.prefs2

import android.content.Context
import com.pridalio.android.gamebase.reportError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.preferences.decryptValue
import com.pridalio.android.gamebase.base.preferences.encryptValue
import com.pridalio.android.gamebase.base.preferences.getHashedValue
import com.pridalio.android.gamebase.base.preferences.getPreferenceKey
import com.pridalio.android.gamebase.reportFunctionFailure

class EncryptedPreferences(val context: Context) {
    private var cachedKey: String? = null

    /**
     * The first call computes the value with getPreferenceKey and caches it; later calls return the cached value
     * whatever context is passed.
     */
    fun getKey(context: Context): String {
        val key = cachedKey
        if (key == null) {
            val newKey = getPreferenceKey(context)
            cachedKey = newKey
            return newKey
        }
        return key
    }

    /**
     * Synchronized so two writes on the same instance cannot interleave their write and read-back
     * steps.
     */
    @Synchronized
    fun putEncrypted(key: String, value: String) {
        var preferenceKey: String?
        var decrypted2: String?

        preferenceKey = getHashedValue(context, key)
        val encrypted = encryptValue(context, value, getKey(context))
        PreferencesUtil.putString(preferenceKey, encrypted)

        // The read-back goes through getDecrypted, which itself removes the entry if the result
        // holds a replacement character.
        val decrypted = getDecrypted(key, null as String?)
        if (value == decrypted) {
            return
        }

        preferenceKey = getHashedValue(context, key)
        decrypted2 = encryptValue(context, value, getKey(context))
        PreferencesUtil.putString(preferenceKey, decrypted2)

        decrypted2 = getDecrypted(key, null as String?)
        if (value == decrypted2) {
            return
        }

        // Both attempts failed, so the unverified entry is dropped before the error with code 33
        // is logged and reported.
        remove(key)
        val errorCause = "encryptAndPut(" + key + ", " + value + ") != decrypted result : '" + decrypted + "' or '" + decrypted2 + "'."
        val errorStack = GamebaseException("com.pridalio.android.gamebase.base.preferences.PreferenceEncryptUtilV2",33, errorCause)
        Logger.e("PreferenceEncryptUtilV2", "Exception from encryptAndPut().")
        reportFunctionFailure("PreferenceEncryptUtilV2.encryptAndPut", null, errorStack)
    }

    fun contains(key: String): Boolean {
        val prefKey = getHashedValue(context, key)
        return PreferencesUtil.contains(prefKey)
    }

    /**
     * Gives defVal if the key is absent or its stored string is null, null if decryptValue returns null, and
     * defVal after deleting the entry if the result contains a replacement character.
     */
    fun getDecrypted(key: String, defVal: String?): String? {
        val prefkey = getHashedValue(context, key)
        if (PreferencesUtil.contains(prefkey)) {
            val string = PreferencesUtil.getString(prefkey, null)

            if (null != string) {
                var decrypted: String? = null
                decrypted = decryptValue(context, string, getKey(context))

                if (decrypted != null) {
                    val strArray = listOf("\ufffd", "\ufffd")
                    for (str in strArray) {
                        if (decrypted.contains(str)) {
                            remove(key)
                            val errStr = "getAndDecrypt(" + key + ") has broken character : " + decrypted
                            Logger.e("PreferenceEncryptUtilV2", errStr)
                            reportError(errStr)
                            return defVal
                        }
                    }
                    return decrypted
                }
                return null
            }
        }
        return defVal
    }

    fun remove(key: String) {
        val prefKey = getHashedValue(context, key)
        PreferencesUtil.remove(prefKey)
    }
}
