/*
 * Holds the application context for code that runs before or outside the core's own reference:
 * setup keeps it (once, unless told to replace it), checkContext refuses a missing one, and
 * runWithContext runs a block only when some context is there.
 */
package com.pridalio.android.gamebase.util

import android.content.Context

object ContextUtil {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun checkContext(context: Context?, name: String) = ValidationUtil.validateNotNull(context, name)

    @JvmStatic
    fun setup(context: Context, replace: Boolean) {
        if (this.context == null || replace) this.context = context.applicationContext
    }

    @JvmStatic
    fun runWithContext(context: Context?, block: () -> Unit) {
        if ((context ?: this.context) != null) block()
    }
}
