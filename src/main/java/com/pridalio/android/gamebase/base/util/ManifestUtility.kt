/*
 * Reads string and boolean values from the application's manifest meta-data and returns each as a
 * pair of value and error. getManifestString and getManifestBoolean wrap readManifest, which looks
 * the key up in the meta-data bundle and returns a ResourceValue of the requested kind. It returns
 * EMPTY when the key is absent or reading throws. The wrappers turn EMPTY, and for strings also a
 * blank value, into the caller's default paired with a GamebaseException. Warnings are logged only
 * when showErrorLog is true.
 */
package com.pridalio.android.gamebase.base.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.util.ResourceValue.BooleanValue
import com.pridalio.android.gamebase.base.util.ResourceValue.StringValue
import app.util.getApplicationInfoCompat

private val errorLog: (key: String) -> String = { "Failed to read '$it' from meta-data." }

fun getManifestString(context: Context, key: String, defaultValue: String?, showErrorLog: Boolean = true): Pair<String?, GamebaseException?> {
    val result = readManifest(context, StringValue(key), showErrorLog)
    return when (result) {
        is StringValue -> result.value
        else -> null
    }.let {
        // A value of "" or only whitespace counts as missing, so a key declared with an empty
        // string still yields the default plus an error.
        if (it.isNullOrBlank()) {
            logError(key, showErrorLog)
            Pair(first = defaultValue, second = GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.base.util.ManifestUtility", 3, errorLog(key)))
        } else {
            Pair(first = it, second = null)
        }
    }
}

fun getManifestBoolean(context: Context, key: String, defaultValue: Boolean, showErrorLog: Boolean = true): Pair<Boolean, GamebaseException?> {
    return when (val result = readManifest(context, BooleanValue(key), showErrorLog)) {
        is BooleanValue -> Pair(first = result.value, second = null)
        else -> {
            logError(key, showErrorLog)
            Pair(first = defaultValue, second = GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.base.util.ManifestUtility", 3, errorLog(key)))
        }
    }
}

private fun readMetaData(context: Context): Bundle {
    return context.packageManager
        .getApplicationInfoCompat(context.packageName, PackageManager.GET_META_DATA).metaData
}

// Reads the value described by res from the application's meta-data; EMPTY when it is missing or unreadable
fun readManifest(context: Context, res: ResourceValue, showErrorLog: Boolean = true): ResourceValue {
    val key = res.name
    return try {
        val metaData = readMetaData(context)

        // This check comes first because Bundle.getBoolean returns false for an absent key, which
        // could not be told apart from a real false.
        if (metaData.containsKey(key).not()) {
            logError(key, showErrorLog)
            return ResourceValue.EMPTY
        }

        when (res) {
            is StringValue -> StringValue(key, metaData.getString(key) ?: "")
            is BooleanValue -> BooleanValue(key, metaData.getBoolean(key))
            else -> {
                logError(key, showErrorLog)
                res
            }
        }
    } catch (ex: Exception) {
        // Any exception thrown while reading the meta-data ends here, so the caller receives EMPTY
        // instead of the exception.
        if (showErrorLog) ex.printStackTrace()
        logError(key, showErrorLog)
        ResourceValue.EMPTY
    }
}

private fun logError(key: String, showErrorLog: Boolean) {
    if (showErrorLog) Logger.w("ManifestUtility", errorLog(key))
}
