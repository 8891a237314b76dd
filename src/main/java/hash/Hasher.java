/*
 * SHA-256 of a string's UTF-8 bytes; the Hash prints as lower-case hex.
 */
package hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Wraps a SHA-256 MessageDigest that is reused for every call; each hash call digests the whole
 * input in one step, which also resets the digest. A MessageDigest is not safe to share across
 * threads, so one Hasher must not be used concurrently.
 */
public final class Hasher {
    private final MessageDigest digest;

    private Hasher(MessageDigest digest) {
        this.digest = digest;
    }

    public static Hasher getInstance() throws NoSuchAlgorithmException {
        return new Hasher(MessageDigest.getInstance("SHA-256"));
    }

    public Hash hash(String value) {
        // SHA-256 yields 32 bytes, so the hex string is 64 characters.
        return new Hash(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
    }

    public static final class Hash {
        private final byte[] bytes;

        private Hash(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public String toString() {
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // %02x zero-pads, and a negative byte prints as its unsigned value: (byte) -1
                // becomes "ff" and 10 becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
    }
}
