/*
 * Connects Gamebase purchase calls to a store purchase module and to Gamebase server product
 * lookups. Each request first checks that a web socket, a purchasable and a logged-in user exist.
 * It then wraps the callback-style store and socket APIs in suspendCoroutine, runs them as
 * coroutines, fills or merges their results, and answers the caller's GamebaseDataCallback,
 * usually through postCallback. Side results go to the registered PurchaseListener subtypes kept
 * in a copy-on-write set. initialize must run before any request, because it sets the purchasable
 * that validate checks. The store code starts from the configuration, can be replaced later, and
 * is read from the field when each request runs.
 */
package com.pridalio.android.gamebase.toastiap

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseCore
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.reportFunctionError
import com.pridalio.android.gamebase.analytics.data.GameUserData
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.support.Either
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ReflectionException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.purchase.GamebaseToastIapConfiguration
import com.pridalio.android.gamebase.base.purchase.GamebaseToastPurchasable
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration
import com.pridalio.android.gamebase.base.purchase.PurchasableItem
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.purchase.PurchasableRetryTransactionResult
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus
import com.pridalio.android.gamebase.base.purchase.PurchaseProvider
import com.pridalio.android.gamebase.event.GamebaseEventHandlerManager
import com.pridalio.android.gamebase.event.data.GamebaseEventMessage
import com.pridalio.android.gamebase.internal.listeners.GamebaseSystemInfoStoreCodeChangedResult
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import util.MainThreadExecutor.post as postCallback
import component.AnalyticsComponentBase
import listener.LaunchingInfoListener
import loader.GamebaseComponentLoaderCore
import purchase.ConsumeListener
import purchase.PurchasableReceiptsListener
import purchase.PurchaseInitListener
import purchase.PurchaseListener
import purchase.PurchaseRequestListener
import app.iap.request.GetGamebaseProductsRequest
import app.iap.request.GetProductWithGamebaseProductIdRequest
import app.iap.request.GetProductsWithMarketItemIdRequest
import transaction.PurchaseTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds one purchasable store module, the web socket for server requests and the listener set.
 * Every public request takes its own Activity for the store calls.
 */
class GamebaseToastIap(
    activity: Activity,
    mWebSocket: GamebaseWebSocket?,
    mGBIapConfiguration: GamebaseToastIapConfiguration
) : AnalyticsComponentBase(), LaunchingInfoListener {

    /**
     * Null until initialize gets a module from PurchaseProvider. While it is null, validate
     * rejects every request.
     */
    private var purchasable: GamebaseToastPurchasable? = null

    /**
     * May be null. Every request then fails in validate with error code 4001 and the "'webSocket'
     * is null." message.
     */
    private val webSocket: GamebaseWebSocket? = mWebSocket

    private val configuration: GamebaseToastIapConfiguration = mGBIapConfiguration

    /**
     * Mutable copy of the configured store code. setStoreCode and a store-code-changed result from
     * onDataReceived replace it. Requests that pass it as an argument keep the value they read
     * when they started.
     */
    private var storeCode: String = mGBIapConfiguration.storeCode

    /**
     * ONLY_VALID drops inactive store items in suspendIAPRequestProductDetails and is used by
     * requestItemListPurchasable. ALL keeps every item and is used by requestItemListAtIAPConsole.
     * Both values are also handed to GamebaseProductsCallback.
     */
    enum class RequestItemType {
        ONLY_VALID, ALL
    }

    /**
     * A copy-on-write set, so the notify methods iterate a snapshot even while another thread adds
     * or removes listeners. A listener added twice is stored once.
     */
    private val listeners: CopyOnWriteArraySet<PurchaseListener> = CopyOnWriteArraySet()

    /**
     * Only GamebaseSystemInfoStoreCodeChangedResult is handled; any other data type is ignored.
     * The new code applies only to requests that read the field afterwards.
     */
    override fun <T> onDataReceived(data: T) {
        if (data is GamebaseSystemInfoStoreCodeChangedResult) {
            storeCode = data.newStoreCode
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun addListener(listener: PurchaseListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PurchaseListener) {
        listeners.remove(listener)
    }

    fun getStoreCode(): String {
        return storeCode
    }

    fun setStoreCode(storeCode: String) {
        this.storeCode = storeCode
    }

    /**
     * Returns the exception from the module's init, or null. Null is also returned when the
     * provider gives no module or a ReflectionException is caught, so a null result does not prove
     * that a purchasable exists.
     */
    fun initialize(): GamebaseException? {
        Logger.d("GamebaseToastIap", "GamebaseToastIap.initialize(" + configuration + ")")
        var initException: GamebaseException? = null
        try {
            val toastPurchasable = PurchaseProvider.newToastPurchasable()
            // The module is stored before init runs, so it stays set even when init returns an
            // exception, and validate will then accept requests.
            purchasable = toastPurchasable
            if (toastPurchasable != null) {
                initException = toastPurchasable.init(configuration)
            }
        } catch (e: ReflectionException) {
            // No IAP module is available; the purchasable stays unset.
        }
        return initException
    }

    /**
     * Takes the first product mapped to the market item id.
     * A mapping to more than one product is reported, no mapping at all is an error.
     */
    private fun firstOrFail(
        eitherValue: Either<List<GamebaseProduct>?>,
        storeCode: String,
        marketItemId: String
    ): Either<GamebaseProduct> {
        // A failure passes through unchanged; only a success is unpacked.
        return when (eitherValue) {
            is Either.Success -> {
                val products = eitherValue.value
                if (products != null && !products.isEmpty()) {
                    // Example: two products mapped to market item id "m1" trigger an internal
                    // report that lists both, and the first product is still returned.
                    if (products.size > 1) {
                        reportFunctionError(
                            "GamebaseToastIap.Either.firstOrFail",
                            ("The store code '" + storeCode + "' does not support N:1 items.\n"
                                    + "Two or more 'gamebaseProductId's are mapped to one marketItemId '" + marketItemId + "'.\n : "
                                    + products.joinToString())
                        )
                    }
                    Either.success(products[0])
                } else {
                    // A null or empty list becomes a failure with error code 4006 and the market
                    // item id appended.
                    Either.failure(
                        GamebaseError.newErrorWithAppendMessage(
                            GamebaseToastIap::class.java.name,
                            4006, "with marketItemId '" + marketItemId + "'."
                        )
                    )
                }
            }
            is Either.Failure -> eitherValue
        }
    }

    /**
     * Checks the prerequisites, asks the store for subscription statuses on the main dispatcher,
     * then fills missing Gamebase product ids. If validation fails, the callback runs at once on
     * the caller's thread and no coroutine starts.
     */
    private fun requestSubscriptionsStatusInternal(
        appKey: String,
        webSocket: GamebaseWebSocket?,
        purchasable: GamebaseToastPurchasable?,
        activity: Activity,
        purchasableConfiguration: PurchasableConfiguration,
        storeCode: String,
        coroutineBlockMessage: String,
        callback: GamebaseDataCallback<List<PurchasableSubscriptionStatus>>?
    ) {
        var gbException: GamebaseException? = null
        gbException = validate(webSocket, purchasable)
        if (ExceptionUtil.isError(gbException)) {
            if (callback != null) {
                callback.onCallback(null, gbException)
            }
            return
        }
        CoroutineLauncher.launch(
            coroutineBlockMessage, Dispatchers.Main
        ) {
            // Suspends until the store module answers. If it never answers, the coroutine stays
            // suspended; if it answered twice, the second resume would throw
            // IllegalStateException.
            val itemsAndException =
                suspendCoroutine<Pair<List<PurchasableSubscriptionStatus>?, GamebaseException?>> { continuation ->
                    purchasable!!.requestSubscriptionsStatus(
                        activity,
                        storeCode,
                        purchasableConfiguration
                    ) { statuses, exception ->
                        continuation.resume(Pair(statuses, exception))
                    }
                }
            val items = itemsAndException.first
            val iapException: GamebaseException? = itemsAndException.second

            // validate has already rejected a null web socket, so the !! here does not throw.
            val itemsWithUserInfoAndException =
                toValidReceiptWithException(items, appKey, webSocket!!, storeCode)

            // The store exception wins over the fill exception. Example: store error E1 and fill
            // error E2 give E1, together with whatever items the fill kept.
            if (callback != null) {
                callback.onCallback(
                    itemsWithUserInfoAndException.first,
                    iapException ?: itemsWithUserInfoAndException.second
                )
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure is returned. With both the web socket and
     * the purchasable null, only the web-socket error is reported.
     */
    private fun validate(
        webSocket: GamebaseWebSocket?,
        purchasable: GamebaseToastPurchasable?
    ): GamebaseException? {
        if (webSocket == null) {
            Logger.w("GamebaseToastIap", "'webSocket' is null.")
            return GamebaseError.newErrorWithAppendMessage(GamebaseToastIap::class.java.name,
                4001, "'webSocket' is null.")
        }
        if (purchasable == null) {
            Logger.w("GamebaseToastIap", "'purchasable' is null.")
            return GamebaseError.newErrorWithAppendMessage(GamebaseToastIap::class.java.name,
                4001, "'purchasable' is null.")
        }
        // Being logged in means isLoggedIn found a non-blank Gamebase user id. This failure uses
        // error code 2 without an appended message.
        if (!isLoggedIn()) {
            Logger.w("GamebaseToastIap", "Not logged in.")
            return GamebaseError.newError(GamebaseToastIap::class.java.name, 2)
        }
        return null
    }

    /**
     * Both branches post null as the result value, so only the exception tells success from
     * failure.
     */
    private fun onRetryTransactionResult(
        callback: GamebaseDataCallback<PurchasableRetryTransactionResult>,
        purchasableReceipts: List<PurchasableReceipt>?,
        gamebaseException: GamebaseException?
    ) {
        if (ExceptionUtil.isSuccess(gamebaseException)) {
            postCallback { callback.onCallback(null, null) }
        } else {
            postCallback { callback.onCallback(null, gamebaseException) }
        }
    }

    /**
     * Reuses the not-consumed receipts flow with a default configuration. Consume and receipt
     * listeners are therefore notified exactly as in requestItemListOfNotConsumed.
     */
    fun requestRetryTransaction(
        activity: Activity,
        callback: GamebaseDataCallback<PurchasableRetryTransactionResult>
    ) {
        // This local shadows the field, so the app key is read through this.configuration.
        val configuration = PurchasableConfiguration.newBuilder().build()

        requestItemListOfNotConsumedInternal(
            this.configuration.appKey,
            webSocket,
            purchasable,
            activity,
            configuration,
            this.storeCode,
            "GamebaseToastIap.requestRetryTransaction",
            GamebaseDataCallback<List<PurchasableReceipt>> { purchasableReceipts, gamebaseException ->
                onRetryTransactionResult(
                    callback,
                    purchasableReceipts,
                    gamebaseException
                )
            })
    }

    /**
     * Makes a copy of the item through its JSON form.
     */
    private fun copyItem(item: PurchasableItem): PurchasableItem? {
        // The result is nullable. The merge in requestItemListPurchasableInternal skips a store
        // item whose copy comes back null.
        return PurchasableItem.from(item.toString())
    }

    /**
     * Suspends until GamebaseProductsCallback resumes the continuation with the product list or an
     * exception. The request item type goes to that callback.
     */
    internal suspend fun requestServerItems(
        webSocket: GamebaseWebSocket,
        requestItemType: RequestItemType
    ): Pair<List<GamebaseProduct>?, GamebaseException?> {
        return suspendCoroutine { continuation ->
            val request = GetGamebaseProductsRequest()

            val callback = GamebaseProductsCallback(requestItemType, continuation, request)

            webSocket.sendRequest(request, callback)
        }
    }

    /**
     * Receive the data of server side when network work is finished.
     */
    private suspend fun requestServerProduct(
        webSocket: GamebaseWebSocket,
        gamebaseProductId: String
    ): Either<GamebaseProduct?> {
        // Suspends until GamebaseProductCallback resumes with the single product for this id, as
        // an Either.
        return suspendCoroutine { continuation ->
            val request = GetProductWithGamebaseProductIdRequest(gamebaseProductId)

            val callback = GamebaseProductCallback(gamebaseProductId, continuation, request)

            webSocket.sendRequest(request, callback)
        }
    }

    /**
     * Buys by item sequence number. withContext(Dispatchers.Main) makes the store purchase start
     * on the main thread, whatever dispatcher launched the caller.
     */
    private suspend fun suspendPurchase(
        purchasable: GamebaseToastPurchasable,
        activity: Activity,
        storeCode: String,
        itemSeq: Long,
        gamebasePayload: JSONObject
    ): Pair<PurchasableReceipt?, GamebaseException?> {
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                purchasable.purchase(
                    activity,
                    storeCode,
                    itemSeq,
                    gamebasePayload
                ) { receipt, exception ->
                    continuation.resume(Pair(receipt, exception))
                }
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, unlike the purchase helpers, and resumes with the store's
     * item details and any exception.
     */
    internal suspend fun suspendIAPRequestProductDetails(
        purchasable: GamebaseToastPurchasable,
        activity: Activity,
        storeCode: String,
        requestType: RequestItemType
    ): Pair<List<PurchasableItem>?, GamebaseException?> {
        return suspendCoroutine { continuation ->
            purchasable.requestProductDetails(
                activity,
                storeCode
            ) { items, invalidItems, exception ->
                // Only active items are kept when valid items are requested; all items include the
                // ones the store lists as invalid.
                val requestedItems =
                    if (requestType == RequestItemType.ONLY_VALID) items?.filter { it.isActive }
                    else items.orEmpty() + invalidItems.orEmpty()
                continuation.resume(Pair(requestedItems, exception))
            }
        }
    }

    /**
     * Buys by market item id and Gamebase product id, and passes the caller's developer payload,
     * which may be null, to the store. Like the other overload, it starts the store call on the
     * main dispatcher.
     */
    private suspend fun suspendPurchase(
        purchasable: GamebaseToastPurchasable,
        activity: Activity,
        storeCode: String,
        marketItemId: String,
        gamebaseProductId: String,
        gamebasePayload: JSONObject,
        developerPayload: String?
    ): Pair<PurchasableReceipt?, GamebaseException?> {
        return withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                purchasable.purchase(
                    activity,
                    storeCode, marketItemId, gamebaseProductId, gamebasePayload,
                    developerPayload
                ) { receipt, exception ->
                    continuation.resume(Pair(receipt, exception))
                }
            }
        }
    }

    /**
     * Runs one async job per item, so every needed market-item lookup proceeds concurrently.
     * awaitAll keeps the input order. Only items that isInvalidAmazonProduct flags trigger a
     * server request; all others come back unchanged with a null exception. Example: three
     * receipts where only one lacks a product id on that store cause exactly one lookup. If a job
     * throws, coroutineScope cancels the others and rethrows.
     */
    private suspend fun <T : PurchaseTransaction> toFilledIdWithException(
        purchasableItems: List<T>,
        webSocket: GamebaseWebSocket,
        storeCode: String
    ): List<Pair<T?, GamebaseException?>> {
        return coroutineScope {
            purchasableItems.map { item ->
                async {
                    if (!isInvalidAmazonProduct(storeCode, item.gamebaseProductId)) {
                        return@async Pair<T?, GamebaseException?>(item, null)
                    }
                    // The Gamebase product id is looked up by the market item id.
                    val marketItemId = item.marketItemId
                    when (val product =
                        firstOrFail(requestMarketItem(webSocket, marketItemId), storeCode, marketItemId)) {
                        is Either.Success -> {
                            // Sets the id on the item itself, so the caller's receipt object
                            // carries the filled id. A failed lookup yields a null item paired
                            // with the exception.
                            item.gamebaseProductId = product.value?.gamebaseProductId
                            Pair<T?, GamebaseException?>(item, null)
                        }
                        is Either.Failure -> Pair<T?, GamebaseException?>(null, product.exception)
                    }
                }
            }.awaitAll()
        }
    }

    /**
     * Returns (null, null) for null input. Otherwise it keeps every item whose id could be filled
     * and reports each failure to the receipts listeners.
     */
    private suspend fun <T : PurchaseTransaction> toValidReceiptWithException(
        purchasableItems: List<T>?,
        appKey: String,
        webSocket: GamebaseWebSocket,
        storeCode: String
    ): Pair<List<T>?, GamebaseException?> {
        if (purchasableItems == null) {
            return Pair(null, null)
        }
        val receiptEitherList = toFilledIdWithException(purchasableItems, webSocket, storeCode)

        for (receiptEither in receiptEitherList) {
            val gbException: GamebaseException? = receiptEither.second
            if (ExceptionUtil.isError(gbException)) {
                // Failed pairs carry no item, so receipt listeners get a null receipt together
                // with the exception.
                notifyReceiptsResult(
                    appKey,
                    receiptEither.first,
                    null,
                    gbException
                )
            }
        }

        val validItems = ArrayList<T>()
        for (gbProduct in receiptEitherList) {
            val gbProductAsItem: T? = gbProduct.first
            if (gbProductAsItem != null) {
                validItems.add(gbProductAsItem)
            }
        }
        // Any valid item wins, and the errors are dropped from the result. Example: two receipts,
        // one failing, give a one-item list and a null exception.
        if (!validItems.isEmpty()) {
            return Pair<List<T>?, GamebaseException?>(validItems, null)
        }
        // Reached only when nothing was kept. The first non-null exception in input order is
        // returned; an empty input ends up as an empty list with no exception.
        val exception =
            receiptEitherList.map { it.second }
                .firstOrNull { it != null }
        if (exception != null) {
            return Pair<List<T>?, GamebaseException?>(null, exception)
        }
        return Pair<List<T>?, GamebaseException?>(validItems, null)
    }

    /**
     * Requests the server products and the store's item details together,
     * then merges them by market item id.
     */
    private fun requestItemListPurchasableInternal(
        activity: Activity,
        webSocket: GamebaseWebSocket?,
        purchasable: GamebaseToastPurchasable?,
        funcName: String,
        requestItemType: RequestItemType,
        callback: GamebaseDataCallback<List<PurchasableItem>>
    ): Job {
        // Validation runs inside the coroutine, so even a failed check is delivered through
        // postCallback. The server and store requests then run concurrently as two async children.
        return CoroutineLauncher.launch(
            "GamebaseToastIap.$funcName"
        ) {
            val checkException: GamebaseException? = validate(webSocket, purchasable)
            if (ExceptionUtil.isError(checkException)) {
                postCallback { callback.onCallback(null, checkException) }
                return@launch
            }
            val requestServerItemsJob =
                async {
                    requestServerItems(webSocket!!, requestItemType)
                }
            val requestProductDetailsJob =
                async {
                    suspendIAPRequestProductDetails(purchasable!!, activity, storeCode, requestItemType)
                }

            val serverItemsAndServerException = requestServerItemsJob.await()
            val itemsFromServerAsGamebaseProduct = serverItemsAndServerException.first
            val serverException = serverItemsAndServerException.second
            // The server result is checked first. On a server failure the store result is never
            // examined and only the server exception is posted.
            if (ExceptionUtil.isError(serverException)) {
                postCallback { callback.onCallback(null, serverException) }
                return@launch
            }

            val itemsFromIapSdkAndIapSdkException = requestProductDetailsJob.await()
            val itemsFromIapSdk = itemsFromIapSdkAndIapSdkException.first
            val iapSdkException: GamebaseException? = itemsFromIapSdkAndIapSdkException.second
            if (ExceptionUtil.isError(iapSdkException)) {
                postCallback { callback.onCallback(null, iapSdkException) }
                return@launch
            }

            // Merge server-side items and IAP console items, and return the result.
            var mergedItems: MutableList<PurchasableItem>? = null
            // Each server product is joined to the store item with the same market item id.
            // Example: the server lists A and B, the store has only A, and the result holds one
            // item for A with the server's product id and name. Store items unknown to the server
            // are dropped.
            if (itemsFromServerAsGamebaseProduct != null) {
                mergedItems = ArrayList()
                for (serverItem in itemsFromServerAsGamebaseProduct) {
                    var purchasableItem: PurchasableItem? = null
                    if (itemsFromIapSdk != null) {
                        // If the store lists the same market item id twice, the first match is
                        // used.
                        val iapSdkItem: PurchasableItem? = itemsFromIapSdk
                            .firstOrNull { item -> item.marketItemId == serverItem.marketItemId }
                        if (iapSdkItem != null) {
                            purchasableItem = copyItem(iapSdkItem)
                            if (purchasableItem != null) {
                                purchasableItem.gamebaseProductId = serverItem.gamebaseProductId
                                // The merged item is active only when both the store and the
                                // server mark it active.
                                purchasableItem.isActive =
                                    purchasableItem.isActive && serverItem.isActive
                                purchasableItem.itemName = serverItem.gamebaseProductName
                            }
                        }
                    }
                    if (purchasableItem != null) {
                        mergedItems.add(purchasableItem)
                    }
                }
            }

            // When the server list is null, the caller receives an empty list rather than null.
            postCallback { callback.onCallback(mergedItems ?: emptyList(), null) }
        }
    }

    private fun onActivatedPurchasesResult(
        callback: GamebaseDataCallback<List<PurchasableReceipt>>,
        filledReceipts: List<PurchasableReceipt>?,
        gamebaseException: GamebaseException?
    ) {
        // Posts the filled receipts and the exception without changing them.
        postCallback { callback.onCallback(filledReceipts, gamebaseException) }
    }

    /**
     * Runs inside the block that requestItemListPurchasableInternal already posted, so it calls
     * back directly. Init listeners learn the app key, the init settings and the same exception
     * before the caller is answered.
     */
    private fun onPurchasableItemsResult(
        iap: GamebaseToastIap,
        callback: GamebaseDataCallback<List<PurchasableItem>>,
        purchasableItems: List<PurchasableItem>?,
        gamebaseException: GamebaseException?
    ) {
        iap.notifyInitSettingsResult(iap.configuration.appKey, iap.configuration.toPurchaseInitSettings(), gamebaseException)
        callback.onCallback(purchasableItems, gamebaseException)
    }

    /**
     * Collects receipt listeners first, then calls them. A listener added during the calls is not
     * reached in this round.
     */
    private fun notifyReceiptsResult(
        iapAppKey: String,
        receipt: PurchaseTransaction?,
        receipts: List<PurchasableReceipt>?,
        gbException: GamebaseException?
    ) {
        val receiptsListeners: MutableList<PurchasableReceiptsListener> = ArrayList()
        for (listener in listeners) {
            if (listener is PurchasableReceiptsListener) {
                receiptsListeners.add(listener)
            }
        }
        for (receiptsListener in receiptsListeners) {
            receiptsListener.onReceiptsReceived(iapAppKey, receipt, receipts, gbException)
        }
    }

    /**
     * Unlike the not-consumed flow, a store exception does not stop processing. Whatever receipts
     * came back are still filled and reported, and the store exception is still given priority in
     * the callback.
     */
    private fun requestActivatedPurchasesInternal(
        appKey: String,
        webSocket: GamebaseWebSocket?,
        purchasable: GamebaseToastPurchasable?,
        activity: Activity,
        purchasableConfiguration: PurchasableConfiguration,
        storeCode: String,
        coroutineBlockMessage: String,
        callback: GamebaseDataCallback<List<PurchasableReceipt>>?
    ) {
        val gbException: GamebaseException? = validate(webSocket, purchasable)
        if (ExceptionUtil.isError(gbException)) {
            if (callback != null) {
                callback.onCallback(null, gbException)
            }
            return
        }
        CoroutineLauncher.launch(
            coroutineBlockMessage, Dispatchers.Main
        ) {
            val receiptsAndException =
                suspendCoroutine<Pair<List<PurchasableReceipt>?, GamebaseException?>> { continuation ->
                    purchasable!!.requestActivatedPurchases(
                        activity,
                        storeCode,
                        purchasableConfiguration
                    ) { receipts, exception ->
                        continuation.resume(Pair(receipts, exception))
                    }
                }
            val iapException: GamebaseException? = receiptsAndException.second

            val validReceiptsAndException =
                toValidReceiptWithException(receiptsAndException.first, appKey, webSocket!!, storeCode)

            // notifyReceiptUpdated is passed the store exception, so consume listeners hear about
            // these receipts only when the store call succeeded.
            validReceiptsAndException.first?.forEach {
                notifyReceiptUpdated(storeCode, it, iapException)
            }

            if (callback != null) {
                callback.onCallback(
                    validReceiptsAndException.first,
                    iapException ?: validReceiptsAndException.second
                )
            }
        }
    }

    /**
     * Notifies the consume listeners of a receipt that came without an error.
     */
    private fun notifyReceiptUpdated(
        storeCode: String,
        receipt: PurchasableReceipt?,
        gbException: GamebaseException?
    ) {
        // Any exception, even one unrelated to this receipt, suppresses the notification.
        if (!ExceptionUtil.isSuccess(gbException)) {
            return
        }
        if (receipt == null) {
            return
        }

        val consumeListeners: MutableList<ConsumeListener> = ArrayList()
        for (listener in listeners) {
            if (listener is ConsumeListener) {
                consumeListeners.add(listener)
            }
        }

        for (consumeListener in consumeListeners) {
            consumeListener.onConsumed(
                storeCode,
                receipt
            )
        }
    }

    /**
     * The comparison is exact and case sensitive. "amazon" in lower case gives false, and an id of
     * only spaces does not count as empty.
     */
    private fun isInvalidAmazonProduct(storeCode: String?, gamebaseProductId: String?): Boolean {
        return "AMAZON" == storeCode && (gamebaseProductId == null || gamebaseProductId.isEmpty())
    }

    /**
     * Suspends until MarketProductsCallback resumes with every Gamebase product mapped to this
     * market item id. firstOrFail then picks one of them.
     */
    private suspend fun requestMarketItem(
        webSocket: GamebaseWebSocket,
        marketItemId: String
    ): Either<List<GamebaseProduct>?> {
        return suspendCoroutine { continuation ->
            val request = GetProductsWithMarketItemIdRequest(
                marketItemId
            )

            val callback = MarketProductsCallback(marketItemId, continuation, request)

            webSocket.sendRequest(request, callback)
        }
    }

    /**
     * Purchases by item sequence pass a null product id and payload. Purchases by product id pass
     * a null item sequence, so listeners can tell which path produced the result.
     */
    private fun notifyPurchaseResult(
        iapAppKey: String,
        storeCode: String?,
        itemSeq: Long?,
        gamebaseProductId: String?,
        gamebasePayload: String?,
        receipt: PurchasableReceipt?,
        gbException: GamebaseException?
    ) {
        val requestListeners: MutableList<PurchaseRequestListener> = ArrayList()
        for (listener in listeners) {
            if (listener is PurchaseRequestListener) {
                requestListeners.add(listener)
            }
        }
        for (requestListener in requestListeners) {
            requestListener.onPurchaseResult(
                iapAppKey,
                storeCode,
                itemSeq,
                gamebaseProductId,
                gamebasePayload,
                receipt,
                gbException
            )
        }
    }

    /**
     * org.json's put with a null value removes the key, so a missing user id or provider leaves
     * that field out instead of storing a JSON null.
     */
    private fun buildUserInfoJson(): JSONObject {
        // Returns json object of essential fields for the user who requested purchase.
        val jsonObj = JSONObject()
        jsonObj.put("userId", Gamebase.getUserID())
        jsonObj.put("idPCode", Gamebase.getLastLoggedInProvider())
        jsonObj.put("appId", GamebaseSystemInfo.getInstance().appId)
        jsonObj.put("clientVersion", GamebaseSystemInfo.getInstance().appVersion)
        jsonObj.put("deviceModel", GamebaseSystemInfo.getInstance().deviceModel)
        jsonObj.put("osCode", GamebaseSystemInfo.getInstance().osCodeForGamebaseServer)
        jsonObj.put("usimCountryCode", GamebaseSystemInfo.getInstance().countryCodeOfUSIM)
        jsonObj.put("deviceCountryCode", GamebaseSystemInfo.getInstance().countryCodeOfDevice)

        // User metadata, when available
        val coreLoader: GamebaseComponentLoaderCore? = GamebaseCore.getInstance().getComponentLoader()
        // User metadata is added only when both a component loader and its game user data exist.
        if (coreLoader != null) {
            val userData: GameUserData? = coreLoader.getGameUserData()
            if (userData != null) {
                jsonObj.put("userMetaData", JSONObject(userData.toJsonString()))
            }
        }

        return jsonObj
    }

    /**
     * Like the other notify methods, it filters the shared listener set to one subtype and calls
     * those listeners in turn.
     */
    private fun notifyInitSettingsResult(
        iapAppKey: String,
        purchaseInitSettings: JSONObject?,
        gbException: GamebaseException?
    ) {
        val initSettingsListeners: MutableList<PurchaseInitListener> = ArrayList()
        for (listener in listeners) {
            if (listener is PurchaseInitListener) {
                initSettingsListeners.add(listener)
            }
        }
        for (initSettingsListener in initSettingsListeners) {
            initSettingsListener.onPurchaseInitSettings(iapAppKey, purchaseInitSettings, gbException)
        }
    }

    /**
     * Calls back directly, because requestItemListPurchasableInternal has already posted this
     * result.
     */
    private fun onItemListResult(
        callback: GamebaseDataCallback<List<PurchasableItem>>,
        purchasableItems: List<PurchasableItem>?,
        gamebaseException: GamebaseException?
    ) {
        callback.onCallback(purchasableItems, gamebaseException)
    }

    /**
     * On a store failure, receipt listeners and the callback get the raw store list and exception,
     * and id filling is skipped. On success the list is filled. Consume listeners then get each
     * kept receipt, and receipt listeners get the whole list with the fill exception. A null
     * filled list skips both notifications.
     */
    private fun requestItemListOfNotConsumedInternal(
        appKey: String,
        webSocket: GamebaseWebSocket?,
        purchasable: GamebaseToastPurchasable?,
        activity: Activity,
        purchasableConfiguration: PurchasableConfiguration,
        storeCode: String,
        coroutineBlockMessage: String,
        callback: GamebaseDataCallback<List<PurchasableReceipt>>?
    ) {
        var gbException: GamebaseException? = null
        gbException = validate(webSocket, purchasable)
        if (ExceptionUtil.isError(gbException)) {
            if (callback != null) {
                callback.onCallback(null, gbException)
            }
            return
        }
        CoroutineLauncher.launch(
            coroutineBlockMessage, Dispatchers.Main
        ) {
            val receiptAndExceptionPair =
                suspendCoroutine<Pair<List<PurchasableReceipt>?, GamebaseException?>> { continuation ->
                    purchasable!!.requestConsumablePurchases(
                        activity,
                        storeCode,
                        purchasableConfiguration
                    ) { receipts, exception ->
                        continuation.resume(Pair(receipts, exception))
                    }
                }
            var purchasableReceiptList: List<PurchasableReceipt>? = receiptAndExceptionPair.first
            val iapRequestException: GamebaseException? = receiptAndExceptionPair.second
            if (ExceptionUtil.isError(iapRequestException)) {
                notifyReceiptsResult(
                    appKey,
                    null,
                    purchasableReceiptList,
                    iapRequestException
                )
                // This is a direct call on the main dispatcher; the public wrappers post it again
                // through postCallback.
                callback?.onCallback(purchasableReceiptList, iapRequestException)
                return@launch
            }

            val itemsWithUserInfoAndException =
                toValidReceiptWithException(purchasableReceiptList, appKey, webSocket!!, storeCode)

            purchasableReceiptList = itemsWithUserInfoAndException.first
            val itemsException: GamebaseException? = itemsWithUserInfoAndException.second

            if (purchasableReceiptList != null) {
                purchasableReceiptList.forEach {
                    // iapRequestException is known to be a success here, so every kept receipt
                    // reaches the consume listeners.
                    notifyReceiptUpdated(
                        storeCode,
                        it,
                        iapRequestException
                    )
                }

                notifyReceiptsResult(
                    appKey,
                    null,
                    purchasableReceiptList,
                    itemsException
                )
            }

            // Only the fill exception is reported here, because the store exception was already
            // handled above.
            callback?.onCallback(purchasableReceiptList, itemsException)
        }
    }

    /**
     * Posts the receipts to the caller through postCallback instead of answering on the calling
     * thread.
     */
    private fun onNotConsumedItemsResult(
        callback: GamebaseDataCallback<List<PurchasableReceipt>>,
        purchasableReceipts: List<PurchasableReceipt>?,
        iapRequestException: GamebaseException?
    ) {
        postCallback {
            callback.onCallback(purchasableReceipts, iapRequestException)
        }
    }

    /**
     * Posts the statuses and exception through postCallback, as the other public results are.
     */
    private fun onSubscriptionsStatusResult(
        callback: GamebaseDataCallback<List<PurchasableSubscriptionStatus>>,
        purchasableSubscriptionStatuses: List<PurchasableSubscriptionStatus>?,
        gamebaseException: GamebaseException?
    ) {
        postCallback {
            callback.onCallback(purchasableSubscriptionStatuses, gamebaseException)
        }
    }

    /**
     * The store code is read before the coroutine starts, so a later change does not affect this
     * request.
     */
    fun requestSubscriptionsStatus(
        activity: Activity,
        purchasableConfiguration: PurchasableConfiguration,
        callback: GamebaseDataCallback<List<PurchasableSubscriptionStatus>>
    ) {
        requestSubscriptionsStatusInternal(
            this.configuration.appKey,
            webSocket,
            purchasable,
            activity,
            purchasableConfiguration,
            getStoreCode(),
            "GamebaseToastIap.requestSubscriptionsStatus",
            GamebaseDataCallback<List<PurchasableSubscriptionStatus>> { purchasableSubscriptionStatuses, gamebaseException ->
                onSubscriptionsStatusResult(
                    callback, purchasableSubscriptionStatuses, gamebaseException
                )
            })
    }

    /**
     * Requests all items registered at the IAP console.
     */
    fun requestItemListAtIAPConsole(
        activity: Activity,
        callback: GamebaseDataCallback<List<PurchasableItem>>
    ): Job {
        // Passes ALL, so inactive store items are kept. The result is handed on without notifying
        // init listeners.
        return requestItemListPurchasableInternal(
            activity,
            webSocket,
            purchasable,
            "requestItemListAtIAPConsole",
            RequestItemType.ALL,
            GamebaseDataCallback<List<PurchasableItem>> { list, e ->
                onItemListResult(callback, list, e)
            })
    }

    /**
     * Receive the items' data of Gamebase Console, make a matching data,
     * and return with valid items data.
     */
    fun requestItemListPurchasable(
        activity: Activity,
        callback: GamebaseDataCallback<List<PurchasableItem>>
    ): Job {
        // Passes ONLY_VALID, and its result also goes to init listeners through
        // onPurchasableItemsResult.
        return requestItemListPurchasableInternal(
            activity,
            webSocket,
            purchasable,
            "requestItemListPurchasable",
            RequestItemType.ONLY_VALID,
            GamebaseDataCallback<List<PurchasableItem>> { purchasableItems, gbException ->
                onPurchasableItemsResult(
                    this, callback, purchasableItems, gbException
                )
            })
    }

    /**
     * Uses the current field value of the store code and posts the final result through
     * onNotConsumedItemsResult.
     */
    fun requestItemListOfNotConsumed(
        activity: Activity,
        purchasableConfiguration: PurchasableConfiguration,
        callback: GamebaseDataCallback<List<PurchasableReceipt>>
    ) {
        requestItemListOfNotConsumedInternal(
            this.configuration.appKey,
            webSocket,
            purchasable,
            activity,
            purchasableConfiguration,
            this.storeCode,
            "GamebaseToastIap.requestItemListOfNotConsumed",
            GamebaseDataCallback<List<PurchasableReceipt>> { purchasableReceipts, gamebaseException ->
                onNotConsumedItemsResult(
                    callback,
                    purchasableReceipts,
                    gamebaseException
                )
            })
    }

    /**
     * Returns all activated purchases including both non-recurring items and recurring items(monthly subscription, etc).
     *
     * @param activity              activity of current UI
     * @param purchasableConfiguration should be set to retrieve recurring type of product
     * @param callback              callback receives purchases made from user
     */
    fun requestActivatedPurchases(
        activity: Activity,
        purchasableConfiguration: PurchasableConfiguration,
        callback: GamebaseDataCallback<List<PurchasableReceipt>>
    ) {
        // Reads the store code from the field at call time and posts the outcome through
        // onActivatedPurchasesResult.
        requestActivatedPurchasesInternal(
            this.configuration.appKey,
            webSocket,
            purchasable,
            activity,
            purchasableConfiguration,
            this.storeCode,
            "GamebaseToastIap.requestActivatedPurchases",
            GamebaseDataCallback<List<PurchasableReceipt>> { purchasableReceipts, gamebaseException ->
                onActivatedPurchasesResult(
                    callback,
                    purchasableReceipts,
                    gamebaseException
                )
            }
        )
    }

    /**
     * Request is initiated to proceed purchase of Toast IAP
     */
    fun requestPurchase(
        activity: Activity,
        itemSeq: Long,
        callback: GamebaseDataCallback<PurchasableReceipt>
    ): Job {
        return CoroutineLauncher.launch(
            "GamebaseToastIap.requestPurchase"
        ) {
            // A local copy is taken so that the null check and the later !! see the same value
            // even if the field changes meanwhile.
            val purchasable: GamebaseToastPurchasable? = this@GamebaseToastIap.purchasable
            val checkException: GamebaseException? = validate(webSocket, purchasable)
            if (ExceptionUtil.isError(checkException)) {
                postCallback { callback.onCallback(null, checkException) }
                return@launch
            }

            val resultWithException =
                suspendPurchase(purchasable!!, activity, getStoreCode(), itemSeq, buildUserInfoJson())
            val receipt = resultWithException.first
            val purchasableException = resultWithException.second
            // Purchase listeners hear only about purchases that produced a receipt. The caller is
            // always answered, including when the receipt is null.
            if (receipt != null) {
                notifyPurchaseResult(
                    configuration.appKey,
                    getStoreCode(),
                    itemSeq,
                    null,
                    null,
                    receipt,
                    purchasableException
                )
            }
            postCallback { callback.onCallback(receipt, purchasableException) }
        }
    }

    /**
     * Requests a purchase of the item that the given Gamebase product id is mapped to.
     */
    fun requestPurchase(
        activity: Activity,
        gamebaseProductId: String,
        payload: String?,
        callback: GamebaseDataCallback<PurchasableReceipt>
    ): Job {
        // Looks up the server product for the Gamebase product id, then buys its market item with
        // the user info JSON and the caller's payload.
        return CoroutineLauncher.launch(
            "GamebaseToastIap.requestPurchase"
        ) {
            val activeWebSocket = webSocket
            val activePurchasable = this@GamebaseToastIap.purchasable
            val checkException: GamebaseException? = validate(activeWebSocket, activePurchasable)
            if (ExceptionUtil.isError(checkException)) {
                postCallback { callback.onCallback(null, checkException) }
                return@launch
            }

            when (val productResult = requestServerProduct(activeWebSocket!!, gamebaseProductId)) {
                is Either.Success -> {
                    try {
                        // A null product, market item id or product id throws at these !!
                        // operators. The catch below turns that into error code 4999.
                        val product = productResult.value!!
                        val resultWithException =
                            suspendPurchase(
                                activePurchasable!!,
                                activity,
                                getStoreCode(),
                                product.marketItemId!!,
                                product.gamebaseProductId!!,
                                buildUserInfoJson(),
                                payload
                            )
                        val receipt = resultWithException.first
                        val purchasableException = resultWithException.second
                        // Listeners are told the outcome in both the success and the exception
                        // path. A failed product lookup reaches only the caller.
                        notifyPurchaseResult(
                            configuration.appKey,
                            getStoreCode(),
                            null,
                            gamebaseProductId,
                            payload,
                            receipt,
                            purchasableException
                        )
                        postCallback {
                            callback.onCallback(receipt, purchasableException)
                        }
                    } catch (e: Exception) {
                        val exception: GamebaseException = GamebaseError.newError(
                            GamebaseToastIap::class.java.name,
                            4999, e
                        )
                        notifyPurchaseResult(
                            configuration.appKey,
                            getStoreCode(),
                            null,
                            gamebaseProductId,
                            payload,
                            null,
                            exception
                        )
                        postCallback { callback.onCallback(null, exception) }
                    }
                }
                is Either.Failure -> {
                    postCallback { callback.onCallback(null, productResult.exception) }
                }
            }
        }
    }

    /**
     * Launching info updates are ignored.
     */
    override fun onLaunchingInfoUpdate(launchingInfo: LaunchingInfo) {
    }

    /**
     * Wraps one server product for JSON parsing; toString prints the object's JSON form.
     */
    data class GamebaseProductResponse(val product: GamebaseProduct?) : ValueObject() {
        override fun toString(): String {
            return toJsonString()
        }

        companion object {
            /**
             * @param jsonString json string to be parsed
             * @return the parsed response, or null when the string is null or cannot be parsed
             */
            @JvmStatic
            fun from(jsonString: String?): GamebaseProductResponse? {
                if (jsonString != null) {
                    // Every parse exception is turned into null, so a caller cannot tell malformed
                    // JSON from a null string.
                    try {
                        return ValueObject.fromJson(jsonString, GamebaseProductResponse::class.java)
                    } catch (e: Exception) {
                        return null
                    }
                }
                return null
            }
        }
    }

    /**
     * A server response that keeps valid and invalid products in separate lists; either list may
     * be null.
     */
    data class GamebaseProductListResponse(
        val products: List<GamebaseProduct>?,
        val invalidProducts: List<GamebaseProduct>?
    ) : ValueObject() {
        override fun toString(): String {
            return toJsonString()
        }

        companion object {
            /**
             * @param jsonString json string to be parsed
             * @return the parsed response, or null when the string is null or cannot be parsed
             */
            @JvmStatic
            fun from(jsonString: String?): GamebaseProductListResponse? {
                if (jsonString != null) {
                    try {
                        return ValueObject.fromJson(jsonString, GamebaseProductListResponse::class.java)
                    } catch (e: Exception) {
                        return null
                    }
                }
                return null
            }
        }
    }

    /**
     * A product as the server describes it. marketItemId is the key that joins it to store items
     * and that market-item lookups search by.
     */
    data class GamebaseProduct(
        val marketItemId: String?,
        val gamebaseProductId: String?,
        val gamebaseProductName: String?,
        val isActive: Boolean
    ) : ValueObject() {
        override fun toString(): String {
            return toJsonString()
        }
    }

    companion object {
        private fun isLoggedIn(): Boolean {
            // An empty or whitespace-only user id, such as "" or " ", counts as not logged in.
            return !Gamebase.getUserID().isNullOrBlank()
        }

        /**
         * If no user is logged in, every event handler receives a "purchaseUpdated" message with
         * empty data. If a user is logged in and the intent is null or lacks the
         * INAPP_PURCHASE_DATA extra, the update is processed through the core's IAP instance, but
         * only when that instance and its purchasable exist. An intent that carries the extra
         * leads to no action.
         */
        fun onReceivedBroadcast(context: Context?, intent: Intent?) {
            if (isLoggedIn() == false) {
                GamebaseEventHandlerManager.notifyAllHandlers(GamebaseEventMessage("purchaseUpdated", ""))
            } else if (intent == null || intent.hasExtra("INAPP_PURCHASE_DATA") == false) {
                Logger.d("GamebaseToastIap", "GamebaseToastIap.onReceivedBroadcast() : " + intent)

                val iap: GamebaseToastIap? = GamebaseCore.getInstance().toastIap
                if (iap != null) {
                    val purchasable: GamebaseToastPurchasable? = iap.purchasable
                    if (purchasable != null) {
                        processPurchaseUpdate(iap, purchasable)
                    }
                }
            }
        }

        /**
         * A purchase that ended outside a request (one paid later, for example) waits among the
         * store's not-consumed purchases: they go to the consume and receipt listeners, as in
         * requestItemListOfNotConsumed. A broadcast has no activity to hand the store.
         */
        private fun processPurchaseUpdate(iap: GamebaseToastIap, purchasable: GamebaseToastPurchasable) {
            val storeCode = iap.getStoreCode()
            purchasable.requestConsumablePurchases(
                null, storeCode, PurchasableConfiguration.newBuilder().build()
            ) { receipts, exception ->
                receipts?.forEach { iap.notifyReceiptUpdated(storeCode, it, exception) }
                iap.notifyReceiptsResult(iap.configuration.appKey, null, receipts, exception)
            }
        }
    }
}

/**
 * The error of a server answer that came with neither a response nor an error.
 */
internal fun unknownException(): GamebaseException =
    GamebaseError.newErrorWithAppendMessage(GamebaseToastIap::class.java.name, 999, "response is null!")
