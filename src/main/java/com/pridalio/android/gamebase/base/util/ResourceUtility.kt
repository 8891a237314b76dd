/*
 * Reads string and boolean values from the app's resources by name and returns each as a pair of
 * value and error. getResourceString and getResourceBoolean wrap readResource, which resolves the
 * name and type carried by a ResourceValue to a resource id and reads it. An id of 0 or a
 * NotFoundException yields EMPTY. The wrappers turn EMPTY into the caller's default paired with a
 * GamebaseException, and do the same for a blank string. Warnings and stack traces appear only
 * when showErrorLog is true.
 */
package com.pridalio.android.gamebase.base.util

import android.content.Context
import android.content.res.Resources
import com.pridalio.android.gamebase.resource.resourceId
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.util.ResourceValue.BooleanValue
import com.pridalio.android.gamebase.base.util.ResourceValue.StringValue

private val getResourceId = { context: Context, name: String, type: String ->
    context.resourceId(name, type)
}

private val getStringFromResources = { context: Context, id: Int -> context.resources.getString(id) }

private val getBooleanFromResources = { context: Context, id: Int -> context.resources.getBoolean(id) }

private val errorLog: (key: String) -> String = { "Failed to read '$it' from resource." }

fun getResourceString(context: Context, key: String, defaultValue: String?, showErrorLog: Boolean = true): Pair<String?, GamebaseException?> {
    val result = readResource(context, StringValue(key), showErrorLog)
    return when (result) {
        is StringValue -> result.value
        else -> null
    }.let {
        // Blank strings fall back like missing ones; for example, a resource holding " " returns
        // defaultValue together with an error.
        if (it.isNullOrBlank()) {
            logError(key, showErrorLog)
            Pair(first = defaultValue, second = GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.base.util.ResourceUtility", 3, errorLog(key)))
        } else {
            Pair(first = it, second = null)
        }
    }
}

fun getResourceBoolean(context: Context, key: String, defaultValue: Boolean, showErrorLog: Boolean = true): Pair<Boolean, GamebaseException?> {
    return when (val result = readResource(context, BooleanValue(key), showErrorLog)) {
        is BooleanValue -> Pair(first = result.value, second = null)
        else -> {
            logError(key, showErrorLog)
            Pair(first = defaultValue, second = GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.base.util.ResourceUtility", 3, errorLog(key)))
        }
    }
}

// Reads the value described by res from the app resources; EMPTY when it is missing or unreadable
fun readResource(context: Context, res: ResourceValue, showErrorLog: Boolean = true): ResourceValue {
    val key = res.name
    val resourceType = res.type
    // The type comes from the subclass, "string" or "bool", so a string request never matches a
    // bool resource of the same name.
    val resourceId = getResourceId(context, key, resourceType)
    // An id of 0 is treated as not found.
    if (resourceId == 0) {
        logError(key, showErrorLog)
        return ResourceValue.EMPTY
    }
    return try {
        when (res) {
            is StringValue -> StringValue(key, getStringFromResources(context, resourceId))
            is BooleanValue -> BooleanValue(key, getBooleanFromResources(context, resourceId))
            else -> {
                logError(key, showErrorLog)
                res
            }
        }
    } catch (ex: Resources.NotFoundException) {
        if (showErrorLog) ex.printStackTrace()
        logError(key, showErrorLog)
        ResourceValue.EMPTY
    }
}

private fun logError(key: String, showErrorLog: Boolean) {
    if (showErrorLog) Logger.w("ResourceUtility", errorLog(key))
}
