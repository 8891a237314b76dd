/*
 * MD5 of a string as lower-case hex, for telling log entries apart (DuplicateLogFilter's keys).
 */
package app.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

    private static final HashUtil INSTANCE = new HashUtil();

    public static HashUtil instance() {
        return INSTANCE;
    }

    public String hash(final String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
