/*
 * Moves stored preferences from the first storage format to the second. Each key list runs through
 * a chain of list-to-list functions joined with andThen: keys that exist are read, values with the
 * older encryption are decrypted, and every value is encrypted again and written under a hashed
 * key. The old key is then removed. Entries travel as triples, and any stage can drop an entry by
 * returning an empty list, so later stages never see it. migrate1To2 is the only entry point and
 * runs the three lists in turn.
 */
package com.pridalio.android.gamebase.base.preferences.migration

import android.content.Context
import arrow.core.andThen
import arrow.core.curried
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.preferences.encryptValue
import com.pridalio.android.gamebase.base.preferences.getHashedValue
import crypto.AesDecryptor
import app.prefs2.EncryptedPreferences

/**
 * curried()(context) fixes the context, so the encrypt step takes only the triple list. put runs
 * before remove, so the old key is deleted only for entries already written under their hashed
 * key.
 */
internal val migrateNotEncryptedStringValues =
    { context: Context, notEncryptedStringKeys: List<String> ->
        removeNotExistKeys
            .andThen(getStringValueFromPreference)
            .andThen(encryptPreferencesEncryptSpecV2.curried()(context))
            .andThen(putPreference)
            .andThen(removePreference)
            .invoke(notEncryptedStringKeys)
    }

/**
 * Long values follow the same path but leave the read stage as decimal strings, so after migration
 * they are stored as strings.
 */
internal val migrateNotEncryptedLongValues =
    { context: Context, notEncryptedLongKeys: List<String> ->
        removeNotExistKeys
            .andThen(getLongValueFromPreference)
            .andThen(encryptPreferencesEncryptSpecV2.curried()(context))
            .andThen(putPreference)
            .andThen(removePreference)
            .invoke(notEncryptedLongKeys)
    }

/**
 * Values here pass through the V1 decryptor before V2 encryption. One that fails to decrypt is
 * dropped and keeps its old key.
 */
internal val migrateEncryptedStringValues =
    { context: Context, encryptedStringKeys: List<String> ->
        removeNotExistKeys
            .andThen(getStringValueFromPreference)
            .andThen(decryptPreferencesEncryptSpecV1.curried()(context))
            .andThen(encryptPreferencesEncryptSpecV2.curried()(context))
            .andThen(putPreference)
            .andThen(removePreference)
            .invoke(encryptedStringKeys)
    }

internal val removeNotExistKeys =
    { preferenceKeys: List<String> ->
        preferenceKeys.filter { PreferencesUtil.contains(it) }
    }

// Each entry is (original key, hashed key, value).
internal val getStringValueFromPreference =
    { preferenceKeys: List<String> ->
        preferenceKeys.flatMap {
            val stringValue = PreferencesUtil.getString(it, null)
            if (stringValue.isNullOrEmpty()) {
                emptyList()
            } else {
                // The hashed key stays empty until the encrypt stage fills it. Null or empty
                // strings are dropped and left in place.
                listOf(Triple(it, "", stringValue))
            }
        }
    }

internal val getLongValueFromPreference =
    { preferenceKeys: List<String> ->
        preferenceKeys.flatMap {
            val longValue = PreferencesUtil.getLong(it, Long.MAX_VALUE)
            // Long.MAX_VALUE is the default for a missing key, so a stored value equal to it is
            // skipped as well.
            if (longValue == Long.MAX_VALUE) {
                emptyList()
            } else {
                listOf(Triple(it, "", longValue.toString()))
            }
        }
    }

internal val decryptPreferencesEncryptSpecV1 =
    { context: Context, prefs: List<Triple<String, String, String>> ->
        val aesDecryptor = AesDecryptor(context, "AES/CBC/PKCS5Padding")
        prefs.flatMap {
            val (key, _, value) = it
            val decryptedValue = aesDecryptor.decryptWithAES(value)
            if (decryptedValue == null) {
                emptyList()
            } else {
                listOf(Triple(key, "", decryptedValue))
            }
        }
    }

private val encryptPreferencesEncryptSpecV2 =
    { context: Context, prefs: List<Triple<String, String, String>> ->
        val encryptedPreferences = EncryptedPreferences(context)
        prefs.flatMap {
            val (key, _, value) = it
            val newHashedKey = getHashedValue(context, key)
            // One EncryptedPreferences instance serves the whole list, but its key is fetched
            // again for each entry.
            val encryptedValue = encryptValue(context, value, encryptedPreferences.getKey(context))

            // For example, if hashing yields an empty key, the entry is dropped, nothing is
            // written, and its old key survives.
            if (newHashedKey.isEmpty() || encryptedValue.isNullOrEmpty()) {
                emptyList()
            } else {
                listOf(Triple(key, newHashedKey, encryptedValue))
            }
        }
    }

internal val putPreference =
    { preferences: List<Triple<String, String, String>> ->
        preferences.map { (key, hashedKey, value) ->
            PreferencesUtil.putString(hashedKey, value)
            // Returns the triple unchanged so removePreference can follow in the chain.
            Triple(key, hashedKey, value)
        }
    }

internal val removePreference =
    { preferences: List<Triple<String, String, String>> ->
        preferences.map { (key, hashedKey, value) ->
            PreferencesUtil.remove(key)
            Triple(key, hashedKey, value)
        }
    }

/**
 * Each of the three chains works on its own key list, so entries dropped from one list do not
 * affect the others.
 */
fun migrate1To2(context: Context) {
    val TAG = "PreferencesMigration1To2"

    Logger.d(TAG, "migrate1to2")

    migrateNotEncryptedStringValues(context, notEncryptedStringKeys)
    migrateNotEncryptedLongValues(context, notEncryptedLongKeys)
    migrateEncryptedStringValues(context, encryptedStringKeys)
}

internal val notEncryptedStringKeys = listOf(
    "device_key"
    , "guest_uuid"
    , "auth_last_logged_in_provider"
    , "auth_gamebase_token"
    , "gamebase_sub_code"
    , "authExtraParams"
)

internal val notEncryptedLongKeys = listOf(
    "launching_last_checked_notice_time"
)

internal val encryptedStringKeys = listOf(
    "terms_sequence"
    , "init_failed_maybe_terminated_service"
    , "terms_version"
    , "terms_update_payload"
    , "auth_last_logged_in_third_idp_code"
    , "init_last_user_zone_type"
    , "auth_last_logged_in_user_id"
    , "auth_last_logged_in_idp"
    , "internal_report_configuration"
    , "purchase_init_settings"
    , "purchase_init_error_log"
    , "gamebase.imagenotice.disable.id.list"
    , "gamebase.push.notification.options"
    , "twitterAccessToken"
    , "twitterAccessTokenSecret"
    , "gamebase.auth.adapter.weibo.accesstoken"
    , "gamebase.auth.adapter.weibo.refreshtoken"
    , "gamebase.auth.adapter.weibo.uid"
    , "gamebase.auth.adapter.weibo.v4.accesstoken"
    , "gamebase.auth.adapter.weibo.v4.refreshtoken"
    , "gamebase.auth.adapter.weibo.v4.uid"
)
