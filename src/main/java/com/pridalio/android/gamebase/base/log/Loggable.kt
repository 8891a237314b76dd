/*
 * Where base.log.Logger writes: app.logprint.PrefixedLoggable writes to the Android log.
 */
package com.pridalio.android.gamebase.base.log

interface Loggable {
    var messagePrefix: String?

    fun isLoggable(minLevel: Int, level: Int): Boolean

    fun println(level: Int, streamName: String?, message: String?, e: Throwable?)
}
