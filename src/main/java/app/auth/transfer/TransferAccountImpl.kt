/*
 * Sends transfer-account requests over a GamebaseWebSocket and turns each reply into a call on the
 * caller's callback. Every public method builds a request object from its arguments plus the
 * serverApiVersion and appId given to the constructor. It passes that object to
 * gamebaseWebSocket.sendRequest and forwards the lambda's three arguments to a private response handler.
 * Each handler runs the same chain: first a non-null exception, then a null response, then
 * apiResponse.isSuccess choosing between decoding the payload and converting the response to a
 * GamebaseException. Only renewTransferAccount2 checks input before sending, and it rejects
 * passwords that fail isAccountPasswordValid without building a request.
 */
package app.auth.transfer

import app.auth.transfer.TransferAccountService.IssueTransferAccountCallback
import app.auth.transfer.TransferAccountService.QueryTransferAccountCallback
import app.auth.transfer.TransferAccountService.RenewTransferAccountCallback
import app.auth.transfer.TransferAccountService.TransferAccountWithIdpLoginCallback
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.request.TransferAccountWithIdPLoginRequest
import com.pridalio.android.gamebase.auth.transfer.data.RenewalModeType
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import gamebase.auth.toGamebaseException
import transferrequest.IssueTransferAccountRequest
import transferrequest.QueryTransferAccountRequest
import transferrequest.RenewTransferAccountRequest

import java.util.regex.Pattern

/**
 * Holds no mutable state; serverApiVersion and appId are fixed per instance and passed into every
 * request, so one instance always targets one app and API version.
 */
internal class TransferAccountImpl(
    mGamebaseWebSocket: GamebaseWebSocket,
    private val serverApiVersion: String,
    private val appId: String
) : TransferAccountService {

    /**
     * Keeps the constructor's socket under a second name, and all four operations send through
     * this single instance.
     */
    private val gamebaseWebSocket: GamebaseWebSocket = mGamebaseWebSocket

    /**
     * Sends the query without validating its inputs; a null accessToken goes to
     * QueryTransferAccountRequest as given.
     */
    override fun queryTransferAccount2(
        userId: String,
        accessToken: String?,
        callback: QueryTransferAccountCallback
    ) {
        Logger.d(TAG, "queryTransferAccount()")

        val request = QueryTransferAccountRequest(
            userId, accessToken,
            serverApiVersion, appId
        )

        // Whatever gamebaseWebSocket.sendRequest hands to the lambda is forwarded unchanged, so every
        // outcome decision lives in onQueryTransferAccountResponse. this@TransferAccountImpl names
        // the outer instance, which the handler uses only to build the null-response error.
        gamebaseWebSocket.sendRequest(request) { apiRequest, apiResponse, e ->
            onQueryTransferAccountResponse(
                callback,
                this@TransferAccountImpl,
                apiRequest,
                apiResponse,
                e
            )
        }
    }

    /**
     * Unlike renewTransferAccount2, nothing here checks accountPassword against PasswordPatterns.
     * accountId and accountPassword may be null and reach the request as given, alongside
     * configuration and credential.
     */
    override fun requestTransferAccountWithIdpLogin2(
        accountId: String?,
        accountPassword: String?,
        configuration: AuthProviderConfiguration,
        credential: Credentials,
        callback: TransferAccountWithIdpLoginCallback
    ) {
        Logger.d(TAG, "requestTransferAccountWithIdpLogin()")

        val request = TransferAccountWithIdPLoginRequest(
            accountId, accountPassword, configuration, credential,
            serverApiVersion, appId
        )

        gamebaseWebSocket.sendRequest(request) { apiRequest, apiResponse, e ->
            onTransferAccountWithIdpLoginResponse(
                callback,
                this@TransferAccountImpl,
                apiRequest,
                apiResponse,
                e
            )
        }
    }

    override fun renewTransferAccount2(
        userId: String,
        accessToken: String?,
        configuration: TransferAccountRenewConfiguration,
        callback: RenewTransferAccountCallback
    ) {
        // These values are read only to fill RenewTransferAccountRequest; validation rereads
        // configuration itself.
        val renewalModeType = configuration.renewalModeType
        val renewalTargetType = configuration.renewalTargetType
        val accountId = configuration.accountId
        val accountPassword = configuration.accountPassword

        Logger.d(TAG, "renewTransferAccount()")

        // Validation runs before any request is built, so an invalid password fails right here
        // with error code 3 and null info, and nothing is sent. Example: mode AUTO with a null
        // password passes, while any other mode with a null password, or a password containing a
        // space, fails.
        if (!isAccountPasswordValid(configuration)) {
            callback.onFailure(
                null,
                GamebaseError.newErrorWithAppendMessage(
                    DOMAIN, 3,
                    "The Account Password should be alphabet or number or one of the !@#\$%^&*()_+-=~."
                )
            )
            // Returning here keeps the request from being sent after onFailure, so the caller
            // never gets both a local rejection and a server reply.
            return
        }

        val request = RenewTransferAccountRequest(
            userId,
            accessToken,
            renewalModeType,
            renewalTargetType,
            accountId,
            accountPassword,
            serverApiVersion,
            appId
        )

        gamebaseWebSocket.sendRequest(request) { apiRequest, apiResponse, e ->
            onRenewTransferAccountResponse(
                callback,
                this@TransferAccountImpl,
                apiRequest,
                apiResponse,
                e
            )
        }
    }

    /**
     * Follows the same flow as queryTransferAccount2, but with IssueTransferAccountRequest and no
     * local checks; replies go to onIssueTransferAccountResponse.
     */
    override fun issueTransferAccount2(
        userId: String,
        accessToken: String?,
        callback: IssueTransferAccountCallback
    ) {
        Logger.d(TAG, "issueTransferAccount()")

        val request = IssueTransferAccountRequest(
            userId,
            accessToken,
            serverApiVersion,
            appId
        )

        gamebaseWebSocket.sendRequest(request) { apiRequest, apiResponse, e ->
            onIssueTransferAccountResponse(
                callback,
                this@TransferAccountImpl,
                apiRequest,
                apiResponse,
                e
            )
        }
    }

    /**
     * Each path calls exactly one callback method, except when onSuccess itself throws. A non-null
     * exception is forwarded as is, and any response is ignored. A null response becomes
     * createNullResponseError. Otherwise apiResponse.isSuccess picks between decoding the payload and
     * apiResponse.toGamebaseException. The first onFailure argument is always null.
     */
    private fun onQueryTransferAccountResponse(
        callback: QueryTransferAccountCallback,
        impl: TransferAccountImpl,
        apiRequest: RestRequest?,
        apiResponse: RestResponse?,
        exception: GamebaseException?
    ) {
        // 1. exception 처리
        if (exception != null) {
            Logger.d(TAG, "queryTransferAccount failed($exception).")
            callback.onFailure(null, exception)
            return
        }

        // 2. apiResponse null 처리
        if (apiResponse == null) {
            Logger.d(TAG, "queryTransferAccount failed. response is null")
            callback.onFailure(null, impl.createNullResponseError())
            return
        }

        // 3. apiResponse 응답과 data 성공하면
        if (apiResponse.isSuccess) {
            try {
                // The response body is handed to ValueObject.fromJson with TransferAccountInfo's
                // class. Any exception raised there, or inside onSuccess, lands in the catch and
                // becomes error code 4 carrying the cause. A throwing onSuccess is therefore
                // followed by an onFailure call.
                val value = ValueObject.fromJson(
                    apiResponse.getBody(),
                    TransferAccountInfo::class.java
                )
                callback.onSuccess(value!!)
            } catch (e: Exception) {
                Logger.e(TAG, "An exception occur when try to askTransferAccount : " + e.message)
                callback.onFailure(
                    null,
                    GamebaseError.newError(DOMAIN, 4, e)
                )
            }
        } else {
            // The log line records apiResponse.getBody() at verbose level only. The reported error comes
            // from toGamebaseException, tagged with the operation name getTransferAccount.
            Logger.v(
                TAG, "Request queryTransferAccount failed " +
                        "(" + apiResponse.getBody() + ")"
            )
            callback.onFailure(
                null, apiResponse.toGamebaseException(
                DOMAIN, "getTransferAccount"
            ))
        }
    }

    /**
     * Uses the same exception, null, isSuccess order as onQueryTransferAccountResponse, but succeeds
     * with an AuthToken instead of a TransferAccountInfo.
     */
    private fun onTransferAccountWithIdpLoginResponse(
        callback: TransferAccountWithIdpLoginCallback,
        impl: TransferAccountImpl,
        apiRequest: RestRequest?,
        apiResponse: RestResponse?,
        exception: GamebaseException?
    ) {
        // 1. exception 처리
        if (exception != null) {
            Logger.d(TAG, "requestTransferAccountWithIdpLogin failed($exception).")
            callback.onFailure(null, exception)
            return
        }

        // 2. response null 처리
        if (apiResponse == null) {
            Logger.d(TAG, "requestTransferAccountWithIdpLogin failed. response is null")
            callback.onFailure(null, impl.createNullResponseError())
            return
        }

        // 3. response 성공
        if (apiResponse.isSuccess) {
            try {
                val authToken: AuthToken?

                    authToken = ValueObject.fromJson(
                        apiResponse.getBody(),
                        AuthToken::class.java
                    )

                // A null token is reported as error code 8999 instead of being passed to
                // onSuccess, whose parameter is non-null. The return keeps onSuccess from also
                // running.
                if (authToken == null) {
                    val exception = GamebaseError.newErrorWithAppendMessage(
                        DOMAIN, 8999, "authToken is null"
                    )
                    callback.onFailure(null, exception)
                    return
                }

                callback.onSuccess(authToken)
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "An exception occurred from requestTransferAccountWithIdpLogin : " + e.message
                )
                val exception =
                    GamebaseError.newError(DOMAIN, 4, e)
                callback.onFailure(null, exception)
            }
        } else {
            Logger.v(
                TAG, "requestTransferAccountWithIdpLogin failed." +
                        "(" + apiResponse.getBody() + ")."
            )
            // The operation name given to toGamebaseException here is transferAccountWithIdPLogin.
            callback.onFailure(
                null, apiResponse.toGamebaseException(
                DOMAIN, "transferAccountWithIdPLogin"
            ))
        }
    }

    /**
     * Same shape as onQueryTransferAccountResponse; only the log text and the toGamebaseException
     * operation name, renewTransferAccount, differ.
     */
    private fun onRenewTransferAccountResponse(
        callback: RenewTransferAccountCallback,
        impl: TransferAccountImpl,
        apiRequest: RestRequest?,
        apiResponse: RestResponse?,
        exception: GamebaseException?
    ) {
        // 1. exception 처리
        if (exception != null) {
            Logger.d(TAG, "renewTransferAccount failed($exception).")
            callback.onFailure(null, exception)
            return
        }

        // 2. response null 처리
        if (apiResponse == null) {
            Logger.d(TAG, "renewTransferAccount failed. response is null")
            callback.onFailure(null, impl.createNullResponseError())
            return
        }

        // 3. response 성공
        if (apiResponse.isSuccess) {
            try {
                val value = ValueObject.fromJson(
                    apiResponse.getBody(),
                    TransferAccountInfo::class.java
                )
                callback.onSuccess(value!!)
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "An exception occurred from renewTransferAccount : " + e.message
                )
                callback.onFailure(
                    null,
                    GamebaseError.newError(DOMAIN, 4, e)
                )
            }
        } else {
            Logger.v(
                TAG, "renewTransferAccount failed." +
                        "(" + apiResponse.getBody() + ")."
            )
            callback.onFailure(
                null, apiResponse.toGamebaseException(
                DOMAIN, "renewTransferAccount"
            ))
        }
    }

    /**
     * Same shape again for issuance. An exception while decoding or in onSuccess maps to code 4,
     * and a response where isSuccess is false maps to toGamebaseException with the name
     * issueTransferAccount.
     */
    private fun onIssueTransferAccountResponse(
        callback: IssueTransferAccountCallback,
        impl: TransferAccountImpl,
        apiRequest: RestRequest?,
        apiResponse: RestResponse?,
        exception: GamebaseException?
    ) {
        // 1. exception 처리
        if (exception != null) {
            Logger.d(TAG, "issueTransferAccount failed($exception).")
            callback.onFailure(null, exception)
            return
        }

        // 2. response null 처리
        if (apiResponse == null) {
            Logger.d(TAG, "issueTransferAccount failed. response is null")
            callback.onFailure(null, impl.createNullResponseError())
            return
        }

        // 3. response 성공
        if (apiResponse.isSuccess) {
            try {
                val value = ValueObject.fromJson(apiResponse.getBody(), TransferAccountInfo::class.java)
                callback.onSuccess(value!!)
            } catch (e: Exception) {
                Logger.e(TAG, "An exception occur when try to issueTransferAccount : " + e.message)
                callback.onFailure(null, GamebaseError.newError(DOMAIN, 4, e))
            }
        } else {
            Logger.v(TAG, "Request issueTransferAccount failed (" + apiResponse.getBody() + ")")
            callback.onFailure(null, apiResponse.toGamebaseException(
                DOMAIN, "issueTransferAccount"
            ))
        }
    }

    /**
     * All four handlers share this for a null apiResponse: code 3999 under DOMAIN, with the
     * appended message response null.
     */
    private fun createNullResponseError(): GamebaseException {
        return GamebaseError.newErrorWithAppendMessage(
            DOMAIN,
            3999,
            "response null"
        )
    }

    // A missing password is accepted only when the server generates it (AUTO mode).
    fun isAccountPasswordValid(config: TransferAccountRenewConfiguration): Boolean {
        // Only the pair of a null password and AUTO short-circuits to true. A null password in any
        // other mode falls through and fails in matchesPasswordPattern, and a non-null password is
        // pattern-checked even in AUTO mode.
        if (config.accountPassword == null && config.renewalModeType == RenewalModeType.AUTO) {
            return true
        }

        return matchesPasswordPattern(config.accountPassword)
    }

    /**
     * Returns true only when every character of the string belongs to PASSWORD_PATTERN's class,
     * because matches() must cover the whole input. Examples: "abc123!" gives true, "abc 123"
     * gives false because of the space, "" gives true because the class is repeated with *, and
     * null gives false.
     */
    fun matchesPasswordPattern(password: String?): Boolean {
        val pattern = Pattern.compile(PasswordPatterns.PASSWORD_PATTERN)

        if (password == null) {
            return false
        }
        return pattern.matcher(password).matches()
    }

    /**
     * TAG labels every Logger call in this class, and DOMAIN is the domain for every GamebaseError
     * and toGamebaseException result it produces.
     */
    private companion object {
        const val TAG = "AuthTransfer"
        const val DOMAIN = "com.pridalio.android.gamebase.auth.transfer.AuthTransfer"
    }
}
