/*
 * The filter that stopped a log, as a game's LoggerListener sees it; its text is the filter's name.
 */
package com.pridalio.android.gamebase.toastlogger.data

class LogFilter(val name: String) {
    override fun toString(): String = name
}
