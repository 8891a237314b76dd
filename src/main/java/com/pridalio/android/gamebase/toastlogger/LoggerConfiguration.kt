/*
 * What a game initialises the logger with (Gamebase.Logger.initialize): its app key, whether
 * uncaught exceptions are reported, and the zone name ("REAL", "ALPHA", "BETA"; any case).
 * Every field has a default, so Gson (GamebaseLoggerPlugin) decodes it through the no-argument
 * constructor and a missing field keeps its default.
 */
package com.pridalio.android.gamebase.toastlogger

data class LoggerConfiguration @JvmOverloads constructor(
    val appKey: String = "",
    val enableCrashReporter: Boolean = true,
    val zoneType: String = "REAL",
)
