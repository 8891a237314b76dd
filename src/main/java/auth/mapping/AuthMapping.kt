/*
 * Sends account-mapping requests over a GamebaseWebSocket and turns each reply into exactly one
 * callback call. Every public method checks its inputs, builds a request stamped with the server
 * API version and the app id given at construction, and passes it to sendRequest. The lambda it
 * passes calls the matching handler. Each handler first tries to read an AuthToken from the
 * response body. It then settles the outcome in a fixed order: transport exception, missing
 * response, unreadable token, server-reported failure, success. Two private getters supply the
 * exceptions for the missing-response and unreadable-token cases.
 */
package auth.mapping

import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.data.AuthToken
import auth.mapping.AuthMappingService.MappingCallback
import auth.mapping.AuthMappingService.RemoveMappingCallback
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.protocol.RestResponse as ApiResponse
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import gamebase.auth.toGamebaseException
import com.pridalio.android.gamebase.protocol.RestRequest as ApiRequest
import org.json.JSONObject
import mapping.AddMappingRequest
import mapping.RemoveMappingRequest
import com.pridalio.android.gamebase.auth.request.AddMappingByProviderRequest

/**
 * Keeps only the socket and the two request stamps; the handlers work on each reply alone and
 * share no mutable state in this class.
 */
class AuthMapping(
    private val mGamebaseWebSocket: GamebaseWebSocket,
    private val serverApiVersion: String,
    private val appId: String
) :
    AuthMappingService {

    /**
     * Sends a non-forced mapping. The boolean given to AddMappingByProviderRequest is false here
     * and true in addMappingForciblyByKey, which also adds the key.
     */
    override fun addMapping(
        userId: String,
        accessToken: String,
        authProviderConfiguration: AuthProviderConfiguration,
        authProviderCredential: Credentials,
        callback: MappingCallback
    ) {
        Logger.d(TAG, "requestAddMapping()")
        ValidationUtil.validateString(userId, "userId")
        ValidationUtil.validateNotNull(authProviderConfiguration, "providerConfiguration")
        ValidationUtil.validateNotNull(authProviderCredential, "providerCredential")
        val request =
            AddMappingByProviderRequest(
                userId,
                accessToken,
                false,
                authProviderConfiguration,
                authProviderCredential,
                serverApiVersion,
                appId
            )
        // The lambda forwards its ApiRequest argument to the handler, but the handler's outcome
        // depends only on response and gbException.
        mGamebaseWebSocket.sendRequest(
            request
        ) { apiRequest: ApiRequest?, response: ApiResponse?, gbException: GamebaseException? ->
            handleAddMappingResponse(
                callback,
                this,
                apiRequest,
                response,
                gbException
            )
        }
    }

    /**
     * Example: a reply with a success status and a body that parses to an AuthToken ends in
     * onSuccess(token). The same body with a failure status ends in onFailure(token, server
     * error). A body that cannot be parsed ends in onFailure(null, parsingException), whatever the
     * status.
     */
    private fun handleAddMappingResponse(
        mappingCallback: MappingCallback,
        auth: AuthMapping,
        request: ApiRequest?,
        response: ApiResponse?,
        gbException: GamebaseException?
    ) {
        // The token is parsed first so that a failure can still hand it to the callback
        var responseAuthToken: AuthToken? = null
        try {
            if (response != null) {
                val body = response.getBody()
                // A null body skips fromJson and leaves the token null, which later selects
                // parsingException.
                responseAuthToken = if (body != null) {
                    val authToken =
                        ValueObject.fromJson(
                            body,
                            AuthToken::class.java
                        )
                    authToken
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Parse errors are only logged at verbose level. The token stays null, and the checks
            // below decide which failure is reported.
            Logger.v(TAG, e.message)
        }
        // A transport exception takes precedence over every other case, and any token that did
        // parse is still passed along with it.
        if (gbException != null) {
            mappingCallback.onFailure(responseAuthToken, gbException)
            return
        }
        // Reached only when both the response and the exception are null; nullResponseException is
        // built fresh for this call.
        if (response == null) {
            mappingCallback.onFailure(null, auth.nullResponseException)
            return
        }
        // Checked before the status, so an unsuccessful reply whose body is not a token reports
        // parsingException rather than the server's own error.
        if (responseAuthToken == null) {
            mappingCallback.onFailure(null, auth.parsingException)
            return
        }
        val isSuccess =
            response.isSuccess
        if (!isSuccess) {
            Logger.v(TAG, "Request addMapping failed (" + response.getBody() + ")")
            // toGamebaseException builds the exception from the response, using this class's
            // domain and the operation name.
            val exception =
                response.toGamebaseException(DOMAIN, "addMapping")
            // A provider account that belongs to another user comes with the ticket that allows
            // the forced mapping; the error carries it for the caller.
            JSONObject(response.getBody()).optJSONObject(ForcingMappingTicket.EXTRA_KEY)?.let {
                exception.putExtra(ForcingMappingTicket.EXTRA_KEY, it.toString())
            }
            mappingCallback.onFailure(responseAuthToken, exception)
            return
        }
        Logger.d(TAG, "Request addMapping successful")
        Logger.i(TAG, "authToken received")
        mappingCallback.onSuccess(responseAuthToken)
    }

    /**
     * Forced mapping from a ticket. userId and the current user's token identify the caller, and
     * the ticket supplies a key, an IdP code and a second access token.
     */
    override fun addMappingForcibly(
        userId: String,
        currentUserAccessToken: String,
        forcingMappingTicket: ForcingMappingTicket,
        callback: MappingCallback
    ) {
        Logger.d(TAG, "requestAddMapping forcibly() - Ticket")
        ValidationUtil.validateString(userId, "userId")
        ValidationUtil.validateString(currentUserAccessToken, "currentUserAccessToken")
        // Each ticket field goes through the same string check as userId. The ticket's access
        // token is checked under the label mappedUserAccessToken.
        ValidationUtil.validateString(forcingMappingTicket.forcingMappingKey, "forcingMappingKey")
        ValidationUtil.validateString(forcingMappingTicket.idPCode, "idPCode")
        ValidationUtil.validateString(forcingMappingTicket.accessToken, "mappedUserAccessToken")
        val request: ApiRequest =
            AddMappingRequest(userId, currentUserAccessToken, forcingMappingTicket, serverApiVersion, appId)
        // Same send-and-dispatch pattern as addMapping, but the reply goes to the ticket handler.
        mGamebaseWebSocket.sendRequest(
            request
        ) { apiRequest: ApiRequest?, response: ApiResponse?, gbException: GamebaseException? ->
            handleAddMappingForciblyResponse(
                callback,
                this,
                apiRequest,
                response,
                gbException
            )
        }
    }

    /**
     * Follows the same decision order as handleAddMappingResponse; its server-failure path uses
     * the operation name addMappingForcibly.
     */
    private fun handleAddMappingForciblyResponse(
        mappingCallback: MappingCallback,
        auth: AuthMapping,
        request: ApiRequest?,
        response: ApiResponse?,
        gbException: GamebaseException?
    ) {
        var responseAuthToken: AuthToken? = null
        try {
            if (response != null) {
                // The body goes to fromJson without a null check of its own. Any exception raised
                // there is caught below and leaves the token null.
                responseAuthToken = ValueObject.fromJson(
                    response.getBody(),
                    AuthToken::class.java
                )
            }
        } catch (e: Exception) {
            Logger.v(TAG, e.message)
        }
        if (gbException != null) {
            mappingCallback.onFailure(responseAuthToken, gbException)
            return
        }
        if (response == null) {
            mappingCallback.onFailure(null, auth.nullResponseException)
            return
        }
        if (responseAuthToken == null) {
            mappingCallback.onFailure(null, auth.parsingException)
            return
        }
        val isSuccess =
            response.isSuccess
        if (!isSuccess) {
            Logger.v(TAG, "Request addMappingForcibly failed (" + response.getBody() + ")")
            val exception =
                response.toGamebaseException(DOMAIN, "addMappingForcibly")
            mappingCallback.onFailure(responseAuthToken, exception)
            return
        }
        Logger.d(TAG, "Request addMappingForcibly successful")
        Logger.i(TAG, "authToken received")
        mappingCallback.onSuccess(responseAuthToken)
    }

    /**
     * Forced mapping by key. Only userId and forcingMappingKey are checked before the request is
     * built with the provider configuration and credential.
     */
    override fun addMappingForciblyByKey(
        userId: String,
        accessToken: String,
        forcingMappingKey: String,
        authProviderConfiguration: AuthProviderConfiguration,
        authProviderCredential: Credentials,
        callback: MappingCallback
    ) {
        Logger.d(TAG, "requestAddMapping forcibly() - Key")
        ValidationUtil.validateString(userId, "userId")
        ValidationUtil.validateString(forcingMappingKey, "forcingMappingKey")
        // The true flag plus forcingMappingKey select the forced form of the same request class
        // that addMapping uses.
        val request =
            AddMappingByProviderRequest(
                userId,
                accessToken,
                true,
                forcingMappingKey,
                authProviderConfiguration,
                authProviderCredential,
                serverApiVersion,
                appId
            )
        mGamebaseWebSocket.sendRequest(
            request
        ) { apiRequest: ApiRequest?, response: ApiResponse?, gbException: GamebaseException? ->
            handleAddMappingByKeyResponse(
                callback,
                this,
                apiRequest,
                response,
                gbException
            )
        }
    }

    /**
     * Matches handleAddMappingResponse in order and results; server failures are named
     * addMappingForcibly.
     */
    private fun handleAddMappingByKeyResponse(
        mappingCallback: MappingCallback,
        auth: AuthMapping,
        request: ApiRequest?,
        response: ApiResponse?,
        gbException: GamebaseException?
    ) {
        var responseAuthToken: AuthToken? = null
        try {
            if (response != null) {
                val body = response.getBody()
                responseAuthToken = if (body != null) {
                    val authToken =
                        ValueObject.fromJson(
                            body,
                            AuthToken::class.java
                        )
                    authToken
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            Logger.v(TAG, e.message)
        }
        if (gbException != null) {
            mappingCallback.onFailure(responseAuthToken, gbException)
            return
        }
        if (response == null) {
            mappingCallback.onFailure(null, auth.nullResponseException)
            return
        }
        if (responseAuthToken == null) {
            mappingCallback.onFailure(null, auth.parsingException)
            return
        }
        val isSuccess =
            response.isSuccess
        if (!isSuccess) {
            Logger.v(TAG, "Request addMappingForcibly failed (" + response.getBody() + ")")
            val exception =
                response.toGamebaseException(DOMAIN, "addMappingForcibly")
            mappingCallback.onFailure(responseAuthToken, exception)
            return
        }
        Logger.d(TAG, "Request addMappingForcibly successful")
        Logger.i(TAG, "authToken received")
        mappingCallback.onSuccess(responseAuthToken)
    }

    /**
     * Removes the mapping for providerName; all three strings are checked before the request is
     * built.
     */
    override fun removeMapping(
        providerName: String,
        userId: String,
        accessToken: String,
        callback: RemoveMappingCallback
    ) {
        Logger.d(TAG, "requestRemoveMapping()")
        ValidationUtil.validateString(providerName, "providerName")
        ValidationUtil.validateString(userId, "userId")
        ValidationUtil.validateString(accessToken, "accessToken")
        val request: ApiRequest = RemoveMappingRequest(providerName, userId, accessToken, serverApiVersion, appId)
        mGamebaseWebSocket.sendRequest(request) { apiRequest, response, gbException ->
            handleRemoveMappingResponse(
                callback,
                this,
                apiRequest,
                response,
                gbException
            )
        }
    }

    /**
     * Success here also needs a body that parses to an AuthToken. A successful status with any
     * other body ends in onFailure(null, parsingException).
     */
    private fun handleRemoveMappingResponse(
        mappingCallback: RemoveMappingCallback,
        auth: AuthMapping,
        request: ApiRequest?,
        response: ApiResponse?,
        gbException: GamebaseException?
    ) {
        var responseAuthToken: AuthToken? = null
        try {
            if (response != null) {
                val body = response.getBody()
                responseAuthToken = if (body != null) {
                    val authToken =
                        ValueObject.fromJson(
                            body,
                            AuthToken::class.java
                        )
                    authToken
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            Logger.v(TAG, e.message)
        }
        if (gbException != null) {
            mappingCallback.onFailure(responseAuthToken, gbException)
            return
        }
        if (response == null) {
            mappingCallback.onFailure(null, auth.nullResponseException)
            return
        }
        if (responseAuthToken == null) {
            mappingCallback.onFailure(null, auth.parsingException)
            return
        }
        val isSuccess =
            response.isSuccess
        if (!isSuccess) {
            Logger.v(TAG, "Request removeMapping failed (" + response.getBody() + ")")
            val exception =
                response.toGamebaseException(DOMAIN, "removeMapping")
            mappingCallback.onFailure(responseAuthToken, exception)
            return
        }
        Logger.d(TAG, "Request removeMapping successful")
        Logger.i(TAG, "authToken received")
        mappingCallback.onSuccess(responseAuthToken)
    }

    /**
     * Computed on every access: each read logs a warning and builds a new exception. It is read
     * only on the failure path that reports it.
     */
    private val nullResponseException: GamebaseException
        private get() {
            Logger.w(TAG, "GamebaseException is null but response is null, too!")
            return GamebaseError.newErrorWithAppendMessage(
                DOMAIN,
                3999,
                "GamebaseException is null but response is null, too!"
            )
        }

    /**
     * Uses the same code 3999 and DOMAIN as nullResponseException, so only the message tells the
     * two cases apart.
     */
    private val parsingException: GamebaseException
        private get() {
            Logger.w(TAG, "authToken parsing failed.")
            return GamebaseError.newErrorWithAppendMessage(DOMAIN, 3999, "authToken parsing failed.")
        }

    /**
     * TAG labels every log line this class writes.
     */
    companion object {
        private const val TAG = "AuthMapping"

        // Error domain reported for mapping failures
        private const val DOMAIN = "com.pridalio.android.gamebase.auth.mapping.AuthMapping"
    }
}
