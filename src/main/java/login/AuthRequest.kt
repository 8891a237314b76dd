/*
 * The game server's logins: with an identity provider's credential, and with the Gamebase access
 * token kept from an earlier login. authflow.AuthRequest is another name for it.
 */
package login

import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials

interface AuthRequest {
    fun login(configuration: AuthProviderConfiguration, credentials: Credentials, listener: AuthFailureListener)

    /**
     * accessToken is the current session's token (null when no one is logged in); the server
     * checks gamebaseAccessToken.
     */
    fun loginWithGamebaseAccessToken(
        providerName: String,
        accessToken: String?,
        gamebaseAccessToken: String,
        subCode: String?,
        extraParams: Map<String, Any?>,
        listener: AuthFlowListener
    )

    interface AuthFailureListener {
        fun onSuccess(authToken: AuthToken)
        fun onFailure(authToken: AuthToken?, gamebaseException: GamebaseException)
    }

    /**
     * The two flags tell whether the kept token and the last provider are no longer good: the
     * server refused them. A call that never reached the server clears neither.
     */
    interface AuthFlowListener {
        fun onSuccess(authToken: AuthToken)
        fun onFailure(
            authToken: AuthToken?,
            gamebaseException: GamebaseException,
            shouldClearAuthToken: Boolean,
            shouldResetLastLoggedInProvider: Boolean
        )
    }
}
