/*
 * Stand-in for the Credential Manager (androidx.credentials), with only Sign in with Google behind
 * it. getCredential shows the account sheet over the Google accounts on the device
 * (standin.google.GoogleDevice): the user may back out (GetCredentialCancellationException); with
 * no account there is nothing to offer (NoCredentialException); else he picks the first account
 * and gets its Google ID token credential for the option's server client id. Clearing the
 * credential state forgets nothing here and answers on the given executor.
 */
package androidx.credentials

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import standin.google.GoogleDevice
import java.util.concurrent.Executor

class CredentialManager private constructor() {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val option = request.credentialOptions.filterIsInstance<GetSignInWithGoogleOption>().firstOrNull()
            ?: throw NoCredentialException()
        if (GoogleDevice.userCancels) {
            throw GetCredentialCancellationException()
        }
        val account = GoogleDevice.accounts.firstOrNull() ?: throw NoCredentialException()
        return GetCredentialResponse(GoogleIdTokenCredential.issue(account, option.serverClientId))
    }

    fun clearCredentialStateAsync(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = CredentialManager()
    }
}

open class Credential(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)

abstract class CredentialOption

class GetCredentialRequest private constructor(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = mutableListOf<CredentialOption>()

        fun addCredentialOption(option: CredentialOption): Builder = apply { options.add(option) }

        fun build(): GetCredentialRequest = GetCredentialRequest(options.toList())
    }
}

class GetCredentialResponse(val credential: Credential)

class ClearCredentialStateRequest

interface CredentialManagerCallback<R, E : Any> {
    fun onResult(result: R)
    fun onError(e: E)
}
