/*
 * Country of the default locale, upper case, or empty.
 */
package util;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String getDefaultCountry() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }
}
