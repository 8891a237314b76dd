/*
 * Argument and thread checks that throw at once: IllegalStateException for the wrong thread,
 * IllegalArgumentException for a missing value.
 */
package util;

import androidx.annotation.Nullable;

public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static void checkMainThread() {
        // Uses a default message so both overloads share one check.
        checkMainThread("This method must be called on the main thread.");
    }

    public static void checkMainThread(String message) {
        // Compares the current looper with the main looper, so a background thread with its own
        // looper still fails.
        if (!MainThreadExecutor.isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotMainThread() {
        if (MainThreadExecutor.isMainThread()) {
            throw new IllegalStateException("This method must not be called on the main thread.");
        }
    }

    public static void checkNotEmpty(@Nullable String value, String message) {
        // Whitespace-only values pass; only null and zero length throw.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(@Nullable Object value, String message) {
        // Throws IllegalArgumentException rather than NullPointerException, like checkNotEmpty.
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
