/*
 * The one log level of the SDK: Gamebase.Logger, LoggerFacade, ToastLoggerBridge, the logger
 * client's entries and filters, and the internal report all use it. priority rises with severity;
 * isAtLeast compares priorities, and fromString reads a level name in any case, giving DEFAULT for
 * a name it doesn't know.
 */
package logging;

import java.util.Locale;

public enum LogLevel {
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4),
    FATAL(5);

    /**
     * The level a filter or a setting starts from when none is given.
     */
    public static final LogLevel DEFAULT = DEBUG;

    private final int priority;

    LogLevel(final int priority) {
        this.priority = priority;
    }

    public int priority() {
        return priority;
    }

    public boolean isAtLeast(final LogLevel other) {
        return priority >= other.priority;
    }

    public static LogLevel fromString(final String name) {
        if (name != null) {
            for (LogLevel level : values()) {
                if (level.name().equals(name.trim().toUpperCase(Locale.ROOT))) {
                    return level;
                }
            }
        }
        return DEFAULT;
    }
}
