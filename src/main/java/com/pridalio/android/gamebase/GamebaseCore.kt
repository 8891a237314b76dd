/*
 * Holds the process-wide SDK state and runs startup in two stages. activeApp stores the
 * application context once and sets up shared services. initialize then checks the configuration,
 * connects the web socket, fetches launching information and builds the auth, purchase, push,
 * analytics, heartbeat, terms and notice components. After language setup finishes, the socket
 * callback starts the launching request, and that request's callback runs initializeModules before
 * the core is marked initialized. Every later outcome goes through one wrapper that calls the
 * caller's callback and then broadcasts a GamebaseCoreDataInitializeResult to the registered
 * module listeners.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.auth.AuthTokenCallback
import cloudsdk.CloudSdk
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.purchase.GamebaseToastIapConfiguration
import com.pridalio.android.gamebase.base.push.GamebaseToastPushInitSettings
import com.pridalio.android.gamebase.internal.listeners.GamebaseCoreDataInitializeResult
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.launching.data.LaunchingStatus
import com.pridalio.android.gamebase.terms.GamebaseTerms
import com.pridalio.android.gamebase.toastiap.GamebaseToastIap
import com.pridalio.android.gamebase.toastpush.GamebaseToastPush
import com.pridalio.android.gamebase.util.CacheManager
import com.pridalio.android.gamebase.util.ContextUtil
import com.pridalio.android.gamebase.util.ValidationUtil
import listener.ModuleListener
import loader.GamebaseComponentLoaderCore
import preferences.PreferencesMigrator
import gamebase.sdk.AnalyticsManager
import gamebase.sdk.ImageNoticeManager
import gamebase.sdk.LifecycleTracker
import gamebase.sdk.ObserverRegistry
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Kotlin 기반 Gamebase 코어 클래스.
 */
object GamebaseCore {
    /**
     * These three listeners live for the whole process: activeApp initializes language and
     * resultHandler with the application context, and each initialize registers all three with the
     * launching manager again.
     */
    val sdkListener = SdkListener()
    val language = GamebaseLanguage()
    val resultHandler = ActivityResultHandler()

    /**
     * Attached to sdkListener once in the init block and also added as a launching listener on
     * every initialize.
     */
    private val moduleInitializer = ModuleInitializer()
    /**
     * Holds the ObserverRegistry object itself, which is handed to each new GamebaseHeartbeat.
     */
    private val heartbeatConfig: ObserverRegistry = ObserverRegistry
    /**
     * Copy-on-write so notifyListeners can iterate while another thread adds or clears; a set, so
     * registering the same listener twice has no effect, and null entries are skipped by the safe
     * call in notifyListeners.
     */
    private val listeners = CopyOnWriteArraySet<ModuleListener?>()

    // ── 내부 프로퍼티 ───────────────────────────────────────────────
    var internalReport: GamebaseInternalReport? = null
        /**
         * Created only inside initializeModules, so it stays null until a launching response has
         * been processed that far; dispatchInitializeResult branches on this.
         */
        private set
    private var launching: LaunchingManager? = null

    // Heartbeat 일시정지/재개용 정적 래퍼
    object HeartbeatHelper {
        /**
         * Static entry points for Java callers; both do nothing while no heartbeat has been
         * created yet.
         */
        @JvmStatic
        fun pauseHeartbeat() {
            heartbeat?.pause()
        }

        @JvmStatic
        fun resumeHeartbeat() {
            heartbeat?.resume()
        }
    }

    /**
     * Runs once, when the object is first touched, so moduleInitializer is added to sdkListener
     * exactly once however often initialize is called.
     */
    init {
        // 초기화 블록 – 객체 생성 초기에 ModuleInitializer 등록
        sdkListener.addModuleInitializer(moduleInitializer)
    }

    private fun addListener(listener: ModuleListener?) {
        listeners.add(listener)
    }

    /**
     * In the code shown, the data passed here is always a GamebaseCoreDataInitializeResult.
     */
    private fun notifyListeners(data: Any?) {
        listeners.forEach { it?.onCoreDataInitialized(data) }
    }

    /**
     * Called from releaseModules, which drops the internal report registered by the previous
     * initializeModules.
     */
    private fun clearListeners() = listeners.clear()

    // ──────────────────────────────────────────────────────────────────────────
    // 싱글톤 – Java 에서는 GamebaseCore.getInstance() 형태로 호출 가능
    // ──────────────────────────────────────────────────────────────────────────

    @JvmStatic
    fun getInstance(): GamebaseCore = this

    // ── 핵심 상태 ───────────────────────────────────────────────────
    var initialized = false
        /**
         * Set to true only in the launching callback after initializeModules returns no error; a
         * repeated initialize sets it back to false first, so it stays false until the newest
         * attempt succeeds.
         */
        private set

    /**
     * Weak so the core does not keep a destroyed activity alive; the activity getter returns null
     * once it has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * A non-null value means activeApp has completed; initialize checks it and refuses to proceed
     * without it.
     */
    private var appContext: Context? = null

    private fun clearCache(){
        CacheManager.clear()
    }


    // ── 현재 Launching 상태 ─────────────────────────────────────────
    val launchingStatus: LaunchingStatus?
        get() = launching?.getStatus()

    // ── 소켓 및 모듈들 ──────────────────────────────────────────────
    private var webSocket: GamebaseWebSocket? = null

    // 인증·결제·서비스 등 모든 컴포넌트를 런타임에 생성
    private var auth: GamebaseAuth? = null

    /**
     * Readable from outside but replaced only here; toastIap and toastPush are built inside
     * initializeModules, so until a launching response succeeds they keep the previous run's
     * instance, or null.
     */
    var toastIap: GamebaseToastIap? = null
        private set
    private var serviceClient: AnalyticsManager? = null
    var contact: GamebaseContact? = null
        private set
    private var community: GamebaseCommunity? = null
    var gameNotice: GamebaseGameNotice? = null
        private set
    var notice: ImageNoticeManager? = null
        private set
    var terms: GamebaseTerms? = null
        private set
    var toastPush: GamebaseToastPush? = null
        private set
    private var heartbeat: GamebaseHeartbeat? = null

    /* ----------------------------------------------------------------- */
    private fun resetLaunchingState() {
        // Both calls are null-safe, so on the first initialize nothing happens here.
        launching?.reset()
        HeartbeatHelper.pauseHeartbeat()      // 정적 래퍼 함수 활용
    }

    /**
     * Detaches every listener a previous initialization attached, so replaced modules stop
     * receiving events; initialize calls it only after the socket connects and before building the
     * new modules.
     */
    private fun releaseModules() {
        launching?.release()
        auth?.clearAuthListeners()
        toastIap?.clearListeners()
        clearListeners()
        GamebaseSystemInfo.getInstance().removeAllOnSystemInfoListener()
        ServerPushEventManager.getInstance().clearListeners()
        heartbeat?.stop()
        toastPush?.clearListeners()
        serviceClient?.clearListeners()
        terms?.clearListeners()
    }

    /**
     * Stops at the first error from auth, IAP or push and returns it, leaving the later modules
     * untouched; null means every step succeeded. The report is built first so the wiring at the
     * end can attach it, and that wiring runs only once all three init steps have passed.
     */
    private fun initializeModules(
        activity: Activity,
        config: GamebaseConfiguration,
        manager: LaunchingManager,
        info: LaunchingInfo
    ): GamebaseException? {
        Logger.d("GamebaseCore", "initializeModules()")

        // ────────────────────────────────────────────────────────
        // Report 초기화
        // ────────────────────────────────────────────────────────
        internalReport = GamebaseInternalReport(
            activity.applicationContext,
            info.getTcgbStability(),
            config.getZoneTypeInternal(),
            info.getAppTypeCode()
        )

        // ────────────────────────────────────────────────────────
        // Auth
        // ────────────────────────────────────────────────────────
        var err: GamebaseException? = null
        // auth is always set by initialize before this runs. The ban popup flag is true only when
        // both the general popup switch and the ban popup switch are on.
        auth?.let {
            err = it.initialize(
                activity,
                info,
                manager.isSandbox(),
                config.getUIPopupConfiguration().enablePopup && config.getUIPopupConfiguration().enableBanPopup,
                config.shouldGPGSSignInCheck()
            )
        }

        // A failed auth setup returns before analytics, IAP and push are touched, so toastIap and
        // toastPush keep their previous values.
        if(ExceptionUtil.isError(err)) {
            return err
        }

        // ────────────────────────────────────────────────────────
        // AnalyticsManager
        // ────────────────────────────────────────────────────────
        serviceClient?.initialize(config)

        // ────────────────────────────────────────────────────────
        // Toast-IAP
        // ────────────────────────────────────────────────────────
        val productType = manager.getAppKey("iap")
        // The IAP configuration combines the launching response (ID map, server URL) with the
        // caller's configuration (store code, zone).
        val idMap      = info.getIapIdMap()
        val storeCode  = config.getStoreCode()
        val zoneType   = config.getZoneTypeInternal()
        val launchingEnable = manager.isSandbox()
        val serverUrl  = info.getIapServerUrl()

        val iapCfg = GamebaseToastIapConfiguration(
            activity, productType, idMap, storeCode, zoneType, launchingEnable, serverUrl
        )
        // The field is replaced before initialize runs, so after a failure below toastIap refers
        // to this new instance.
        toastIap = GamebaseToastIap(activity, webSocket, iapCfg)

        err = toastIap?.initialize()
        if (ExceptionUtil.isError(err)) {
            return err
        }

        // ────────────────────────────────────────────────────────
        // Toast-Push
        // ────────────────────────────────────────────────────────
        val appKey = manager.getAppKey("push")
        val pushType = config.getPushType()
        val pushZone = config.getZoneTypeInternal()

        // Locale.ROOT keeps the uppercased type independent of the device locale, while the
        // settings receive the raw value.
        toastPush = GamebaseToastPush(
            pushType.uppercase(Locale.ROOT),
            GamebaseToastPushInitSettings(appKey, pushType, pushZone)
        )

        err = toastPush?.initialize(activity)
        if(ExceptionUtil.isError(err)){
            return err
        }

        // ────────────────────────────────────────────────────────
        // Listener 연결
        // ────────────────────────────────────────────────────────
        auth?.apply {
            // Auth events go to the launching manager, analytics, heartbeat, terms and an inline
            // callback. The callback forwards the user ID to CloudSdk and sends optional policies
            // only when the indicator exists and its use flag is true.
            addAuthListener(manager)
            addAuthListener(serviceClient)
            addAuthListener(heartbeat)
            addAuthListener(terms)
            addAuthListener(AuthTokenCallback { authToken, _, _ ->
                CloudSdk.setUserId(authToken.userId)

                val policies = ArrayList<String>()
                val indicator = info.getTcgbInnerCommonIndicator()
                if(indicator != null){
                    policies.addAll(indicator.getOptionalPolicies())
                    if(indicator.isUseFlag()){
                        CloudSdk.setOptionalPolicies(policies)
                    }
                }
            })
        }

        // ────────────────────────────────────────────────────────
        // 시스템·리스너 모듈
        // ────────────────────────────────────────────────────────
        GamebaseSystemInfo.getInstance().addOnSystemInfoListener(toastIap)
        // The analytics client hears purchases only when it exists.
        serviceClient?.let { toastIap?.addListener(it) }

        // These registrations with the core set, system info and server push events are removed by
        // releaseModules on the next initialize.
        addListener(internalReport)
        GamebaseSystemInfo.getInstance().addOnSystemInfoListener(internalReport)
        ServerPushEventManager.getInstance().addListener(internalReport)

        // internalReport was just assigned, so this block always runs and hands the report to
        // every module and to the socket.
        internalReport?.let { rep ->
            auth?.addAuthListener(rep)
            heartbeat?.addListener(rep)
            toastIap?.addListener(rep)
            toastPush?.addListener(rep)
            serviceClient?.addListener(rep)
            terms?.addListener(rep)
            manager.addListener(rep)
            webSocket?.setInternalReport(rep)
        }


        // Null tells the launching callback to set initialized and report success.
        return null
    }

    // ── Launching 상태 코드 체크 ────────────────────────────────────
    @JvmStatic
    fun isSuccessStatusCode(code: Int): Boolean = code in 200..299

    /* ----------------------------------------------------------------- */
    private fun dispatchInitializeResult(
        context: Context,
        config: GamebaseConfiguration,
        info: LaunchingInfo?,
        err: GamebaseException?
    ) {
        // When internalReport is still null, meaning the failure came before initializeModules,
        // the result is also posted through the instance from getInternalReport(context), when one
        // is returned. A report built before a later module step failed is no listener yet, so it
        // is handed the result directly.
        val data = GamebaseCoreDataInitializeResult(config, info, err)
        notifyListeners(data)
        val rep = internalReport
        if (rep == null) {
            getInternalReport(context)?.post { onCoreDataInitialized(data) }
        } else if (!listeners.contains(rep)) {
            rep.onCoreDataInitialized(data)
        }
    }

    /**
     * A custom server URL in the configuration replaces the system-info list entirely. For
     * example, one custom URL and a three-entry list yield a one-entry list; an empty custom value
     * returns the given list itself.
     */
    fun buildServerUrls(
        config: GamebaseConfiguration,
        urlFromGamebaseSystemInfo: List<String>
    ): List<String> {
        val list = ArrayList<String>()
        val custom = config.getServerUrl()
        if (ValidationUtil.isEmpty(custom)) {
            return urlFromGamebaseSystemInfo
        }
        list.add(custom)
        return list
    }

    /* ── Public API ────────────────────────────────────────────────── */

    // activity 반환 (getter)
    val activity: Activity?
        get() = activityRef?.get()

    val communityRef: GamebaseCommunity?
        get() = community

    // Android callback
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is offered to auth, launching and resultHandler in that order; modules not
        // yet created are skipped.
        auth?.onActivityResult(requestCode, resultCode, data)
        launching?.onActivityResult(requestCode, resultCode, data)
        resultHandler.onActivityResult(requestCode, resultCode, data)
    }

    // ──────────────────────────────────────────────────────────────
    // public API
    // ──────────────────────────────────────────────────────────────
    fun setActivity(activity: Activity?) {
        // A null activity keeps the previously cached reference.
        if (activity == null) return
        activityRef = WeakReference(activity)
    }

    val serviceClientRef: AnalyticsManager?
        get() = serviceClient

    fun isInitialized(): Boolean = initialized

    fun getAuth(): GamebaseAuth? = auth

    /** The analytics module, from which other modules read the game user data. */
    fun getComponentLoader(): GamebaseComponentLoaderCore? = serviceClient

    val authRef: GamebaseAuth?
        get() = auth

    val appContextRef: Context?
        get() = appContext

    /**
     * Only the first call does any work, and a later call logs and returns. appContext is assigned
     * last, so if a step throws, the next call repeats every step.
     */
    fun activeApp(newContext: Context) {
        Logger.d("GamebaseCore", "Gamebase.activeApp()")

        // Context 유효성 및 NULL 체크
        ContextUtil.checkContext(newContext, "newContext")

        // The application context is kept instead of the given one so no short-lived component is
        // retained.
        val aContext = newContext.applicationContext

        if (appContext != null) {
            Logger.v("GamebaseCore", "activeApp() is already called before.")
            return
        }

        ContextUtil.setup(aContext, false)

        GamebaseSystemInfo.getInstance().initialize(aContext, language)
        PreferencesUtil.initialize(aContext)
        PreferencesMigrator.migrate(aContext)
        // The cast relies on the application context being the Application instance.
        LifecycleTracker.startTracking(aContext as Application)
        GamebaseNetworkManager.getInstance().init(aContext)
        resultHandler.initialize(aContext)
        language.initialize(aContext)

        appContext = aContext
    }

    /**
     * The argument checks run in order and report error code 3 straight to the caller, without
     * broadcasting to module listeners; every later outcome goes through initResultLogic.
     */
    fun initialize(
        activity: Activity?, config: GamebaseConfiguration?,
        callback: GamebaseDataCallback<LaunchingInfo>?
    ) {
        if (activity == null) {
            callback?.onCallback(
                null, GamebaseError.newError(
                    "com.pridalio.android.gamebase.GamebaseCore", 3,
                    NullPointerException("Argument 'activity' cannot be null")
                )
            )
            return
        }

        // configuration NULL 체크
        if (config == null) {
            callback?.onCallback(
                null, GamebaseError.newError(
                    "com.pridalio.android.gamebase.GamebaseCore", 3,
                    NullPointerException("Argument 'configuration' cannot be null")
                )
            )
            return
        }

        // configuration appId 체크
        if (config.getAppId().isNullOrEmpty()) {
            callback?.onCallback(
                null, GamebaseError.newErrorWithAppendMessage(
                    "com.pridalio.android.gamebase.GamebaseCore", 3,
                    "Argument 'configuration.appId' cannot be null or empty"
                )
            )
            return
        }

        // configuration AppVersion 체크
        if (config.getAppVersion().isNullOrEmpty()) {
            callback?.onCallback(
                null, GamebaseError.newErrorWithAppendMessage(
                    "com.pridalio.android.gamebase.GamebaseCore", 3,
                    "Argument 'configuration.appVersion' cannot be null or empty"
                )
            )
            return
        }

        // configuration storeCode 체크
        if (config.getStoreCode().isNullOrEmpty()) {
            callback?.onCallback(
                null, GamebaseError.newErrorWithAppendMessage(
                    "com.pridalio.android.gamebase.GamebaseCore", 3,
                    "Argument 'configuration.storeCode' cannot be null or empty"
                )
            )
            return
        }

        // Runs even if the context check below fails, so the activity is cached and the launching
        // state and cache are reset in that case too.
        setActivity(activity)
        resetLaunchingState()
        clearCache()

        val userCallback = callback
        // The caller is notified first, then listeners; the context falls back to the activity's
        // application context, which happens on the not-activated path just below.
        val initResultLogic = GamebaseDataCallback<LaunchingInfo> { launchingInfo, exception ->
            userCallback?.onCallback(launchingInfo, exception)

            val context = if(appContext != null){
                appContext!!
            }
            else{
                activity.applicationContext
            }

            dispatchInitializeResult(context, config, launchingInfo, exception)
        }

        // Without activeApp the attempt ends with error code 32, and the result is still
        // broadcast.
        val context: Context? = appContext
        if (context == null) {
            val message =
                "GamebaseInitProvider has not executed. You must call 'activeApp()' manually before calling initialize()."
            Logger.e("GamebaseCore", message)

            initResultLogic.onCallback(
                null, GamebaseError.newErrorWithAppendMessage(
                    "GamebaseCore", 32,
                    message,
                    IllegalStateException(message)
                )
            )

            return
        }

        // Stored before connecting, so the zone is saved even when the attempt fails later.
        PreferencesUtil.putString("init_last_user_zone_type", config.getZoneTypeInternal())

        // A repeated call is allowed: the flag is cleared and the whole sequence runs again.
        if(initialized) {
            Logger.w("GamebaseCore", "It has already been initialized.")
            initialized = false
        }

        Logger.d("GamebaseCore", "Gamebase SDK Version: " + Gamebase.getSDKVersion())
        Logger.d("GamebaseCore", "NHN Cloud SDK Version: " + CloudSdk.getVersion())

        GamebaseSystemInfo.getInstance().setConfiguration(config)

        // Lifecycle events feed the server-push foreground state.
        LifecycleTracker.addListener(ServerPushEventManager.getInstance().getForegroundState())

        val serverUrlList = GamebaseSystemInfo.getInstance().getServerUrlList()
        val urlList: List<String> = buildServerUrls(config, serverUrlList)
        val socket = GamebaseWebSocket.getInstance()
        // A connection failure returns before releaseModules, so the previous modules stay wired.
        val socketException = socket.connect(context, urlList)
        if (socketException != null) {
            initResultLogic.onCallback(null, socketException)
            return
        }

        releaseModules()

        // Launching manager and web socket are singletons; the local references are the ones
        // captured by the closures below.
        launching = LaunchingManager.getInstance()
        val tempLaunchingRef = LaunchingManager.getInstance()

        webSocket = GamebaseWebSocket.getInstance()

        val tempWebSocket = GamebaseWebSocket.getInstance()
        // auth is the GamebaseAuth object itself, not a new instance.
        auth = GamebaseAuth

        serviceClient = AnalyticsManager(tempWebSocket)

        heartbeat = GamebaseHeartbeat(
            tempWebSocket, heartbeatConfig
        )

        notice = ImageNoticeManager(tempWebSocket)
        contact = GamebaseContact(tempWebSocket)
        community = GamebaseCommunity(tempWebSocket)
        gameNotice = GamebaseGameNotice()

        // Previously accepted terms are restored from preferences; -1 and null are the values used
        // when nothing was stored.
        val lastTermsSeq = PreferencesUtil.getInt("terms_sequence", -1)
        val lastTermsUiVersion = PreferencesUtil.getString("terms_version", null)
        val lastTermsUpdatePayload = PreferencesUtil.getString("terms_update_payload", null)
        terms = GamebaseTerms(tempWebSocket, lastTermsSeq, lastTermsUiVersion, lastTermsUpdatePayload)

        // Deferred until language initialization completes, so the display language is set before
        // any launching listener is registered.
        val initTaskLogic = Runnable {
            language.displayLanguageCode = config.getDisplayLanguageCode()

            val isPopupUseForLaunchingStatus =
                config.getUIPopupConfiguration().enablePopup && config.getUIPopupConfiguration().enableLaunchingStatusPopup
            tempLaunchingRef.setLaunchingStatusPopupEnabled(isPopupUseForLaunchingStatus)

            // Listeners are registered in this order on every initialize.
            tempLaunchingRef.addListener(tempWebSocket)
            tempLaunchingRef.addListener(sdkListener)
            tempLaunchingRef.addListener(moduleInitializer)
            tempLaunchingRef.addListener(language)
            tempLaunchingRef.addListener(auth)
            tempLaunchingRef.addListener(contact)
            tempLaunchingRef.addListener(community)
            tempLaunchingRef.addListener(gameNotice)
            tempLaunchingRef.addListener(terms)
            tempLaunchingRef.addListener(resultHandler)

            getInternalReport(context)?.let { tempWebSocket.setInternalReport(it) }

            // A socket error ends the attempt; otherwise launching information is requested for
            // the cached activity.
            tempWebSocket.setSocketCallback { _, error ->
                if (error != null) {
                    initResultLogic.onCallback(null, error)
                } else {
                    tempLaunchingRef.requestLaunchingInfo(
                        activity,
                        GamebaseDataCallback { launchingInfo: LaunchingInfo?, e: GamebaseException? ->
                            if (e == null && launchingInfo != null) {
                                // 유저 정보 및 모듈 초기화

                                val error = initializeModules(activity, config, tempLaunchingRef, launchingInfo)

                                // A module setup failure reports no launching info and leaves
                                // initialized false.
                                if (ExceptionUtil.isError(error)) {
                                    initResultLogic.onCallback(null, error)
                                } else {
                                    initialized = true
                                    initResultLogic.onCallback(launchingInfo, null)
                                }
                            } else {
                                // Launching errors, or a missing info object, are passed through
                                // unchanged, so the caller may receive info together with an
                                // error.
                                initResultLogic.onCallback(launchingInfo, e)
                            }
                        })
                }
            }
        }

        // initTaskLogic runs only from this wait callback, never directly.
        language.waitForInitialization { initTaskLogic.run() }
    }

    /**
     * Works before initialize by falling back to the LaunchingManager singleton.
     */
    fun requestLaunchingStatus(callback: GamebaseDataCallback<LaunchingStatus>?) {
        if (launching != null) {
            launching!!.fetchStatus(callback)
        } else {
            val launching: LaunchingManager? = LaunchingManager.getInstance()
            launching!!.fetchStatus(callback)
        }
    }

    /* ── Annotations ───────────────────────────────────────────────── */
    @Target(
        AnnotationTarget.CONSTRUCTOR,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    /**
     * RequiresInitialized has runtime retention, so its message can be read by reflection on the
     * marked members.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequiresInitialized(
        val notInitializedErrorMessage: String = "Gamebase is not initialized. Please initialize Gamebase first."
    )

    @Target(
        AnnotationTarget.CONSTRUCTOR,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    /**
     * RequiresLogin carries, the same way, the message used when no user is logged in.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequiresLogin(
        val notLoggedInErrorMessage: String = "You did not logged in Gamebase. Please login to Gamebase first."
    )

    @Target(
        AnnotationTarget.CONSTRUCTOR,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER
    )
    /**
     * RequiresActivityCache likewise carries a message about caching a non-null activity.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequiresActivityCache(
        val needActivityCacheErrorMessage: String = "You need to cache activity if it is not null."
    )
}
