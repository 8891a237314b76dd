/*
 * Finds an app resource's id from its name and type ("drawable", "layout", ...); 0 when there is
 * none, or no name. The Java form of resource.resourceId.
 */
package com.pridalio.android.gamebase.util

import android.content.Context
import com.pridalio.android.gamebase.resource.resourceId

object ResourceUtil {
    @JvmStatic
    fun getResourceId(context: Context, name: String?, type: String): Int = name?.let { context.resourceId(it, type) } ?: 0
}
