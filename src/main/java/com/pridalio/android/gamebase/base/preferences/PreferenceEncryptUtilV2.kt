/*
 * Derives install-bound strings and encrypts preference values with a password-based AES scheme.
 * getKeyPrefix joins the server setting, package name and first-install time. That prefix salts
 * getHashedValue and is the input to the Keystore HMAC. encryptValue prepends it to the plaintext,
 * and decryptValue checks for it after runAESEncryption2 reverses the cipher. runAESEncryption2
 * derives both the AES key and the IV from the password and a random salt with PBKDF2, then wraps
 * the ciphertext in random filler, a fixed marker and the salt before Base64-encoding. Failures
 * are logged and reported and reach callers as null rather than exceptions.
 */
package com.pridalio.android.gamebase.base.preferences

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.crypto.decodeHex
import com.pridalio.android.gamebase.base.crypto.encodeHex
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.reportFunctionFailure
import com.pridalio.android.gamebase.util.ConfigurationUtil
import com.pridalio.android.gamebase.util.ContextUtil
import app.util.getPackageInfoCompat
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * A different install time yields a different prefix; for example, an unset server, package
 * "com.a" and install time 1000 give "tcgbcom.a1000".
 */
fun getKeyPrefix(context: Context): String {
    val gamebaseServer = ConfigurationUtil.getGamebaseServer(context) ?: "tcgb"
    val appInfo = context.packageName ?: "gamebase"
    // Becomes "0" when the package lookup fails.
    val firstInstallTime = getFirstInstallTime(context).toString()

    return gamebaseServer + appInfo + firstInstallTime
}

/**
 * Returns the Keystore HMAC of the prefix, or the PBKDF2 fallback when any Keystore step throws.
 */
internal fun getPreferenceKey(context: Context): String {
    return computeKeystoreHmac(context)
}

/**
 * Reached only from the Keystore catch. The salt is the prefix reversed, so "ab1" gives salt
 * "1ba", and 100 iterations yield a 22-character Base64 string.
 */
private fun deriveFallbackKey(prefixKey: String): String {
    val salt = prefixKey.reversed().toString()
    return pbkdf2Hash(prefixKey, salt, 100)
}

/**
 * Creates an HMAC-SHA256 key under a fixed alias in AndroidKeyStore on first use and reuses it
 * later, so the same prefix maps to the same result on this device while that key exists.
 */
private fun computeKeystoreHmac(context: Context): String {
    val prefixKey = getKeyPrefix(context)
    try {
        val keyStore = KeyStore.getInstance(KEY_STORE_ANDROID).apply {
            // An AndroidKeyStore instance must be loaded before aliases can be queried or keys
            // read.
            load(null)
        }

        if (!keyStore.containsAlias(KEY_STORE_ALIAS)) {
            Logger.v(TAG, "Generate secretKey.")
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, KEY_STORE_ANDROID)
                .apply {
                    init(
                        KeyGenParameterSpec.Builder(KEY_STORE_ALIAS, KeyProperties.PURPOSE_SIGN)
                            .build()
                    )
                }
                .generateKey()
        } else {
            Logger.v(TAG, "Load secretKey.")
        }

        val secretKey = keyStore.getKey(KEY_STORE_ALIAS, null) as SecretKey
        val sha256HMAC = Mac.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256).apply {
            init(secretKey)
        }

        sha256HMAC.update(prefixKey.toByteArray())
        // The 32-byte HMAC-SHA256 tag encodes to 43 Base64 characters without padding.
        val hmac = Base64.encode(sha256HMAC.doFinal(), Base64.NO_PADDING or Base64.NO_WRAP)

        return hmac.toString(CHARSET)
    } catch (e: Exception) {
        Logger.w(
            TAG,
            "Generate/Load secretKey failed. Get secretKey."
        )

        // Any exception while generating, loading or using the key falls back to a value computed
        // from the prefix alone, which differs from the HMAC result for the same prefix.
        return deriveFallbackKey(prefixKey)
    }
}

/**
 * Salted with the install-bound prefix, so the same key hashes differently per install; 25
 * iterations and a 128-bit output give 22 Base64 characters.
 */
fun getHashedValue(context: Context, key: String): String {
    val salt = getKeyPrefix(context)
    return pbkdf2Hash(key, salt)
}

private fun getFirstInstallTime(context: Context): Long {
    try {
        return context.packageManager.getPackageInfoCompat(
            context.packageName,
            PackageManager.GET_PERMISSIONS
        ).firstInstallTime
    } catch (e: Exception) {
        Logger.w(TAG, "Exception from encryption")
        ContextUtil.runWithContext(context) {
            val gamebaseException = GamebaseException(
                "com.pridalio.android.gamebase.base.preferences.PreferenceEncryptUtilV2",
                33,
                "Fail from getting 'firstInstallTime'",
                e
            )

            reportFunctionFailure(
                "PreferenceEncryptUtilV2.getUniqueFixedString.getFirstInstallTime",
                null,
                gamebaseException
            )
        }

        // A zero time still yields a prefix ending in "0", so hashing and encryption proceed
        // instead of failing.
        return 0L
    }
}

/**
 * Prepending the prefix lets decryptValue confirm that a value belongs to this prefix; returns
 * null when the password is null or empty or when encryption fails.
 */
fun encryptValue(context: Context, value: String, password: String): String? {
    val prefix = getKeyPrefix(context)

    val prefixedValue = prefix + value
    return runAESEncryption2(Cipher.ENCRYPT_MODE, prefixedValue, password)
}

/**
 * Returns the stored value with the prefix stripped, or null after reporting when decryption
 * fails, gives empty text, or gives text without the current prefix.
 */
internal fun decryptValue(context: Context, encryptedValue: String, password: String): String? {
    val result = runAESEncryption2(Cipher.DECRYPT_MODE, encryptedValue, password)

    val prefix = getKeyPrefix(context)

    if (result.isNullOrEmpty()) {
        val gamebaseException = GamebaseException(
            "com.pridalio.android.gamebase.base.preferences.PreferenceEncryptUtilV2",
            33,
            "Decrypted value is empty!"
        )
        Logger.e(
            TAG,
            "Encrypted string is corrupted!!"
        )

        reportFunctionFailure(
            "PreferenceEncryptUtilV2.decryptValue",
            null,
            gamebaseException
        )
        return null
    }

    return if (result.startsWith(prefix)) {
        // Example: prefix "tcgbcom.a1000" and decrypted "tcgbcom.a1000hi" return "hi".
        result.substring(prefix.length)
    } else {
        val gamebaseException = GamebaseException(
            "com.pridalio.android.gamebase.base.preferences.PreferenceEncryptUtilV2",
            33,
            "Decrypted value does not start with '$prefix'"
        )
        Logger.e(
            TAG,
            "Encrypted string is corrupted!!"
        )

        reportFunctionFailure(
            "PreferenceEncryptUtilV2.decryptValue",
            null,
            gamebaseException
        )
        null
    }
}

private const val TAG = "PreferenceEncryptUtilV2"

private val CHARSET = Charset.forName("UTF-8")
private const val KEY_STORE_ANDROID = "AndroidKeyStore"
private const val KEY_STORE_ALIAS = "gamebase_preference_encryption_v2_cipher_key"

/**
 * The key length is 384 / 3 = 128 bits, so 16 derived bytes become 22 Base64 characters with
 * padding and line wrapping suppressed.
 */
fun pbkdf2Hash(target: String, salt: String, iterations: Int = 25): String {
    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    val spec = PBEKeySpec(
        target.toCharArray(),
        salt.toByteArray(),
        iterations,
        384 / 3
    )
    val pkbdf2Bytes = Base64.encode(factory.generateSecret(spec).encoded, Base64.NO_PADDING or Base64.NO_WRAP)
    return pkbdf2Bytes.toString(CHARSET)
}

/**
 * opmode picks the direction: encryption takes plaintext and returns Base64 text, and decryption
 * takes that text and returns plaintext. Any exception while decoding, slicing, deriving or
 * ciphering is caught at the end and becomes null after a report. Any other opmode leaves salt
 * unset, so reading it throws into that same catch.
 */
fun runAESEncryption2(opmode: Int, target: String, password: String?): String? {
    // A null or empty password returns null without logging or reporting.
    if (password.isNullOrEmpty()) return null

    val charset = CHARSET

    return try {
        lateinit var dummyFront: ByteArray
        lateinit var dummyBack: ByteArray
        val MAGIC_CODE: String = "61244b2a"
        lateinit var byteArrayTarget: ByteArray
        lateinit var salt: ByteArray

        when(opmode) {
            Cipher.ENCRYPT_MODE -> {
                // Fresh random filler and a fresh salt on every call mean the same plaintext
                // encrypts to a different string each time.
                dummyFront = ByteArray(8)
                dummyBack = ByteArray(8)
                SecureRandom().apply {
                    nextBytes(dummyFront)
                    nextBytes(dummyBack)
                }
                salt = ByteArray(8).apply {
                    SecureRandom().nextBytes(this)
                }
                byteArrayTarget = target.toByteArray(charset)
            }
            Cipher.DECRYPT_MODE -> {
                // Decoded with the same flags used when encoding below.
                val decoded: ByteArray = Base64.decode(target, Base64.NO_PADDING or Base64.NO_WRAP)

                // Layout: dummyFront(8) + magic code(4) + cipher text + salt(8) + dummyBack(8)
                salt = decoded.size.let {
                    // The salt sits just before the trailing 8 filler bytes; for example, a
                    // 44-byte buffer gives the salt at 28..35 and the ciphertext at 12..27. A
                    // buffer shorter than 16 bytes makes this slice throw.
                    decoded.slice(it - 16 ..< it - 8).toByteArray()
                }

                // Bytes 8..11 must equal the marker; text not in this layout is rejected with null
                // before any key derivation.
                decoded.slice(8 ..< 12).toByteArray().encodeHex().let { magicCode: String ->
                    if (magicCode != MAGIC_CODE) {
                        val e = GamebaseException(
                            "com.pridalio.android.gamebase.base.preferences.PreferenceEncryptUtilV2",
                            33,
                            "Exception from 'runAESEncryption' : Wrong Magic Code1 : $magicCode"
                        )
                        Logger.e(
                            TAG,
                            "Encrypted string is corrupted!!"
                        )
                        reportFunctionFailure(
                            "PreferenceEncryptUtilV2.runAESEncryption(Cipher.DECRYPT_MODE)",
                            null,
                            e
                        )
                        return null
                    }
                }
                byteArrayTarget = decoded.slice(12 ..< decoded.size - 16).toByteArray()
            }
        }

        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        // 125 iterations and 768/2 = 384 bits give 48 bytes: the first 32 become the AES-256 key
        // and the remaining 16 the CBC IV, so the IV depends only on the password and salt.
        val spec = PBEKeySpec(
            password.toCharArray(),
            salt,
            125,
            768/2
        )
        val pkbdf2Bytes = factory.generateSecret(spec).encoded

        val aesKeyByteArray = pkbdf2Bytes.slice(0 ..< 32)
        val iv = pkbdf2Bytes.slice(32 ..< pkbdf2Bytes.size)

        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(opmode, SecretKeySpec(aesKeyByteArray.toByteArray(), "AES"), IvParameterSpec(
            iv.toByteArray()
        ))

        when(opmode) {
            Cipher.ENCRYPT_MODE -> {
                val encrypted = cipher.doFinal(byteArrayTarget)

                // Example: a 16-byte ciphertext yields 8+4+16+8+8 = 44 bytes, which Base64 without
                // padding renders as 59 characters.
                val returnAliveByteArray =
                    dummyFront + MAGIC_CODE.decodeHex() + encrypted + salt + dummyBack

                val returnStr = Base64.encode(returnAliveByteArray, Base64.NO_PADDING or Base64.NO_WRAP).toString(charset)
                return returnStr
            }
            Cipher.DECRYPT_MODE -> {
                val decrypted = cipher.doFinal(byteArrayTarget)

                try {
                    // Strict decoding sends bytes that are not valid UTF-8 to the report path
                    // below instead of producing replacement characters.
                    return decrypted.decodeToString(throwOnInvalidSequence = true)
                } catch (e: java.lang.Exception) {
                    val errorMsg =
                        "runAESEncryption(Cipher.DECRYPT_MODE, " + target + ") has wrong character."
                    val exception = GamebaseException(
                        "com.pridalio.android.gamebase.base.preferences.PreferenceEncryptUtilV2",
                        33,
                        errorMsg,
                        e
                    )
                    Logger.e(
                        TAG,
                        "Exception from decrypt by wrong character."
                    )

                    reportFunctionFailure(
                        "PreferenceEncryptUtilV2.runAESEncryption(Cipher.DECRYPT_MODE)",
                        null,
                        exception
                    )
                    return null
                }
            }
            else -> null
        }
    } catch (e: java.lang.Exception) {
        // Covers failures from both branches, such as invalid Base64, a too-short buffer or a
        // cipher error from a mismatched password or salt.
        val errorMsg =
            "Exception from encryption. mode : $opmode"
        val exception = GamebaseException(
            "com.pridalio.android.gamebase.base.preferences.PreferenceEncryptUtilV2",
            33,
            errorMsg,
            e
        )
        Logger.e(TAG, errorMsg)

        reportFunctionFailure(
            "PreferenceEncryptUtilV2.runAESEncryption($opmode)",
            null,
            exception
        )
        null
    }
}
