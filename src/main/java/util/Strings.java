/*
 * Null-safe string checks.
 */
package util;

import androidx.annotation.Nullable;

public final class Strings {
    private Strings() {
    }

    public static boolean isEmpty(@Nullable CharSequence value) {
        // Null and zero length both count as empty; a string of spaces does not.
        return value == null || value.length() == 0;
    }
}
