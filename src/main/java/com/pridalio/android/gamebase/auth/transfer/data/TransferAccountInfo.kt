/*
 * A transfer account: the id and password with which another device logs in to this account,
 * and when it expires (epoch milliseconds). The password is only given at issue and renewal.
 */
package com.pridalio.android.gamebase.auth.transfer.data

import com.pridalio.android.gamebase.base.ValueObject

class TransferAccountInfo : ValueObject() {
    var accountId: String? = null
    var accountPassword: String? = null
    var expirationDate: Long = 0
}
