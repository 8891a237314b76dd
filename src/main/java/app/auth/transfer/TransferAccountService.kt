/*
 * Declares the transfer-account operations, and each one reports its outcome through one of the
 * callback interfaces nested below instead of returning a value. Query, renew and issue resolve to
 * a TransferAccountInfo, and linking through IdP login resolves to an AuthToken.
 * TransferAccountImpl in this package implements the interface: it sends a request over a
 * GamebaseWebSocket and routes the reply to either onSuccess or onFailure.
 */
package app.auth.transfer

import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials

internal interface TransferAccountService {
    // 전환 어카운트 여부와 상태 출력
    fun queryTransferAccount2(userId: String, accessToken: String?, callback: QueryTransferAccountCallback)

    // 전환 어카운트 연동
    fun requestTransferAccountWithIdpLogin2(accountId: String?,
                                            accountPassword: String?,
                                            configuration: AuthProviderConfiguration,
                                            credential: Credentials,
                                            callback: TransferAccountWithIdpLoginCallback)

    // 전환 어카운트 정보 재발급
    fun renewTransferAccount2(userId: String,
                              accessToken: String?,
                              configuration: TransferAccountRenewConfiguration,
                              callback: RenewTransferAccountCallback)

    // 전환 어카운트 최초 발급
    fun issueTransferAccount2(userId: String, accessToken: String?, callback: IssueTransferAccountCallback)

    /**
     * onFailure carries a nullable payload next to the exception, but TransferAccountImpl always
     * passes null there, so the exception is the only failure detail callers receive.
     */
    interface QueryTransferAccountCallback {
        fun onSuccess(transferAccountInfo: TransferAccountInfo)
        fun onFailure(transferAccountInfo: TransferAccountInfo?, exception: GamebaseException)
    }

    interface TransferAccountWithIdpLoginCallback {
        fun onSuccess(authToken: AuthToken)
        fun onFailure(authToken: AuthToken?, exception: GamebaseException)
    }

    /**
     * Renew failures include passwords rejected locally before any request is sent, as well as
     * errors that come back in the response.
     */
    interface RenewTransferAccountCallback {
        fun onSuccess(transferAccountInfo: TransferAccountInfo)
        fun onFailure(transferAccountInfo: TransferAccountInfo?, exception: GamebaseException)
    }

    interface IssueTransferAccountCallback {
        fun onSuccess(transferAccountInfo: TransferAccountInfo)
        fun onFailure(transferAccountInfo: TransferAccountInfo?, exception: GamebaseException)
    }
}
