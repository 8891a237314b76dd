/*
 * Lets ToastIapStore drive a store's IapCallbacks service with Kotlin callbacks. configure hands
 * the current service settings (the user id) to the service before each use.
 */
package app.iap.toast

import android.app.Activity
import core.ApiError
import core.IapCallbacks
import core.IapInvalidProduct
import core.IapProductDetail
import core.IapPurchaseOptions
import core.IapPurchaseRequest
import core.IapReceipt
import core.IapSubscriptionStatus
import environment.ServiceConfig

class IapServiceWrapper(private val service: IapCallbacks) {

    fun configure(config: ServiceConfig) {
        service.setUserId(config.userId)
    }

    fun setSetupCallback(callback: (ApiError) -> Unit) {
        service.setSetupCallback { result -> callback(result) }
    }

    /** Receipts of the purchases still in force. */
    fun queryReceipts(activity: Activity?, options: IapPurchaseOptions, callback: (ApiError, List<IapReceipt>?) -> Unit) {
        service.queryActivatedReceipts(activity, options) { result, receipts -> callback(result, receipts) }
    }

    /** Receipts of the consumables not yet consumed, after owned store purchases are processed. */
    fun queryReceiptsAndInstall(activity: Activity?, options: IapPurchaseOptions, callback: (ApiError, List<IapReceipt>?) -> Unit) {
        service.queryUnconsumedReceipts(activity, options) { result, receipts -> callback(result, receipts) }
    }

    fun queryProductDetails(
        activity: Activity?,
        callback: (ApiError, List<IapProductDetail>?, List<IapInvalidProduct>?) -> Unit,
    ) {
        service.queryProductDetails(activity) { result, details, invalids -> callback(result, details, invalids) }
    }

    fun purchase(activity: Activity, request: IapPurchaseRequest) {
        service.purchase(activity, request)
    }

    fun querySubscriptions(
        activity: Activity?,
        includeExpired: Boolean,
        callback: (ApiError, List<IapSubscriptionStatus>?) -> Unit,
    ) {
        service.querySubscriptionsStatus(activity, includeExpired) { result, statuses -> callback(result, statuses) }
    }

    fun release() {
        service.release()
    }
}
