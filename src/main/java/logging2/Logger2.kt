/*
 * Serves as the logging entry point: its static methods forward every message to one shared
 * LogDelegate, and exceptions are first turned into text by ExceptionMessages, so the delegate
 * only receives strings.
 */
package logging2

object Logger2 {
    private var delegate: LogDelegate = DefaultLogDelegate()

    @JvmStatic
    fun error(tag: String, exception: Exception) {
        delegate.error(tag, ExceptionMessages.getExceptionMessage(exception))
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        delegate.error(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        delegate.debug(tag, message)
    }

    @JvmStatic
    fun debugException(tag: String, exception: Exception) {
        delegate.debug(tag, ExceptionMessages.getExceptionMessage(exception))
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        delegate.debug(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        delegate.warn(tag, message)
    }

    @JvmStatic
    fun setPrefix(prefix: String) {
        // The prefix is stored on the shared delegate, so it applies to every later call from any
        // caller.
        delegate.prefix = prefix
    }
}
