/*
 * Connects the SDK's purchasable interface to IapDelegate for one configured store. init checks
 * the store setup and adapter versions, then initializes the delegate on the UI thread and records
 * any failure in initializeResult. Every request calls getInitializeResult first, so a stored init
 * error or an uninitialized delegate is passed straight to the callback before the delegate is
 * touched. A successful product query refills itemSeqMap, which the item-sequence purchase reads
 * to find a market item id without querying again. The processingPurchase flag allows one purchase
 * at a time across both purchase overloads.
 */
package com.pridalio.android.gamebase.purchase.toastiap

import android.app.Activity
import androidx.annotation.Keep
import app.iap.IapDelegate
import app.iap.toast.PurchaseResultListener
import app.iap.toast.toGamebaseException
import app.purchase.PurchaseData
import app.purchase.PurchaseResult
import app.receipt.ReceiptValidator
import com.cynovio.android.iap.IapStoreCode
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.ExceptionUtil
import android.util.Log
import com.pridalio.android.gamebase.common.ClassUtil.getStringsInClass
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.purchase.GamebaseToastIapConfiguration
import com.pridalio.android.gamebase.base.purchase.GamebaseToastPurchasable
import com.pridalio.android.gamebase.base.purchase.Purchasable
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus
import com.pridalio.android.gamebase.getInternalReport
import com.pridalio.android.gamebase.reportFunctionError
import com.pridalio.android.gamebase.purchase.toastiap.iap.GbIapInProgressException
import com.pridalio.android.gamebase.purchase.toastiap.iap.GbIapServiceNotInitException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import com.pridalio.android.gamebase.reportVersionMismatched
import com.pridalio.android.gamebase.toastiap.GamebaseToastIap
import com.pridalio.android.gamebase.util.ValidationUtil

/**
 * State is per instance. Each request reports its result through the caller's callback, either
 * synchronously for init or thrown delegate errors, or later from the delegate's listener.
 */
@Keep
class PurchaseIAPAdapter : GamebaseToastPurchasable {
    // region init
    private var initializeResult: GamebaseException? = null
    /**
     * Backing store for isProcessingPurchase. AtomicBoolean makes reads and writes visible across
     * the caller's thread and the delegate callback threads.
     */
    private val processingPurchase = AtomicBoolean(false)

    /**
     * Maps item sequence to market item id. It is rebuilt from scratch on each successful product
     * query and read by requestProductId. For example, after a query that lists seq 7 as
     * "gem_100", purchase(storeCode, 7, ...) uses "gem_100" without another query.
     */
    private val itemSeqMap: ConcurrentHashMap<Long, String> = ConcurrentHashMap()

    /**
     * Checks whether the store's adapter class can be loaded by reflection, using the name built
     * by getAdapterClassFullName. A missing class gives false rather than an exception.
     */
    private fun isPurchaseAdapterIncludedInBuild(storeCode: String): Boolean {
        val packageName = getAdapterClassFullName(storeCode)
        return try {
            Class.forName(packageName)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    /**
     * Checks run in a fixed order: the adapter is in the build, the versions match, the store code
     * is known to IapStoreCode, and the store is listed in storeIdMap. Only a version mismatch is
     * returned directly. Every other failure is stored in initializeResult, init returns null, and
     * the failure surfaces on the next request. Delegate initialization runs later on the UI
     * thread, so the return value never reflects it.
     */
    override fun init(gbIapConfiguration: GamebaseToastIapConfiguration): GamebaseException? {
        Logger.d(TAG, "init($gbIapConfiguration)")
        val storeCode = gbIapConfiguration.storeCode

        // With no adapter in the build, the 4001 error is stored here and later requests fail with
        // it.
        if (!isPurchaseAdapterIncludedInBuild(storeCode)) {
            handleInitError(
                "Please check correct Gamebase IAP adapter (gamebase-adapter-purchase-) for $storeCode is included in the build.gradle.",
                gbIapConfiguration,
            )

            return null
        }

        // A version mismatch is returned to the caller and does not set initializeResult.
        getAdapterVersionError()?.let {
            return it
        }

        // The code must exactly match one of the string constants that getStringsInClass reads
        // from IapStoreCode.
        if (!isAvailableStore(storeCode)) {
            val panicMessage =
                "The storeCode($storeCode) module is not supported by nhn cloud.Available Store codes are ${getStringsInClass(IapStoreCode::class.java.name, true)}"
            handleInitError(
                panicMessage,
                gbIapConfiguration,
            )

            return null
        }

        // The console configuration must map this store code to a store id.
        if (!gbIapConfiguration.storeIdMap.containsKey(storeCode)) {
            handleInitError(
                "The storeCode($storeCode) is not defined in Gamebase IAP Console. Please refer to console guide. https://docs.example/en/Game/Gamebase/en/oper-purchase/",
                gbIapConfiguration,
            )

            return null
        }

        // This is reached only after every check passes, and it reports with a null game id, null
        // settings and a null reason.
        getInternalReport(gbIapConfiguration.activity.applicationContext)?.reportPurchaseInitFailed(
            iapAppKey = null,
            itemListInfo = null,
            errorLog = null,
        )
        // Initialization is posted to the UI thread and init returns first. A request made before
        // it runs sees IapDelegate.isInitialized() as false and gets 4001 from
        // getInitializeResult.
        gbIapConfiguration.activity.runOnUiThread {
            Logger.v(TAG, "GbIapDelegate.initialize()")
            try {
                IapDelegate.initialize(gbIapConfiguration)
                // A store result that answers no request in progress is handed on as a purchase update.
                IapDelegate.setUpdateListener(object : PurchaseResultListener {
                    override fun onPurchaseResult(storeCode: String, purchaseResult: PurchaseResult) =
                        GamebaseToastIap.onReceivedBroadcast(null, null)
                })
                // Setting the field to null on success discards a failure recorded by an earlier
                // init call, so calling init again can recover.
                initializeResult = null
            } catch (e: Exception) {
                e.printStackTrace()

                // An empty app key gets a fixed message in place of the exception's message and
                // stack trace.
                val msg = if (gbIapConfiguration.appKey.isEmpty()) {
                    """
                    The app key of the IAP is empty.
                    This is not a normal situation.
                    """.trimIndent()
                } else {
                    "Exception from GbIapDelegate.initialize().\nError Message : ${e.message}\nStack Trace : ${Log.getStackTraceString(e)}"
                }
                Logger.e(TAG, msg)

                // The error is stored with code 4001 and the cause. Every later request returns it
                // through getInitializeResult.
                initializeResult =
                    GamebaseError.newErrorWithAppendMessage(
                        DOMAIN,
                        4001,
                        msg,
                        e,
                    )
                reportFunctionError(
                    "$TAG.init()",
                    msg,
                    initializeResult,
                )
            }
        }

        return null
    }

    /**
     * For each store code constant, loads that adapter's object, compares its adapterVersion with
     * the SDK version ignoring case, and returns error code 1 at the first mismatch. Stores whose
     * adapter class is not in the build are skipped. Last, this adapter's own ADAPTER_VERSION is
     * checked the same way.
     */
    private fun getAdapterVersionError(): GamebaseException? {
        val sdkVersion = Gamebase.getSDKVersion()

        getStringsInClass(IapStoreCode::class.java.name, true).forEach {
            try {
                val storeCode = it.lowercase()
                val adapterName = "Purchase${ValidationUtil.typeName(storeCode)}"

                val adapterClass = Class.forName(getAdapterClassFullName(it))
                // A Kotlin object keeps its single instance in a static INSTANCE field, so it is
                // read with a null receiver.
                val adapterFieldInstance = adapterClass.getDeclaredField("INSTANCE")
                adapterFieldInstance.isAccessible = true
                val purchaseAdapter = adapterFieldInstance[null] as Purchasable
                val adapterVersion = purchaseAdapter.adapterVersion
                // The comparison ignores case, so only differing characters count as a mismatch.
                // The warning and the mismatch report are sent before the error is returned.
                if (!sdkVersion.equals(adapterVersion, ignoreCase = true)) {
                    val msg = "Gamebase.getSDKVersion($sdkVersion) != $adapterName.getAdapterVersion($adapterVersion)"

                    Logger.w(TAG, msg)
                    reportVersionMismatched("Check Purchase Adapter Version($adapterName)", msg)

                    return GamebaseError.newErrorWithAppendMessage(
                        DOMAIN,
                        1,
                        msg,
                    )
                }
            } catch (e: ClassNotFoundException) {
                // 로그를 띄우지 않는다.
            }
        }

        // Runs only after every loaded store adapter has matched.
        val adapterName = "PurchaseIAPAdapter"
        if (!sdkVersion.equals(ADAPTER_VERSION, ignoreCase = true)) {
            val msg =
                "Gamebase.getSDKVersion($sdkVersion) != $adapterName($ADAPTER_VERSION)"

            Logger.w(TAG, msg)
            reportVersionMismatched("Check Purchase Adapter Version($adapterName)", msg)

            return GamebaseError.newErrorWithAppendMessage(
                DOMAIN,
                1,
                msg,
            )
        }

        return null
    }

    /**
     * Logs the message, stores a 4001 error without a cause (overwriting any earlier one), and
     * reports the failure with the app key and settings. It returns nothing, so the caller decides
     * what init returns.
     */
    private fun handleInitError(errorMsg: String, configuration: GamebaseToastIapConfiguration) {
        Logger.e(TAG, errorMsg)
        initializeResult = GamebaseError.newErrorWithAppendMessage(
            DOMAIN,
            4001,
            errorMsg,
        )

        getInternalReport(configuration.activity.applicationContext)
            ?.reportPurchaseInitFailed(
                iapAppKey = configuration.appKey,
                itemListInfo = configuration.toPurchaseInitSettings(),
                errorLog = errorMsg,
            )
    }

    /**
     * Matching is exact and case-sensitive against the constant strings of IapStoreCode.
     */
    private fun isAvailableStore(storeCode: String): Boolean {
        return getStringsInClass(IapStoreCode::class.java.name, true)
            .contains(storeCode)
    }

    /**
     * On success, itemSeqMap is cleared and refilled from both the valid and invalid lists before
     * the callback runs. On failure the map is left as it was. If the same itemSeq appears in both
     * lists, the invalid list's entry wins because it is written last.
     */
    override fun requestProductDetails(
        activity: Activity,
        storeCode: String,
        callback: (List<PurchasableItem>?, List<PurchasableItem>?, GamebaseException?) -> Unit,
    ) {
        Logger.d(TAG, "requestProductDetails($storeCode)")

        getInitializeResult()?.let {
            callback(null, null, it)
            return
        }

        try {
            IapDelegate.queryProducts(
                activity,
                storeCode,
            ) { resultStoreCode, gbIapResult, itemList, invalidItemList ->
                if (gbIapResult.isSuccess) {
                    Logger.d(TAG, "requestProductDetails.onProductDetailsResponse() is succeeded : $resultStoreCode, $itemList, $invalidItemList")
                    // Clearing first drops sequences that no longer appear in the store's product
                    // list.
                    itemSeqMap.clear()
                    itemList?.forEach {
                        itemSeqMap[it.itemSeq] = it.marketItemId
                    }
                    invalidItemList?.forEach {
                        itemSeqMap[it.itemSeq] = it.marketItemId
                    }
                    callback(itemList, invalidItemList, null)
                } else {
                    val error = gbIapResult.toGamebaseException(DOMAIN)
                    Logger.w(TAG, "requestProductDetails.onProductDetailsResponse() is failed : $error")
                    callback(null, null, error)
                }
            }
        } catch (e: GbIapServiceNotInitException) {
            // The delegate throws this synchronously before any listener runs. It is mapped to
            // 4001.
            callback(null, null, createGbIapServiceNotInitGamebaseError(e))
        }
    }

    /**
     * activity may be null. The invalid-receipt report then gets a null context through the safe
     * call.
     */
    override fun requestConsumablePurchases(
        activity: Activity?,
        storeCode: String,
        purchasableConfiguration: PurchasableConfiguration,
        callback: (List<PurchasableReceipt>?, GamebaseException?) -> Unit,
    ) {
        Logger.d(TAG, "requestConsumablePurchases($storeCode)")

        getInitializeResult()?.let {
            callback(null, it)
            return
        }

        try {
            IapDelegate.restorePurchasable(activity, storeCode, purchasableConfiguration) { resultStoreCode, gbIapResult, purchaseReceiptList ->
                if (gbIapResult.isSuccess) {
                    Logger.d(
                        TAG,
                        "requestConsumablePurchases.onPurchasesResponse() is succeeded : $resultStoreCode, $purchaseReceiptList",
                    )
                    // The caller gets the list before the invalid receipts are reported, so
                    // reporting never changes the result. Each invalid receipt is reported
                    // separately.
                    callback(purchaseReceiptList, null)

                    purchaseReceiptList?.forEach {
                        if (!ReceiptValidator.isValid(it)) {
                            getInternalReport(activity?.applicationContext)?.reportInvalidReceipt(it)
                        }
                    }
                } else {
                    val error = gbIapResult.toGamebaseException(DOMAIN)
                    Logger.w(TAG, "requestConsumablePurchases.onPurchasesResponse() is failed : $error")
                    callback(null, error)
                }
            }
        } catch (e: GbIapServiceNotInitException) {
            callback(null, createGbIapServiceNotInitGamebaseError(e))
        }
    }

    override fun requestSubscriptionsStatus(
        activity: Activity,
        storeCode: String,
        purchasableConfiguration: PurchasableConfiguration,
        callback: (List<PurchasableSubscriptionStatus>?, GamebaseException?) -> Unit,
    ) {
        // The flag is passed straight to the delegate query.
        val isIncludeExpiredSubscriptions = purchasableConfiguration.isIncludeExpiredSubscriptions
        Logger.d(TAG, "requestSubscriptionsStatus($storeCode, $isIncludeExpiredSubscriptions)")

        getInitializeResult()?.let {
            callback(null, it)
            return
        }

        try {
            IapDelegate.queryPurchasesWithOptions(
                activity,
                storeCode,
                isIncludeExpiredSubscriptions,
            ) { resultStoreCode, gbIapResult, subscriptionStatusList ->
                if (gbIapResult.isSuccess) {
                    Logger.d(
                        TAG,
                        "requestSubscriptionsStatus.onSubscriptionsStatusResponse() is succeeded : $resultStoreCode, $subscriptionStatusList",
                    )
                    callback(subscriptionStatusList, null)
                } else {
                    val error = gbIapResult.toGamebaseException(DOMAIN)
                    Logger.w(TAG, "requestSubscriptionsStatus.onSubscriptionsStatusResponse() is failed : $error")
                    callback(null, error)
                }
            }
        } catch (e: GbIapServiceNotInitException) {
            callback(null, createGbIapServiceNotInitGamebaseError(e))
        }
    }

    /**
     * Delegates to IapDelegate.consumePurchasable and hands the consumed receipt list to the
     * callback unchanged.
     */
    override fun requestActivatedPurchases(
        activity: Activity,
        storeCode: String,
        purchasableConfiguration: PurchasableConfiguration,
        callback: (List<PurchasableReceipt>?, GamebaseException?) -> Unit,
    ) {
        Logger.d(TAG, "requestActivatedPurchases($storeCode)")

        getInitializeResult()?.let {
            callback(null, it)
            return
        }

        try {
            IapDelegate.consumePurchasable(activity, storeCode, purchasableConfiguration) { resultStoreCode, gbIapResult, consumedPurchaseReceiptList ->
                if (gbIapResult.isSuccess) {
                    Logger.d(
                        TAG,
                        "requestActivatedPurchases.onPurchasesResponse() is succeeded : $resultStoreCode, $consumedPurchaseReceiptList",
                    )
                    callback(consumedPurchaseReceiptList, null)
                } else {
                    val error = gbIapResult.toGamebaseException(DOMAIN)
                    Logger.w(TAG, "requestActivatedPurchases.onPurchasesResponse() is failed : $error")
                    callback(null, error)
                }
            }
        } catch (e: GbIapServiceNotInitException) {
            callback(null, createGbIapServiceNotInitGamebaseError(e))
        }
    }

    /**
     * Resolves the market item id through requestProductId (the cache first, otherwise a product
     * query), then starts the delegate purchase. The in-progress flag is set before the lookup and
     * cleared on every path that ends the attempt.
     */
    override fun purchase(
        activity: Activity,
        storeCode: String,
        itemSeq: Long,
        gamebasePayload: JSONObject,
        callback: (PurchasableReceipt?, GamebaseException?) -> Unit,
    ) {
        Logger.d(TAG, "purchase($storeCode, $itemSeq)")

        getInitializeResult()?.let {
            callback(null, it)
            return
        }

        // While an earlier purchase is unfinished, the call fails with 4003 and leaves the flag
        // set for the running purchase.
        if (isProcessingPurchase) {
            Logger.w(TAG, "Not finished previous purchasing yet.")

            callback(null, GamebaseError.newError(DOMAIN, 4003))
            return
        }
        isProcessingPurchase = true

        try {
            // The lookup callback runs synchronously on a cache hit or an early error, and
            // otherwise after the product query finishes.
            requestProductId(activity, storeCode, itemSeq, itemSeqMap) { productId, gamebaseException ->
                if (gamebaseException == null) {
                    // productId is non-null here, because requestProductId passes a null id only
                    // together with an error.
                    val purchaseData = PurchaseData.Builder()
                        .setProductId(productId!!)
                        .setGamebasePayload(gamebasePayload.toString())
                        .build()

                    try {
                        // The flag is cleared first in the listener so the caller's callback can
                        // start another purchase.
                        IapDelegate.purchase(activity, storeCode, purchaseData) { resultStoreCode, gbIapResult, purchaseReceipt ->
                            isProcessingPurchase = false

                            if (gbIapResult.isSuccess) {
                                Logger.d(TAG, "purchase.onPurchaseResponse() is succeeded : $resultStoreCode, $purchaseReceipt")
                                callback(purchaseReceipt, null)

                                // The receipt check runs after the caller has its result. It only
                                // adds a report.
                                if (!ReceiptValidator.isValid(purchaseReceipt)) {
                                    getInternalReport(activity.applicationContext)?.reportInvalidReceipt(purchaseReceipt)
                                }
                            } else {
                                val error = gbIapResult.toGamebaseException(DOMAIN)
                                Logger.w(TAG, "purchase.onPurchaseResponse() is failed : $error")
                                callback(null, error)
                            }
                        }
                    } catch (e: GbIapInProgressException) {
                        // An in-progress purchase reported by the delegate gets the same 4003 code
                        // as the local guard.
                        isProcessingPurchase = false
                        callback(null, GamebaseError.newError(DOMAIN, 4003, e))
                    } catch (e: GbIapServiceNotInitException) {
                        isProcessingPurchase = false
                        callback(null, createGbIapServiceNotInitGamebaseError(e))
                    }
                } else {
                    // A failed lookup also clears the flag so the next purchase is not blocked.
                    isProcessingPurchase = false
                    callback(null, gamebaseException)
                }
            }
        } catch (e: GbIapServiceNotInitException) {
            isProcessingPurchase = false
            callback(null, createGbIapServiceNotInitGamebaseError(e))
        }
    }

    /**
     * Every service-not-initialized catch in this class uses this mapping: code 4001 with the
     * cause attached.
     */
    private fun createGbIapServiceNotInitGamebaseError(e: GbIapServiceNotInitException): GamebaseException {
        return GamebaseError.newError(DOMAIN, 4001, e)
    }

    /**
     * Purchases a known market item id directly, with no sequence lookup or product query. It is
     * guarded by the same in-progress flag as the item-sequence overload.
     */
    override fun purchase(
        activity: Activity,
        storeCode: String,
        marketItemId: String,
        gamebaseProductId: String,
        gamebasePayload: JSONObject,
        developerPayload: String?,
        callback: (PurchasableReceipt?, GamebaseException?) -> Unit,
    ) {
        Logger.d(TAG, "purchase($storeCode, $gamebaseProductId, $developerPayload)")

        getInitializeResult()?.let {
            callback(null, it)
            return
        }

        if (isProcessingPurchase) {
            Logger.w(TAG, "Not finished previous purchasing yet.")

            callback(null, GamebaseError.newError(DOMAIN, 4003))
            return
        }
        isProcessingPurchase = true

        // Writes into the caller's JSONObject in place and replaces any existing key with the same
        // name. For example, an empty payload with product id "p1" becomes
        // {"gamebaseProductId":"p1"} before it is turned into a string.
        gamebasePayload.put("gamebaseProductId", gamebaseProductId)
        // Only this overload sets a developer payload. It is passed as given, including null.
        val purchaseData = PurchaseData.Builder()
            .setProductId(marketItemId)
            .setGamebasePayload(gamebasePayload.toString())
            .setDeveloperPayload(developerPayload)
            .build()

        try {
            // The listener clears the in-progress flag before reporting, as in the item-sequence
            // overload.
            IapDelegate.purchase(activity, storeCode, purchaseData) { resultStoreCode, gbIapResult, purchaseReceipt ->
                isProcessingPurchase = false

                if (gbIapResult.isSuccess) {
                    Logger.d(TAG, "purchase.onPurchaseResponse() is succeeded : $resultStoreCode, $purchaseReceipt")
                    callback(purchaseReceipt, null)

                    if (!ReceiptValidator.isValid(purchaseReceipt)) {
                        getInternalReport(activity.applicationContext)?.reportInvalidReceipt(purchaseReceipt)
                    }
                } else {
                    val error = gbIapResult.toGamebaseException(DOMAIN)
                    Logger.w(TAG, "purchase.onPurchaseResponse() is failed : $error")
                    callback(null, error)
                }
            }
        } catch (e: GbIapInProgressException) {
            // Both thrown delegate errors clear the flag, because no listener will run for this
            // attempt.
            isProcessingPurchase = false
            callback(null, GamebaseError.newError(DOMAIN, 4003, e))
        } catch (e: GbIapServiceNotInitException) {
            isProcessingPurchase = false
            callback(null, createGbIapServiceNotInitGamebaseError(e))
        }
    }
    // endregion

    // region private
    internal fun getInitializeResult(): GamebaseException? {
        // A stored init error takes priority. Otherwise the delegate's own initialized state
        // decides. null means requests may proceed.
        return if (ExceptionUtil.isError(initializeResult)) {
            initializeResult
        } else if (!IapDelegate.isInitialized()) {
            // This covers the window before the posted UI-thread initialization runs, and any
            // later delegate reset.
            GamebaseError.newErrorWithAppendMessage(TAG, 4001, "IapDelegate.isInitialized() is false.")
        } else {
            null
        }
    }

    /**
     * Wraps processingPurchase so call sites can read and assign it as a plain Boolean.
     */
    private var isProcessingPurchase: Boolean
        get() = processingPurchase.get()
        set(value) = processingPurchase.set(value)

    /**
     * Builds the adapter class name from the store code. For "ABC", the package segment is "abc"
     * and the class name is "Purchase" followed by ValidationUtil.typeName("abc").
     */
    private fun getAdapterClassFullName(storeCode: String): String {
        val lowerStoreCode = storeCode.lowercase()
        val purchaseAdapterName = "Purchase${ValidationUtil.typeName(storeCode.lowercase())}"

        return "com.pridalio.android.gamebase.purchase.$lowerStoreCode.$purchaseAdapterName"
    }

    /**
     * Order of work: the init check, rejection of sequences below 1, the itemSeqMap cache, then a
     * product query. The query's lists are searched valid list first, then invalid list. An id
     * found only in the invalid list gives error 3 naming the product. An id found in neither
     * gives error 3 naming the sequence.
     */
    private fun requestProductId(
        activity: Activity,
        storeCode: String,
        itemSeq: Long,
        itemSeqMap: Map<Long, String>,
        callback: (String?, GamebaseException?) -> Unit,
    ) {
        Logger.v(TAG, "requestProductId($storeCode, $itemSeq)")

        getInitializeResult()?.let {
            callback(null, it)
            return
        }

        // For example, itemSeq 0 or any negative value fails with code 3 before the cache or the
        // store is consulted.
        if (itemSeq < 1L) {
            callback(null, GamebaseError.newErrorWithAppendMessage(DOMAIN, 3, "productId == isNullOrBlank(), itemSeq < 1"))
            return
        }

        // A cache hit answers synchronously with no network call.
        itemSeqMap[itemSeq]?.let {
            callback(it, null)
            return
        }

        try {
            // requestProductDetails refills itemSeqMap as a side effect, so the next lookup for
            // any listed sequence hits the cache.
            requestProductDetails(activity, storeCode) { itemList, invalidItemList, gamebaseException ->
                if (gamebaseException == null) {
                    // An empty market item id counts as not found, and the search moves on to the
                    // invalid list.
                    var productId = itemList?.find { it.itemSeq == itemSeq }?.marketItemId
                    if (productId.isNullOrEmpty()) {
                        productId = invalidItemList?.find { it.itemSeq == itemSeq }?.marketItemId
                        if (productId.isNullOrEmpty()) {
                            val message = "PurchaseIAPAdapter.requestProductId() failed productId is not exist : $itemSeq"
                            Logger.e(TAG, message)
                            callback(
                                null,
                                GamebaseError.newErrorWithAppendMessage(DOMAIN, 3, message),
                            )
                        } else {
                            val errorMessage = "$TAG.requestProductId() failed invalidProduct : $productId"
                            Logger.e(TAG, errorMessage)
                            callback(
                                null,
                                GamebaseError.newErrorWithAppendMessage(
                                    DOMAIN,
                                    3,
                                    errorMessage,
                                ),
                            )
                        }
                    } else {
                        callback(productId, null)
                    }
                } else {
                    // The query's error is passed on unchanged, so the caller sees the store's own
                    // failure code.
                    Logger.e(TAG, "PurchaseIAPAdapter.requestProductId() failed requestProductDetails : $gamebaseException")
                    callback(null, gamebaseException)
                }
            }
        } catch (e: GbIapServiceNotInitException) {
            callback(null, createGbIapServiceNotInitGamebaseError(e))
        }
    }
    // endregion

    companion object {
        /**
         * The simple class name, used as the log tag and as the domain of the not-initialized
         * error in getInitializeResult.
         */
        private val TAG: String = PurchaseIAPAdapter::class.simpleName!!
        /**
         * The domain of every error this adapter builds, apart from that not-initialized error.
         */
        private const val DOMAIN = "com.pridalio.android.gamebase.purchase.toastiap.PurchaseIAPAdapter"
        /**
         * getAdapterVersionError compares this with Gamebase.getSDKVersion() ignoring case. Any
         * difference makes init fail with code 1.
         */
        private const val ADAPTER_VERSION = "2.73.1"
    }
}
