/*
 * Wraps android.util.Log for one tag: debug output is gated by a flag shared by all instances and
 * split into chunks, while warnings and errors are always written.
 */
package logging

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

class Logger2(val tag: String) {

    fun logException(t: Exception) {
        logError(t, t.message)
    }

    fun debug(format: String?, vararg args: Any?) {
        if (enabled.get()) {
            val holder = format ?: ""
            // Formatting runs only when arguments are given, so a format containing % with no args
            // is logged verbatim.
            val message = if (args.isNotEmpty()) String.format(holder, *args) else holder
            // Long messages are cut into 3000-character pieces between dashed lines; e.g. 7000
            // characters log as 3000, 3000 and 1000, while exactly 3000 logs once.
            if (message.length > 3000) {
                Log.d(tag, "--------------------------------------------------------------")
                var remainMessage = message
                while (remainMessage.length > 3000) {
                    val subMessage = remainMessage.substring(0, 3000)
                    remainMessage = remainMessage.substring(3000)
                    Log.d(tag, subMessage)
                }
                Log.d(tag, remainMessage)
                Log.d(tag, "--------------------------------------------------------------")
            } else {
                Log.d(tag, message)
            }
        }
    }

    fun logError(t: Throwable, message: String?) {
        Log.e(tag, message, t)
    }

    fun warn(format: String?, vararg args: Any?) {
        // A null format with no args gives the line [WARN] null.
        val message = if (format != null && args.isNotEmpty()) String.format(format, *args) else format
        Log.w(tag, String.format("[WARN] %s", message))
    }

    companion object {
        /**
         * Starts false, so debug prints nothing until the flag is set true.
         */
        val enabled = AtomicBoolean(false)
    }
}
