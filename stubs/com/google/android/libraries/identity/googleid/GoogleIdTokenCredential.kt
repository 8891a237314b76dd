/*
 * Stand-in for the Google ID library (com.google.android.libraries.identity.googleid): the Sign in
 * with Google option, and the Google ID token credential that the Credential Manager stand-in
 * issues for a device account. The ID token is an unsigned JWT whose claims name the account
 * (sub, email, name) and the server client id it was issued for (aud).
 */
package com.google.android.libraries.identity.googleid

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import org.json.JSONObject
import standin.google.GoogleDevice

class GetSignInWithGoogleOption private constructor(val serverClientId: String) : CredentialOption() {
    /**
     * Only the server client id is taken, unlike the library's builder, which also offers setNonce
     * and setHostedDomainFilter.
     */
    class Builder(private val serverClientId: String) {
        fun build(): GetSignInWithGoogleOption = GetSignInWithGoogleOption(serverClientId)
    }
}

class GoogleIdTokenParsingException(cause: Throwable? = null) : Exception(cause)

class GoogleIdTokenCredential private constructor(data: Bundle) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {
    val id: String = data.getString(KEY_ID)!!
    val idToken: String = data.getString(KEY_ID_TOKEN)!!
    val displayName: String? = data.getString(KEY_DISPLAY_NAME)
    val givenName: String? = data.getString(KEY_GIVEN_NAME)
    val familyName: String? = data.getString(KEY_FAMILY_NAME)
    /**
     * There is no phoneNumber property here, though the library's credential has one.
     */
    val profilePictureUri: Uri? = data.getString(KEY_PICTURE)?.let { Uri.parse(it) }

    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val KEY_ID = "id"
        private const val KEY_ID_TOKEN = "idToken"
        private const val KEY_DISPLAY_NAME = "displayName"
        private const val KEY_GIVEN_NAME = "givenName"
        private const val KEY_FAMILY_NAME = "familyName"
        private const val KEY_PICTURE = "profilePictureUri"

        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            if (data.getString(KEY_ID) == null || data.getString(KEY_ID_TOKEN) == null) {
                throw GoogleIdTokenParsingException()
            }
            return GoogleIdTokenCredential(data)
        }

        internal fun issue(account: GoogleDevice.Account, serverClientId: String): CustomCredential {
            // No exp claim is set, unlike the ID tokens Google issues, which carry an expiry.
            val claims = JSONObject()
                .put("iss", "https://accounts.google.com")
                .put("aud", serverClientId)
                .put("sub", account.id)
                .put("email", account.email)
                .put("name", account.displayName)
                .put("iat", System.currentTimeMillis() / 1000)
            val idToken = base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(claims.toString()) + "."
            val data = Bundle().apply {
                putString(KEY_ID, account.id)
                putString(KEY_ID_TOKEN, idToken)
                putString(KEY_DISPLAY_NAME, account.displayName)
                putString(KEY_GIVEN_NAME, account.givenName)
                putString(KEY_FAMILY_NAME, account.familyName)
                putString(KEY_PICTURE, account.photoUrl)
            }
            return CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)
        }

        private fun base64Url(text: String): String =
            Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
