/*
 * How to renew a transfer account: the server makes the new password (and id) itself (AUTO), or
 * the user gives them (MANUAL).
 */
package com.pridalio.android.gamebase.auth.transfer.data

import com.pridalio.android.gamebase.base.ValueObject

/**
 * MANUAL uses the values the caller passes in accountId and accountPassword, while AUTO leaves
 * both null.
 */
enum class RenewalModeType { MANUAL, AUTO }

enum class RenewalTargetType { PASSWORD, ID_PASSWORD }

/**
 * The constructor is private, so an instance comes only from the three factories, and each one
 * pairs mode, target and fields: MANUAL with PASSWORD carries only a password, MANUAL with
 * ID_PASSWORD carries both, and AUTO carries neither.
 */
class TransferAccountRenewConfiguration private constructor(
    val renewalModeType: RenewalModeType,
    val renewalTargetType: RenewalTargetType,
    val accountId: String?,
    val accountPassword: String?
) : ValueObject() {
    companion object {
        @JvmStatic
        fun newManualRenewConfiguration(accountPassword: String?) =
            TransferAccountRenewConfiguration(RenewalModeType.MANUAL, RenewalTargetType.PASSWORD, null, accountPassword)

        @JvmStatic
        fun newManualRenewConfiguration(accountId: String?, accountPassword: String?) =
            TransferAccountRenewConfiguration(RenewalModeType.MANUAL, RenewalTargetType.ID_PASSWORD, accountId, accountPassword)

        /**
         * Only the AUTO factory takes the target as an argument; for MANUAL the target follows
         * from which overload is called.
         */
        @JvmStatic
        fun newAutoRenewConfiguration(renewalTargetType: RenewalTargetType) =
            TransferAccountRenewConfiguration(RenewalModeType.AUTO, renewalTargetType, null, null)
    }
}
