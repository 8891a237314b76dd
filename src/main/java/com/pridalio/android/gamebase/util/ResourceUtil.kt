/*
 * Finds an app resource's id from its name and type ("drawable", "layout", ...); 0 when there is none.
 */
package com.pridalio.android.gamebase.util

import android.annotation.SuppressLint
import android.content.Context

object ResourceUtil {
    @JvmStatic
    @SuppressLint("DiscouragedApi")
    fun getResourceId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
