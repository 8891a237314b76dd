/*
 * Adapts a wrapped in-app purchase service to the IapStore interface for one store code. release()
 * builds the service, and the query and purchase methods reach it through getService(), then map
 * its results into Gamebase purchasable types for the caller's listener. Purchase outcomes arrive
 * asynchronously through serviceCallback and go to whichever PurchaseResultListListener is set at
 * that moment. Only store code "GG" may pass a null activity, and only "GG" is answered for
 * subscriptions; for "ONESTORE", result code 302 starts an install or update prompt. release()
 * must run on the UI thread before any query, because getService() throws until the service
 * exists.
 */
package app.iap.toast

import util.MainThreadExecutor
import util.ThreadChecker
import environment.ServiceConfig
import app.core.ServiceZone
import core.ApiError
import core.IapCallbacks
import core.IapConfig
import core.IapInvalidProduct
import logging2.Logger2 as IapLogger
import core.IapProductDetail
import core.IapPurchaseOptions
import core.IapPurchaseRequest
import core.IapPurchaseResult
import core.IapReceipt
import core.IapSubscriptionStatus
import android.app.Activity
import android.content.Context
import app.iap.ErrorFactory
import app.purchase.PurchaseData
import app.purchase.PurchaseResult
import app.result.OneStoreInstaller
import app.result.OperationResult
import app.result.ResultListener
import com.cynovio.android.iap.IapServices
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus
import com.pridalio.android.gamebase.purchase.toastiap.iap.GbIapServiceNotInitException

class ToastIapStore(
    context: Context,
    val appKey: String,
    private val storeCode: String,
    val serviceZone: String,
) : IapStore {

    private val applicationContext: Context = context.applicationContext
    /**
     * Null until release() creates it and again after dispose(); every access goes through the
     * synchronized getService(), release() or dispose().
     */
    private var service: IapServiceWrapper? = null
    /**
     * Set only by requestPurchase(), so the ONE store install prompt after a purchase uses the
     * activity of the most recent purchase request.
     */
    private var activity: Activity? = null
    /**
     * Read once per callback in notifyPurchaseResults(); while it is null, purchase results are
     * mapped but dropped.
     */
    private var purchaseListener: PurchaseResultListListener? = null
    /**
     * Handed to the service config in release(), so every asynchronous purchase outcome from the
     * service is routed through notifyPurchaseResults().
     */
    private val serviceCallback = IapCallbacks.IapResultCallback { results ->
        notifyPurchaseResults(storeCode, results)
    }

    private var initialized: Boolean = false

    override fun getStoreCode(): String = storeCode

    @Throws(GbIapServiceNotInitException::class)
    override fun queryProducts(
        activity: Activity?,
        config: PurchasableConfiguration,
        receiptListener: PurchaseReceiptsListener
    ) {
        // "GG" skips both checks and queries even with a null activity; other stores need
        // all-stores mode and a non-null activity, and their errors are posted to the main thread
        // instead of being returned inline.
        when {
            "GG".equals(storeCode, ignoreCase = true) -> {

            }

            !config.isAllStores -> {
                MainThreadExecutor.post { notifyStoreUnsupported(receiptListener) }
                return
            }

            activity == null -> {
                val error = ErrorFactory.iapError("Activity cannot be null.")
                MainThreadExecutor.post {
                    notifyFailure(receiptListener, error)
                }
                return
            }

            else -> {

            }
        }

        val options = IapPurchaseOptions.builder().allStores(config.isAllStores).build()
        val service = getService()


        // Throws GbIapServiceNotInitException from getService() above, before any listener call,
        // if release() has not run.
        service.queryReceipts(activity, options) { result, receipts ->
            notifyReceipts(receiptListener, result, receipts)
        }
    }

    /**
     * Wraps every raw result in a PurchaseResult, with a mapped receipt only when one exists, so
     * the listener receives one entry per service result and in the same order.
     */
    private fun notifyPurchaseResults(storeCode: String, results: List<IapPurchaseResult>) {
        var pendingInstall = false
        val iapPurchases = ArrayList<PurchaseResult>()
        for (result in results) {
            val purchasableReceipt: PurchasableReceipt? = if (result.hasReceipt()) {
                result.receipt?.let { toPurchasableReceipt(it) }
            } else {
                null
            }
            iapPurchases.add(PurchaseResult(result, purchasableReceipt))

            // A single 302 anywhere in the batch is enough; for example, results with codes 0, 302
            // and 0 still give one install prompt.
            if (result.code == 302) {
                pendingInstall = true
            }
        }

        if ("ONESTORE" == storeCode && pendingInstall) {
            val act = activity
            // A finishing activity cannot host the installer, so the prompt is skipped, but the
            // results below are still delivered.
            if (act != null && !act.isFinishing) {
                OneStoreInstaller.install(act, object : ResultListener {
                    override fun onResult(result: OperationResult) {
                        IapLogger.debug(
                            "GbIapModuleImpl",
                            "Install Result : " + result.message
                        )
                    }
                })
            }
        }

        val listener = purchaseListener
        if (listener != null) {
            listener.onPurchaseResults(storeCode, iapPurchases)
        }
    }

    private fun isActivityMissing(activity: Activity?): Boolean {
        // True only for a null activity on a store other than "GG", matching the exemption in
        // queryProducts().
        return activity == null && !"GG".equals(storeCode, ignoreCase = true)
    }

    private fun logSetupResult(result: ApiError) {
        if (result.isSuccess) {
            IapLogger.info(
                "GbIapModuleImpl",
                String.format(
                    "In-app purchase service setup process successful (%s).",
                    storeCode
                )
            )
        } else {
            IapLogger.error(
                "GbIapModuleImpl",
                String.format(
                    "Failed to setup in-app purchase service (%s): %s",
                    storeCode,
                    result.message
                )
            )
        }
    }

    private fun notifyProductDetails(
        listener: ProductDetailsListener,
        activity: Activity?,
        result: ApiError,
        productDetails: List<IapProductDetail>?,
        invalidProducts: List<IapInvalidProduct>?,
    ) {
        // On failure both lists stay null rather than empty, and a null input list also gives
        // null, so listeners must separate "no data" from "empty result".
        var detailsList: ArrayList<PurchasableItem>? = null
        var invalidsList: ArrayList<PurchasableItem>? = null
        if (result.isSuccess) {
            if (productDetails != null) {
                detailsList = ArrayList<PurchasableItem>()
                for (detail in productDetails) {
                    // Items that the mapper returns as null are dropped silently, so the delivered
                    // list can be shorter than the service's.
                    val item = toPurchasableItemDetails(detail)
                    if (item != null) {
                        detailsList.add(item)
                    }
                }
            }

            if (invalidProducts != null) {
                invalidsList = ArrayList<PurchasableItem>()
                for (invalidItem in invalidProducts) {
                    val item = toPurchasableItem(invalidItem)
                    if (item != null) {
                        invalidsList.add(item)
                    }
                }
            }
        }

        listener.onProductDetails(storeCode, result, detailsList, invalidsList)
        // The listener is called first, so it sees the result even when an install prompt follows.
        promptOneStoreInstall(activity, result)
    }

    private fun notifyStoreUnsupported(listener: PurchaseReceiptsListener) {
        val error = ErrorFactory.notSupportedError(
            "Subscription products are currently supported by Google Play Store only."
        )
        listener.onReceipts(storeCode, error, null)
    }

    private fun notifyFailure(listener: PurchaseReceiptsListener, error: ApiError) {
        listener.onReceipts(storeCode, error, null)
    }

    private fun notifyReceipts(
        listener: PurchaseReceiptsListener,
        result: ApiError,
        receipts: List<IapReceipt>?,
    ) {
        // Same mapping as notifyReceiptsAndInstall() but without the install prompt; mapped nulls
        // are dropped, and failure gives a null list.
        var purchases: ArrayList<PurchasableReceipt>? = null
        if (result.isSuccess && receipts != null) {
            purchases = ArrayList<PurchasableReceipt>()
            for (receipt in receipts) {
                val iapPurchase = toPurchasableReceipt(receipt)
                if (iapPurchase != null) {
                    purchases.add(iapPurchase)
                }
            }
        }

        listener.onReceipts(storeCode, result, purchases)
    }

    private fun notifyReceiptsAndInstall(
        listener: PurchaseReceiptsListener,
        activity: Activity?,
        result: ApiError,
        receipts: List<IapReceipt>?,
    ) {
        var purchases: ArrayList<PurchasableReceipt>? = null
        if (result.isSuccess && receipts != null) {
            purchases = ArrayList<PurchasableReceipt>()
            for (receipt in receipts) {
                val iapPurchase = toPurchasableReceipt(receipt)
                if (iapPurchase != null) {
                    purchases.add(iapPurchase)
                }
            }
        }

        listener.onReceipts(storeCode, result, purchases)
        promptOneStoreInstall(activity, result)
    }

    private fun notifySubscriptionUnsupported(listener: SubscriptionStatusListener) {
        val error = ErrorFactory.notSupportedError(
            "Subscription products are currently supported by Google Play Store only."
        )
        listener.onSubscriptionStatuses(storeCode, error, null)
    }

    private fun notifySubscriptionStatuses(
        listener: SubscriptionStatusListener,
        result: ApiError,
        statuses: List<IapSubscriptionStatus>?,
    ) {
        var statusList: ArrayList<PurchasableSubscriptionStatus>? = null
        if (result.isSuccess && statuses != null) {
            statusList = ArrayList<PurchasableSubscriptionStatus>()
            for (status in statuses) {
                val subscriptionStatus = toSubscriptionStatus(status)
                if (subscriptionStatus != null) {
                    statusList.add(subscriptionStatus)
                }
            }
        }

        listener.onSubscriptionStatuses(storeCode, result, statusList)
    }

    // ONE store needs an update or install when the result code is 302.
    private fun promptOneStoreInstall(activity: Activity?, result: ApiError) {
        // The prompt needs all three conditions: a 302 from a store other than "ONESTORE", or with
        // a null activity, is only passed on to the listener.
        if ("ONESTORE" == storeCode &&
            result.code == 302 &&
            activity != null
        ) {
            OneStoreInstaller.install(activity, object : ResultListener {
                override fun onResult(result: OperationResult) {
                    IapLogger.debug(
                        "GbIapModuleImpl",
                        "Install Result : " + result.message
                    )
                }
            })
        }
    }

    @Synchronized
    @Throws(GbIapServiceNotInitException::class)
    fun getService(): IapServiceWrapper {
        // Synchronized so a concurrent dispose() cannot null the service between this check and
        // its return.
        val current = service
        if (current == null) {
            throw GbIapServiceNotInitException(
                "The IapService is not valid. You must activate the service by calling GbIapModule.initialize()."
            )
        }
        // The current service config is reapplied on every access, so later config changes reach
        // the service before each query or purchase.
        current.configure(ServiceConfig.current())
        return current
    }

    @Synchronized
    override fun release() {
        IapLogger.debug(
            "GbIapModuleImpl",
            String.format("Initialize the TOAST In-app purchase service (%s).", storeCode)
        )
        // Although named release(), this creates the service; a second call without dispose() in
        // between throws IllegalStateException.
        ThreadChecker.checkMainThread("ToastIapModule#initialize() method should be called from the UI thread")

        if (service != null) {
            throw IllegalStateException("_service is already created.")
        }

        val created = IapServiceWrapper(
            IapServices.newService(
                IapConfig.builder(applicationContext)
                    .appKey(appKey)
                    .storeCode(storeCode)
                    .serviceZone(resolveEnvironment(serviceZone))
                    .callback(serviceCallback)
                    .build()
            )
        )

        // The setup callback is attached before the service is published to the field, so later
        // callers of getService() never see a service without it.
        created.configure(ServiceConfig.current())
        // Prepare to set a callback handler to processing after the setup process.
        created.setSetupCallback { result ->
            logSetupResult(result)
        }

        service = created
        initialized = true
    }

    @Synchronized
    override fun isInitialized(): Boolean {
        return initialized
    }

    private fun resolveEnvironment(serviceZone: String): ServiceZone {
        // Matching is exact and case-sensitive, so "Alpha" or an empty string selects REAL.
        return when (serviceZone) {
            "alpha" -> ServiceZone.ALPHA
            "beta" -> ServiceZone.BETA
            "real" -> ServiceZone.REAL
            else -> ServiceZone.REAL // 기본값 설정
        }
    }

    @Throws(GbIapServiceNotInitException::class)
    override fun queryProductDetails(
        activity: Activity?,
        config: PurchasableConfiguration,
        receiptListener: PurchaseReceiptsListener
    ) {
        // Unlike queryProducts(), this error goes to the listener synchronously on the calling
        // thread.
        if (isActivityMissing(activity)) {
            val error = ErrorFactory.iapError("Activity cannot be null.")
            receiptListener.onReceipts(storeCode, error, null)
            return
        }

        val options = IapPurchaseOptions
            .builder()
            .allStores(config.isAllStores)
            .build()
        val service = getService()

        // Its callback goes through notifyReceiptsAndInstall(), so a 302 result from ONE store
        // also starts the install prompt.
        service.queryReceiptsAndInstall(activity, options) { result, receipts ->
            notifyReceiptsAndInstall(receiptListener, activity, result, receipts)
        }
    }

    @Throws(GbIapServiceNotInitException::class)
    override fun queryItems(activity: Activity?, listener: ProductDetailsListener) {
        if (isActivityMissing(activity)) {
            val error = ErrorFactory.iapError("Activity cannot be null.")
            listener.onProductDetails(storeCode, error, null, null)
            return
        }

        val service = getService()
        // Valid products and invalid products come back together and are mapped into separate
        // lists in notifyProductDetails().
        service.queryProductDetails(activity) { result, productDetails, invalidProducts ->
            notifyProductDetails(listener, activity, result, productDetails, invalidProducts)
        }
    }

    @Synchronized
    override fun dispose() {
        IapLogger.debug(
            "GbIapModuleImpl",
            String.format("Dispose the In-app purchase service. (%s).", storeCode)
        )
        // The listener is cleared first, so purchase results that arrive while the service shuts
        // down are dropped rather than delivered.
        ThreadChecker.checkMainThread("GbIapModule#dispose() method should be called from the UI thread")

        purchaseListener = null
        // Check that the service exists
        if (service != null) {
            // Release the service resources
            service!!.release()
        }

        // Release the service instance
        if (service != null) {
            // After this, getService() throws until release() creates a new service.
            service = null
        }
    }

    override fun setPurchaseListener(listener: PurchaseResultListListener) {
        purchaseListener = listener
    }

    @Throws(GbIapServiceNotInitException::class)
    override fun requestPurchase(activity: Activity, data: PurchaseData) {
        // Stored before the purchase starts, so notifyPurchaseResults() can use this activity when
        // a later 302 needs an install prompt.
        this.activity = activity
        val builder = IapPurchaseRequest
            .builder()
            .productId(data.productId)
            .extra("gamebasePayload", data.gamebasePayload)
            .developerPayload(data.developerPayload)

        val service = getService()
        service.purchase(activity, builder.build())
    }

    @Throws(GbIapServiceNotInitException::class)
    override fun queryPurchases(
        activity: Activity?,
        includeExpiredSubscriptions: Boolean,
        listener: SubscriptionStatusListener
    ) {
        // Every store other than "GG" gets the not-supported error, posted to the main thread, and
        // the service is never touched.
        if (!"GG".equals(storeCode, ignoreCase = true)) {
            MainThreadExecutor.post { notifySubscriptionUnsupported(listener) }
            return
        }

        val service = getService()
        service.querySubscriptions(activity, includeExpiredSubscriptions) { result, statuses ->
            notifySubscriptionStatuses(listener, result, statuses)
        }
    }
}
