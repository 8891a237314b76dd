/*
 * Collects game user data, level-up data and purchase completions, attaches them to the session's
 * BaseInfo, passes each as a request to the GamebaseWebSocket and reports the results to
 * registered listeners. initialize must run first to create BaseInfo, and onAuthTokenReceived must
 * supply a userId before any request goes out; otherwise each public call completes its callback
 * with an error and returns. Level and profile values build up in one cached GameUserData that
 * every later request reuses. Purchase results that arrive through the purchase and consume
 * interfaces become completePurchase calls, and each reply first reaches a logging callback and
 * then the matching listener type.
 */
package gamebase.sdk

import app.analytics.AnalyticsListener
import app.analytics.ErrorListener
import app.analytics.GameUserDataListener
import app.analytics.LevelUpListener
import app.analytics.PaymentListener
import app.analytics.PurchaseListener
import app.analytics.request.BaseInfo
import app.analytics.request.CompletePurchaseRequest
import app.analytics.request.GameUserDataRequest
import app.analytics.request.LevelUpRequest
import app.auth.AuthTokenCallback
import com.pridalio.android.gamebase.GamebaseConfiguration
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.analytics.data.GameUserData
import com.pridalio.android.gamebase.analytics.data.LevelUpData
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import com.pridalio.android.gamebase.protocol.RestResponseCallback
import component.AnalyticsComponentBase
import loader.GamebaseComponentLoaderCore
import purchase.ConsumeListener
import purchase.PurchaseRequestListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField

class AnalyticsManager(private val gamebaseWebSocket: GamebaseWebSocket) :
    AnalyticsComponentBase(),
    AuthTokenCallback,
    PurchaseRequestListener,
    ConsumeListener,
    GamebaseComponentLoaderCore {

    companion object {
        private const val GB_ANALYTICS = "GamebaseAnalytics"
        private const val GB_ANALYTICS_CLS = "com.pridalio.android.gamebase." + GB_ANALYTICS

        /**
         * Forwards the three completion values unchanged to cb; sendRequest routes every reply
         * through here.
         */
        private fun invokeCallback(
            cb: RestResponseCallback,
            webSocket: RestRequest,
            response: RestResponse?,
            exception: GamebaseException?
        ) {
            cb.onResponse(webSocket, response, exception)
        }
    }

    /**
     * Set by initialize and never cleared; every public entry point and onAuthTokenReceived checks
     * it before touching baseInfo.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Copy-on-write set: notifications iterate a snapshot, so a listener may add or remove
     * listeners from inside a callback, a second add of the same listener has no effect, and
     * delivery follows registration order.
     */
    private val listeners = CopyOnWriteArraySet<AnalyticsListener>()

    /**
     * Created by initialize and then changed in place by onAuthTokenReceived; reading it before
     * initialize would throw, which is why every reader checks initialized first.
     */
    private lateinit var baseInfo: BaseInfo

    /**
     * Cache shared by all three request types; null until the first setGameUserData or
     * setLevelUpData, and reset to null when a different user logs in.
     */
    private var gameUserData: GameUserData? = null
    /**
     * Tells the update helpers whether gameUserData already holds a first value; cleared together
     * with gameUserData when the user changes.
     */
    private val userDataSet = AtomicBoolean(false)

    /**
     * Passes req to gamebaseWebSocket.sendRequest with a lambda that hands the socket, response and
     * exception to cb through invokeCallback, so callers only supply a RequestCallback.
     */
    private fun sendRequest(req: RestRequest, cb: RestResponseCallback) {
        gamebaseWebSocket.sendRequest(req) { webSocket, response, exception ->
            invokeCallback(cb, webSocket, response, exception)
        }
    }

    /**
     * getAndSet lets exactly one caller per reset take the first branch, which stores the caller's
     * own object as the cache; every later call merges the new values into that cached object.
     */
    private fun updateGameUserData(gud: GameUserData) {
        if (!userDataSet.getAndSet(true)) {
            gameUserData = gud
        } else {
            gameUserData!!.mergeWith(gud)
        }
    }

    /**
     * Follows the same first-write rule: the first write builds a GameUserData that holds only the
     * level, so level 5 gives GameUserData(5), and later writes change only userLevel and keep the
     * other cached fields.
     */
    private fun updateLevelUpData(lud: LevelUpData) {
        if (!userDataSet.getAndSet(true)) {
            gameUserData = GameUserData(lud.userLevel)
        } else {
            gameUserData!!.userLevel = lud.userLevel
        }
    }

    /**
     * A listener that implements several listener interfaces is picked up by each matching notify
     * method.
     */
    private fun notifyGameUserDataListeners(
        userLevel: Int?,
        gameUserData: GameUserData?,
        exception: GamebaseException?
    ) {
        listeners.filterIsInstance<GameUserDataListener>().forEach {
            it.onGameUserDataSetComplete(userLevel, gameUserData, exception)
        }
    }

    private fun notifyLevelUpListeners(
        userLevel: Int?,
        levelUpData: LevelUpData?,
        exception: GamebaseException?
    ) {
        listeners.filterIsInstance<LevelUpListener>().forEach {
            it.onLevelUpDataSetComplete(userLevel, levelUpData, exception)
        }
    }

    private fun notifyPaymentListeners(
        userLevel: Int?,
        paymentSeq: String,
        exception: GamebaseException?
    ) {
        listeners.filterIsInstance<PaymentListener>().forEach {
            it.onPaymentComplete(userLevel, paymentSeq, exception)
        }
    }

    /**
     * Called only from onAuthTokenReceived, with a message that pairs the new and old user ids.
     */
    private fun notifyErrorListeners(message: String?) {
        listeners.filterIsInstance<ErrorListener>().forEach {
            it.onUserIdInvalid(message)
        }
    }

    private fun notifyPurchaseListeners(
        iapAppKey: String,
        storeCode: String?,
        itemSeq: Long?,
        gamebaseProductId: String?,
        payload: String?,
        receipt: PurchasableReceipt?,
        userLevel: Int?,
        exception: GamebaseException?
    ) {
        listeners.filterIsInstance<PurchaseListener>().forEach {
            it.onPurchase(iapAppKey, storeCode, itemSeq, gamebaseProductId, payload, receipt, userLevel, exception)
        }
    }

    /**
     * These three callbacks only log. Each public request method calls its callback directly for a
     * guard failure, and again through an anonymous wrapper for the server reply, before any
     * listener runs.
     */
    @JvmField
    val gameUserDataCallback: RequestCallback = GameUserDataCallback()
    @JvmField
    val levelUpCallback: RequestCallback = LevelUpCallback()
    @JvmField
    val purchaseCallback: RequestCallback = PurchaseCompleteCallback()

    fun addListener(listener: AnalyticsListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AnalyticsListener) {
        listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * A second call is logged but not refused: it still swaps in a fresh BaseInfo, so the userId,
     * token and IdP codes that onAuthTokenReceived set on the old object are not carried over.
     */
    fun initialize(configuration: GamebaseConfiguration) {
        val appId = configuration.appId
        val appVersion = configuration.appVersion
        val serverApiVersion = GamebaseSystemInfo.getInstance().serverApiVersion

        // compareAndSet returns false once the flag is already true, so alreadyInitialized is true
        // on every call after the first.
        val alreadyInitialized = !initialized.compareAndSet(false, true)
        if (alreadyInitialized) {
            Logger.d(GB_ANALYTICS, "GamebaseAnalytics was already initialized. Initialize again.")
        }

        baseInfo = BaseInfo(appId, appVersion, serverApiVersion)
    }

    /**
     * Both early returns report only through gameUserDataCallback and notify no listeners; error
     * code 1 is used before initialize and 2 before a userId has arrived.
     */
    fun setGameUserData(userData: GameUserData) {
        Logger.d(GB_ANALYTICS, "setGameUserData called.")

        val isNotInitialized = !initialized.get()
        if (isNotInitialized) {
            gameUserDataCallback.onComplete(
                null,
                GamebaseError.newError(GB_ANALYTICS_CLS, 1)
            )
            return
        }

        val userId: String? = baseInfo.userId
        if (userId == null) {
            gameUserDataCallback.onComplete(
                null,
                GamebaseError.newError(GB_ANALYTICS_CLS, 2)
            )
            return
        }

        updateGameUserData(userData)

        // The request carries the merged cache, not userData, so fields from earlier calls are
        // sent again.
        sendRequest(GameUserDataRequest(gameUserData!!, baseInfo), object : RequestCallback() {
            override fun onComplete(response: RestResponse?, exception: GamebaseException?) {
                gameUserDataCallback.onComplete(response, exception)
                // gameUserData is read when the reply arrives, so listeners see the cache as it is
                // at that moment, which may include later updates or be null after a user switch.
                notifyGameUserDataListeners(
                    gameUserData?.userLevel,
                    gameUserData,
                    exception
                )
            }
        })
    }

    /**
     * Uses the same guards and error codes as setGameUserData, reported through levelUpCallback.
     */
    fun setLevelUpData(levelUpData: LevelUpData) {
        Logger.d(GB_ANALYTICS, "setLevelUpData called.")

        val isNotInitialized = !initialized.get()
        if (isNotInitialized) {
            levelUpCallback.onComplete(
                null,
                GamebaseError.newError(GB_ANALYTICS_CLS, 1)
            )
            return
        }

        val userId: String? = baseInfo.userId
        if (userId == null) {
            levelUpCallback.onComplete(
                null,
                GamebaseError.newError(GB_ANALYTICS_CLS, 2)
            )
            return
        }

        updateLevelUpData(levelUpData)

        // Sends the new level-up data together with the whole cache, whose userLevel
        // updateLevelUpData has just overwritten; listeners receive the original levelUpData
        // object.
        sendRequest(LevelUpRequest(levelUpData, gameUserData!!, baseInfo), object : RequestCallback() {
            override fun onComplete(response: RestResponse?, exception: GamebaseException?) {
                levelUpCallback.onComplete(response, exception)
                notifyLevelUpListeners(
                    gameUserData?.userLevel,
                    levelUpData,
                    exception
                )
            }
        })
    }

    /**
     * Uses the same guards, reported through purchaseCallback, but leaves the cache alone and
     * accepts a null gameUserData, so a purchase can be reported before any user data was set;
     * storeCode is only logged.
     */
    fun completePurchase(
        storeCode: String?,
        paymentSeq: String
    ) {
        Logger.d(GB_ANALYTICS, "completePurchase called.($storeCode)")

        val isNotInitialized = !initialized.get()
        if (isNotInitialized) {
            purchaseCallback.onComplete(
                null,
                GamebaseError.newError(GB_ANALYTICS_CLS, 1)
            )
            return
        }

        val userId: String? = baseInfo.userId
        if (userId == null) {
            purchaseCallback.onComplete(
                null,
                GamebaseError.newError(GB_ANALYTICS_CLS, 2)
            )
            return
        }

        sendRequest(CompletePurchaseRequest(paymentSeq, gameUserData, baseInfo), object : RequestCallback() {
            override fun onComplete(response: RestResponse?, exception: GamebaseException?) {
                purchaseCallback.onComplete(response, exception)
                notifyPaymentListeners(
                    gameUserData?.userLevel,
                    paymentSeq,
                    exception
                )
            }
        })
    }

    override fun getGameUserData(): GameUserData? {
        return gameUserData
    }

    /**
     * Ignored until initialize has run. Error listeners are told before baseInfo is overwritten,
     * so the message holds both ids: with "A" stored, a token for "B" yields "B != A". With no
     * stored userId, or the same one, only the fields are refreshed.
     */
    override fun onAuthTokenReceived(authToken: AuthToken, idPCode: String?, thirdIdPCode: String?) {
        if (!initialized.get()) return

        val baseInfoUserId: String? = baseInfo.userId
        if (!baseInfoUserId.isNullOrEmpty()) {
            // A different user logged in: drop the cached user data.
            if (authToken.userId != baseInfo.userId) {
                gameUserData = null
                userDataSet.set(false)
                notifyErrorListeners("${authToken.userId} != ${baseInfo.userId}")
            }
        }

        // These assignments are what let the userId guards in the three request methods pass.
        baseInfo.userId = authToken.userId
        baseInfo.accessToken = authToken.accessToken
        baseInfo.idPCode = idPCode
        baseInfo.thirdIdPCode = thirdIdPCode
    }

    /**
     * Listeners hear every result, failures included; completePurchase follows only when a receipt
     * arrived with no exception, and it uses the receipt's paymentSeq.
     */
    override fun onPurchaseResult(
        iapAppKey: String,
        storeCode: String?,
        itemSeq: Long?,
        gamebaseProductId: String?,
        payload: String?,
        purchasableReceipt: PurchasableReceipt?,
        gbException: GamebaseException?
    ) {

        notifyPurchaseListeners(
            iapAppKey,
            storeCode,
            itemSeq,
            gamebaseProductId,
            payload,
            purchasableReceipt,
            gameUserData?.userLevel,
            gbException
        )

        if (purchasableReceipt != null && gbException == null) {

            val paymentSeq: String = purchasableReceipt.paymentSeq

            completePurchase(storeCode, paymentSeq)
        }
    }

    /**
     * Every consumed receipt goes to completePurchase; no exception is passed in here, so only a
     * missing receipt is skipped.
     */
    override fun onConsumed(storeCode: String?, purchasableReceipt: PurchasableReceipt?) {

        completePurchase(storeCode, purchasableReceipt?.paymentSeq ?: return)
    }

    override fun onLaunchingInfoUpdate(launchingInfo: LaunchingInfo) {
        // do nothing
    }

    /**
     * Implements RestResponseCallback by forwarding onResponse to onComplete and dropping the request, so
     * subclasses and the anonymous wrappers handle only the response and the exception.
     */
    abstract class RequestCallback : RestResponseCallback {
        override fun onResponse(
            webSocket: RestRequest,
            response: RestResponse?,
            exception: GamebaseException?
        ) {
            onComplete(response, exception)
        }

        abstract fun onComplete(response: RestResponse?, exception: GamebaseException?)
    }

    /**
     * The three subclasses differ only in their log text. Each logs an exception and a response
     * whose isSuccess is false on their own, so one reply can log both, and nothing is logged when
     * both are null.
     */
    class GameUserDataCallback : RequestCallback() {

        override fun onComplete(response: RestResponse?, exception: GamebaseException?) {
            if (exception != null) {
                Logger.w(GB_ANALYTICS, "RequestCompleteSetGameUserData is failed.")
                Logger.w(GB_ANALYTICS, exception.toString())
            }
            if (response != null && response.isSuccess.not()) {
                Logger.w(GB_ANALYTICS, "RequestCompleteSetGameUserData is failed.")
                Logger.w(GB_ANALYTICS, response.toString())
            }
        }
    }

    class LevelUpCallback : RequestCallback() {

        override fun onComplete(response: RestResponse?, exception: GamebaseException?) {
            if (exception != null) {
                Logger.w(GB_ANALYTICS, "RequestCompleteSetLevelUpData is failed.")
                Logger.w(GB_ANALYTICS, exception.toString())
            }
            if (response != null && response.isSuccess.not()) {
                Logger.w(GB_ANALYTICS, "RequestCompleteSetLevelUpData is failed.")
                Logger.w(GB_ANALYTICS, response.toString())
            }
        }
    }

    /**
     * Also runs when completePurchase fails a guard, before any request exists.
     */
    class PurchaseCompleteCallback : RequestCallback() {

        override fun onComplete(response: RestResponse?, exception: GamebaseException?) {
            if (exception != null) {
                Logger.w(GB_ANALYTICS, "RequestCompleteSendPurchaseComplete is failed.")
                Logger.w(GB_ANALYTICS, exception.toString())
            }
            if (response != null && response.isSuccess.not()) {
                Logger.w(GB_ANALYTICS, "RequestCompleteSendPurchaseComplete is failed.")
                Logger.w(GB_ANALYTICS, response.toString())
            }
        }
    }
}
