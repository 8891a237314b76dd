/*
 * The SDK's internal logger. Each line goes through a Loggable (app.logprint.PrefixedLoggable,
 * the Android log) with the "[Gamebase] " prefix, if its level reaches minLevel. Debug mode lowers
 * minLevel to VERBOSE; otherwise only INFO and above are written.
 */
package com.pridalio.android.gamebase.base.log

import android.util.Log
import app.logprint.PrefixedLoggable

object Logger {
    private val loggable: Loggable = PrefixedLoggable().apply { messagePrefix = "[Gamebase] " }

    @Volatile
    @JvmStatic
    var minLevel: Int = Log.INFO

    @JvmStatic
    @JvmOverloads
    fun v(tag: String?, message: String?, t: Throwable? = null) = println(Log.VERBOSE, tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, message: String?, t: Throwable? = null) = println(Log.DEBUG, tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, message: String?, t: Throwable? = null) = println(Log.INFO, tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, message: String?, t: Throwable? = null) = println(Log.WARN, tag, message, t)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, t: Throwable? = null) = println(Log.ERROR, tag, message, t)

    private fun println(level: Int, tag: String?, message: String?, t: Throwable?) {
        if (loggable.isLoggable(minLevel, level)) {
            loggable.println(level, tag, (loggable.messagePrefix ?: "") + (message ?: ""), t)
        }
    }
}
