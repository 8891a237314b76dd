/*
 * Reads preference values of the first storage format, which were AES-encrypted with a key the
 * app derived in a way this project doesn't record. Without that derivation no value can be
 * decrypted, so decryptWithAES gives null for each one: the migration then leaves such a value
 * under its old key (see PreferencesMigration1To2.decryptPreferencesEncryptSpecV1).
 */
package crypto

import android.content.Context
import com.pridalio.android.gamebase.base.log.Logger

class AesDecryptor(private val context: Context, private val transformation: String) {
    fun decryptWithAES(value: String): String? {
        Logger.w("AesDecryptor", "The first format's key is unknown; a $transformation value is left as it is.")
        return null
    }
}
