/*
 * Runs one purchase at a time across a set of stores built from the configuration, and sends each
 * store's results back to the right listener. initialize must run before any store call. It
 * disposes the previous stores, may force the billing server URL, builds the modules, and attaches
 * purchaseResultCallback to every store on the main thread. purchase records the pending request.
 * onPurchaseResults then matches one result in a batch to that request and hands the rest to the
 * update listener.
 */
package app.iap

import util.MainThreadExecutor
import android.app.Activity
import app.purchase.PurchaseData
import app.purchase.PurchaseResult
import app.iap.toast.IapModules
import app.iap.toast.IapStore
import app.iap.toast.PurchaseReceiptListener
import app.iap.toast.PurchaseResultListListener
import app.iap.toast.PurchaseResultListener
import app.iap.toast.PurchaseReceiptsListener
import app.iap.toast.ProductDetailsListener
import app.iap.toast.SubscriptionStatusListener
import com.cynovio.android.iap.mobill.MobillConfig
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.purchase.GamebaseToastIapConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.reportFunctionError
import com.pridalio.android.gamebase.purchase.toastiap.iap.GbIapInProgressException
import com.pridalio.android.gamebase.purchase.toastiap.iap.GbIapServiceNotInitException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Routes in-app purchase requests to the store services of the configured IAP modules.
 */
object IapDelegate {

    /**
     * This is null until initialize runs. While it is null, every store lookup fails with
     * IllegalStateException from check.
     */
    private var service: IapModules? = null
    private var initialized: Boolean = false

    private val lock = Any()
    /**
     * purchase sets this flag, and it is cleared only after a result reaches purchaseListener. A
     * second purchase before then throws GbIapInProgressException.
     */
    private val purchaseInProgress = AtomicBoolean(false)

    private var purchaseListener: PurchaseReceiptListener? = null
    private var updateListener: PurchaseResultListener? = null

    /**
     * These fields describe the outstanding request. Each batch of results is compared against
     * them, and both are reset to null once the request is answered.
     */
    private var pendingStoreCode: String? = null
    private var pendingDeveloperPayload: String? = null

    /**
     * A single shared instance is attached to every store, so each store's results reach
     * onPurchaseResults tagged with their store code.
     */
    private val purchaseResultCallback = PurchaseResultListListener { storeCode, purchaseResultList ->
        onPurchaseResults(storeCode, purchaseResultList)
    }

    @Synchronized
    fun initialize(config: GamebaseToastIapConfiguration) {
        // Dispose the stores of the previous service, if any.
        service?.let { oldService ->
            try {
                // Runs disposal on the main thread and blocks until every old store is disposed,
                // so those stores are gone before the new service starts.
                disposeAsync(oldService)
            } catch (ignored: InterruptedException) {
                ignored.printStackTrace()
            }
        }

        // Force forcedUrl
        if (shouldForceServerUrl(config)) {
            try {
                // A failure here is wrapped in a GamebaseException and passed to
                // reportFunctionError. Initialization then continues without the forced URL.
                MobillConfig.setForcedUrl(config.serverUrl)
            } catch (e: Exception) {
                val errorMessage = "Exception when calling MobillConfig.setForcedUrl(\"${config.serverUrl}\")"
                val gamebaseException = GamebaseException(
                    "com.pridalio.android.gamebase.purchase.toastiap.iap.GbIapDelegate",
                    -1,
                    errorMessage,
                    e
                )
                reportFunctionError(
                    "MobillConfig.setForcedUrl",
                    gamebaseException.message,
                    gamebaseException,
                )
            }
        }

        service = IapModules.create(config)

        // Blocks until every new store has the shared callback set and release called, so
        // initialized becomes true only after that is done.
        startAsync(requireNotNull(service))

        initialized = true
    }

    @JvmStatic
    fun warmUp() {}

    @Synchronized
    fun isInitialized(): Boolean = initialized

    /**
     * For example, a non-empty serverUrl with isLaunchingSandbox false gives false, and a null or
     * empty serverUrl always gives false.
     */
    fun shouldForceServerUrl(config: GamebaseToastIapConfiguration): Boolean {
        val baseUrl = config.serverUrl
        return !baseUrl.isNullOrEmpty() && config.isLaunchingSandbox
    }

    @Throws(GbIapInProgressException::class, GbIapServiceNotInitException::class)
    fun purchase(activity: Activity, storeCode: String, purchaseData: PurchaseData, callback: PurchaseReceiptListener) {
        // compareAndSet checks and claims the flag in one atomic step, so only one of two
        // concurrent callers gets past this point.
        if (!purchaseInProgress.compareAndSet(false, true)) {
            throw GbIapInProgressException("User already processing the purchase order.")
        }

        synchronized(lock) {
            purchaseListener = callback
            pendingStoreCode = storeCode
            // The product id is kept as a fallback key. It is compared with marketItemId when no
            // result in the batch succeeded.
            pendingDeveloperPayload = purchaseData.productId
        }

        // The pending state is recorded before the request is sent, so a result that arrives
        // quickly can still be matched.
        val store = getStoreService(storeCode)
        store.requestPurchase(activity, purchaseData)
    }

    @Synchronized
    fun setUpdateListener(listener: PurchaseResultListener) {
        updateListener = listener
    }

    fun getPurchaseResultCallback(): PurchaseResultListListener = purchaseResultCallback

    @Throws(GbIapServiceNotInitException::class)
    fun queryPurchases(activity: Activity?, storeCode: String, callback: SubscriptionStatusListener) {
        // Behaves the same as queryPurchasesWithOptions with includeExpired set to false.
        queryPurchasesWithOptions(activity, storeCode, false, callback)
    }

    @Throws(GbIapServiceNotInitException::class)
    fun queryPurchasesWithOptions(
        activity: Activity?,
        storeCode: String,
        includeExpired: Boolean,
        callback: SubscriptionStatusListener,
    ) {
        val store = getStoreService(storeCode)
        store.queryPurchases(activity, includeExpired, callback)
    }

    @Throws(GbIapServiceNotInitException::class)
    fun queryProducts(activity: Activity?, storeCode: String, callback: ProductDetailsListener) {
        val store = getStoreService(storeCode)
        store.queryItems(activity, callback)
    }

    @Throws(GbIapServiceNotInitException::class)
    fun consumePurchasable(
        activity: Activity?,
        storeCode: String,
        configuration: PurchasableConfiguration,
        callback: PurchaseReceiptsListener,
    ) {
        val store = getStoreService(storeCode)
        // consumePurchasable maps to the store's queryProducts, and restorePurchasable maps to
        // queryProductDetails.
        store.queryProducts(activity, configuration, callback)
    }

    @Throws(GbIapServiceNotInitException::class)
    fun restorePurchasable(
        activity: Activity?,
        storeCode: String,
        configuration: PurchasableConfiguration,
        callback: PurchaseReceiptsListener,
    ) {
        val store = getStoreService(storeCode)
        store.queryProductDetails(activity, configuration, callback)
    }

    @Synchronized
    private fun getStoreService(storeCode: String): IapStore {
        check(service != null) {
            "The in-app purchase service is not valid. You must activate the service by calling IapDelegate.initialize()."
        }
        return service!!.findStore(storeCode)
    }

    private fun onPurchaseResults(storeCode: String, purchaseResultList: List<PurchaseResult>) {
        val managedResults = purchaseResultList.toMutableList()
        var destIndex = -1

        // Find the result that answers the pending purchase request.
        if (storeCode.equals(pendingStoreCode, true)) {
            // Only a batch from the pending store code, compared ignoring case, can answer the
            // request, and a success takes priority. For example, with "gg" pending, a batch from
            // "GG" holding [failed, success] picks index 1.
            destIndex = findSuccessIndex(purchaseResultList)
            if (destIndex == -1 && pendingDeveloperPayload != null) {
                // This is the fallback when nothing succeeded. The first failed result whose
                // purchase marketItemId equals the pending product id, ignoring case, reports that
                // failure to the caller.
                destIndex = findIndexByProductId(purchaseResultList, pendingDeveloperPayload!!)
            }
        }

        if (destIndex != -1) {
            val result = purchaseResultList[destIndex]
            // The listener is called while lock is held. Only after it returns are the pending
            // fields cleared and the in-progress flag released, which lets a new purchase start.
            synchronized(lock) {
                purchaseListener?.let {
                    it.onPurchase(storeCode, result, result.purchase)
                    pendingDeveloperPayload = null
                    pendingStoreCode = null
                    purchaseListener = null
                    purchaseInProgress.set(false)
                }
            }
            // The matched result is always removed, so it never also reaches the update listener.
            // For example, if index 1 of three results matches, results 0 and 2 go to
            // notifyPurchaseUpdates.
            managedResults.removeAt(destIndex)
        }

        // The remaining results go to the update listener.
        if (managedResults.isNotEmpty()) {
            notifyPurchaseUpdates(storeCode, managedResults)
        }
    }

    @Synchronized
    private fun notifyPurchaseUpdates(storeCode: String, resultList: List<PurchaseResult>) {
        // With no update listener set, the unmatched results are dropped.
        if (updateListener == null) return
        for (i in resultList.indices) {
            updateListener?.onPurchaseResult(storeCode, resultList[i])
        }
    }

    private fun findSuccessIndex(purchaseResultList: List<PurchaseResult>): Int {
        for ((index, result) in purchaseResultList.withIndex()) {
            // Only the first success counts; any later successes in the same batch go to the
            // update listener.
            if (result.isSuccess) return index
        }
        return -1
    }

    private fun findIndexByProductId(purchaseResultList: List<PurchaseResult>, productId: String): Int {
        for ((index, result) in purchaseResultList.withIndex()) {
            // Only failed results that have a non-null purchase can match.
            if (!result.isFailed) continue
            val purchase = result.purchase ?: continue
            if (purchase.marketItemId.equals(productId, true)) return index
        }
        return -1
    }

    private fun disposeAsync(service: IapModules) {
        runBlockingOnMain(Runnable { disposeAll(service) })
    }

    private fun disposeAll(service: IapModules) {
        for (store in service.stores) {
            store.dispose()
        }
    }

    private fun startAsync(service: IapModules) {
        runBlockingOnMain(Runnable { attachAndStart(service) })
    }

    private fun attachAndStart(service: IapModules) {
        for (store in service.stores) {
            store.setPurchaseListener(this.purchaseResultCallback)
            // The shared callback is attached before release is called on each store.
            store.release()
        }
    }

    // Runs the runnable on the main thread and waits until it has finished.
    private fun runBlockingOnMain(runnable: Runnable) {
        // On the main thread the runnable runs directly. Posting it and then waiting on that same
        // thread would deadlock, because the posted task could never run.
        if (!MainThreadExecutor.isMainThread()) {
            val waitLock = ReentrantLock()
            val condition = waitLock.newCondition()
            var done = false
            // The caller holds waitLock while posting, and await releases it. This lets the posted
            // task take the lock, run, set done and signal.
            waitLock.withLock {
                MainThreadExecutor.post(Runnable {
                    waitLock.withLock {
                        runnable.run()
                        done = true
                        condition.signal()
                    }
                })
                // The loop checks done again because await can wake up spuriously.
                while (!done) {
                    condition.await()
                }
            }
            return
        }
        runnable.run()
    }
}
