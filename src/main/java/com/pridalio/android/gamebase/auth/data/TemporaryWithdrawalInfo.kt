/*
 * A requested temporary withdrawal: the time (epoch milliseconds) at which the account is
 * deleted unless the withdrawal is cancelled before.
 */
package com.pridalio.android.gamebase.auth.data

import com.pridalio.android.gamebase.base.ValueObject

class TemporaryWithdrawalInfo : ValueObject() {
    var gracePeriodDate: Long = 0
}
