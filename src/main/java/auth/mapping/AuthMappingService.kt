/*
 * Declares the account-mapping operations: three ways to add a mapping and one to remove it. Each
 * reports its result through a callback rather than a return value.
 */
package auth.mapping

import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials

interface AuthMappingService {
    fun addMapping(
        userId: String,
        accessToken: String,
        authProviderConfiguration: AuthProviderConfiguration,
        authProviderCredential: Credentials,
        callback: MappingCallback
    )

    /**
     * Takes a ForcingMappingTicket in place of a provider configuration and credential.
     */
    fun addMappingForcibly(
        userId: String,
        currentUserAccessToken: String,
        forcingMappingTicket: ForcingMappingTicket,
        callback: MappingCallback
    )

    /**
     * Like addMapping, but it also sends a forcing key with the provider configuration and
     * credential.
     */
    fun addMappingForciblyByKey(
        userId: String,
        accessToken: String,
        forcingMappingKey: String,
        authProviderConfiguration: AuthProviderConfiguration,
        authProviderCredential: Credentials,
        callback: MappingCallback
    )

    fun removeMapping(
        providerName: String,
        userId: String,
        accessToken: String,
        callback: RemoveMappingCallback
    )

    /**
     * The token passed to onFailure may be null, for example when no token could be read from the
     * response.
     */
    interface MappingCallback {
        fun onSuccess(authToken: AuthToken)

        fun onFailure(authToken: AuthToken?, exception: GamebaseException)
    }

    interface RemoveMappingCallback {
        fun onSuccess(authToken: AuthToken)

        fun onFailure(authToken: AuthToken?, exception: GamebaseException)
    }
}
