/*
 * ServerUrls and ConfigUrls keep the real collector hosts hidden from a reader as two scrambled
 * halves joined by merge. This project decodes none of them and keeps no decoder: merge yields no
 * host at all (an empty string), so the hidden hosts are never rebuilt or called. The logger
 * reaches a collector only through the base URL set in CynoVioLogger.COLLECTOR_URL_PROPERTY.
 */
package app.text;

public final class StringMerger {

    private StringMerger() {
    }

    public static String merge(final String first, final String second) {
        return "";
    }
}
