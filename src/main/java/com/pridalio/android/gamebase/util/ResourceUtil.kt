/*
 * Finds an app resource's id from its name and type ("drawable", "layout", ...); 0 when there is
 * none. The Java form of resource.resourceId.
 */
package com.pridalio.android.gamebase.util

import android.content.Context
import com.pridalio.android.gamebase.resource.resourceId

object ResourceUtil {
    @JvmStatic
    fun getResourceId(context: Context, name: String, type: String): Int = context.resourceId(name, type)
}
