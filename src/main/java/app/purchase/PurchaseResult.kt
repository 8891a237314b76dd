/*
 * ApiError that also carries the purchase receipt, if any; the secondary constructor copies code,
 * message and cause from an existing ApiError.
 */
package app.purchase

import core.ApiError
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt

class PurchaseResult(code: Int, message: String, cause: Throwable?, val purchase: PurchasableReceipt?) : ApiError(code, message, cause) {
    constructor(result: ApiError, purchase: PurchasableReceipt?)
        : this(result.code, result.message, result.cause, purchase);
}
