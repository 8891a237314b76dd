/*
 * Sends the two logins to the game server's "auth" product over the web socket: "idPLogin" with
 * the provider's credential, "tokenLogin" with the kept Gamebase token. A successful answer is
 * the AuthToken; a refusal becomes the server's error, and a banned user's refusal (code 7) also
 * carries the ban info in the error's extra "banInfo".
 */
package login

import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.data.BanInfo
import com.pridalio.android.gamebase.auth.request.AUTH_PRODUCT
import com.pridalio.android.gamebase.auth.request.AUTH_TIMEOUT_SECONDS
import com.pridalio.android.gamebase.auth.request.errorOf
import com.pridalio.android.gamebase.auth.request.putIdPInfo
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.protocol.RestRequest
import org.json.JSONObject

/**
 * Both logins build a RestRequest for the auth product, fill its payload and hand it to send. send
 * turns the socket's reply into either an AuthToken or a GamebaseException together with a refusal
 * flag. The two logins differ in API id, in whether a session token is attached, and in how much
 * of that flag their listener receives.
 */
class AuthRequestImpl(
    private val webSocket: GamebaseWebSocket,
    private val serverApiVersion: String,
    private val appId: String
) : AuthRequest {

    override fun login(configuration: AuthProviderConfiguration, credentials: Credentials,
                       listener: AuthRequest.AuthFailureListener) {
        // idPLogin carries no access token.
        val request = RestRequest(AUTH_PRODUCT, "idPLogin", serverApiVersion, appId, null, AUTH_TIMEOUT_SECONDS)
        request.putIdPInfo(configuration, credentials)
        // This listener has no refusal flags, so the flag is dropped, and the failing token is
        // always null.
        send(request, listener::onSuccess) { error, _ -> listener.onFailure(null, error) }
    }

    override fun loginWithGamebaseAccessToken(providerName: String, accessToken: String?, gamebaseAccessToken: String,
                                              subCode: String?, extraParams: Map<String, Any?>,
                                              listener: AuthRequest.AuthFlowListener) {
        // The current session token is attached and may be null.
        val request = RestRequest(AUTH_PRODUCT, "tokenLogin", serverApiVersion, appId, accessToken, AUTH_TIMEOUT_SECONDS)
        request.putPayload("idPCode", providerName)
        request.putPayload("gamebaseAccessToken", gamebaseAccessToken)
        // subCode goes into the payload even when it is null.
        request.putPayload("subCode", subCode)
        request.putPayload("extraParams", extraParams)
        // The same flag goes to both arguments, so the token and the last provider are either both
        // cleared or both kept.
        send(request, listener::onSuccess) { error, refused -> listener.onFailure(null, error, refused, refused) }
    }

    /** onFailure's flag is true when the server answered with a refusal. */
    private fun send(request: RestRequest, onSuccess: (AuthToken) -> Unit,
                     onFailure: (GamebaseException, Boolean) -> Unit) {
        webSocket.sendRequest(request) { _, response, error ->
            val failure = error ?: response.errorOf(DOMAIN, request)
            if (failure == null) {
                Logger.d(TAG, "${request.apiId} successful")
                // On success, the body is parsed straight into an AuthToken.
                onSuccess(ValueObject.fromJson(response!!.getBody(), AuthToken::class.java)!!)
                return@sendRequest
            }
            Logger.d(TAG, "${request.apiId} failed : $failure")
            // This runs only when a response exists and its body holds a ban-info object; that
            // object is attached to the error as JSON text.
            response?.let { JSONObject(it.getBody()).optJSONObject(BanInfo.EXTRA_KEY) }
                ?.let { failure.putExtra(BanInfo.EXTRA_KEY, it.toString()) }
            // Refused is true only when there is no transport error and a response arrived. A
            // socket error gives false, and a server error code in a response gives true.
            onFailure(failure, error == null && response != null)
        }
    }

    private companion object {
        const val TAG = "AuthRequest"
        const val DOMAIN = "login.AuthRequest"
    }
}
