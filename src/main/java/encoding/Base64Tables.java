/*
 * The Base64 alphabet (RFC 4648) that signing.RequestSigner encodes its digests with.
 */
package encoding;

public final class Base64Tables {
    public static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private Base64Tables() {
    }
}
