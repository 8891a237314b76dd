/*
 * Where signing.RequestSigner finds its signing key. FILE reads a properties file from the class
 * path; its "key" entry is the HMAC-SHA256 secret (optional "algorithm" names another Mac). A
 * missing file or key is an IOException.
 */
package keys;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public enum KeyLocation {
    FILE;

    public Mac load(String fileName) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        Properties properties = new Properties();
        try (InputStream in = KeyLocation.class.getResourceAsStream(fileName)) {
            if (in == null) {
                throw new IOException("Key file " + fileName + " is not on the class path.");
            }
            properties.load(in);
        }
        String key = properties.getProperty("key");
        if (key == null || key.isEmpty()) {
            throw new IOException("Key file " + fileName + " has no key.");
        }
        String algorithm = properties.getProperty("algorithm", "HmacSHA256");
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
        return mac;
    }
}
