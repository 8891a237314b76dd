/*
 * Manages push registration on top of a push adapter that is picked at runtime by reflection, and
 * reports each registration outcome to its callback and then to registered listeners. initialize()
 * chooses a push type, creates the adapter and stores it in pushable. Every adapter-backed call
 * first runs checkPrecondition, which needs Gamebase initialized, an adapter present and a
 * non-blank user ID. registerPush2 registers the token, creates the notification channel, checks
 * whether notifications are enabled and may ask for POST_NOTIFICATIONS. Every path ends in
 * finishRegisterPush, which calls the callback and then notifies PushRegisterListener instances.
 */
package com.pridalio.android.gamebase.toastpush

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import component.AnalyticsComponentBase

import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.reportFunctionError
import com.pridalio.android.gamebase.common.ClassUtil
import com.pridalio.android.gamebase.common.PushResult
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ReflectionException
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.push.GamebaseToastPushInitSettings
import com.pridalio.android.gamebase.base.push.GamebaseToastPushable
import com.pridalio.android.gamebase.base.push.PushConfiguration
import com.pridalio.android.gamebase.base.push.PushProvider
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo
import com.pridalio.android.gamebase.base.util.PermissionsUtil
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.util.ValidationUtil

import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

import listener.PushEventListener
import listener.PushRegisterListener

/**
 * pushTypeByConfiguration is the preferred push type, used only if its adapter class is present;
 * initSettings goes to the adapter's initialize and to every listener notification.
 */
class GamebaseToastPush(
        private val pushTypeByConfiguration: String,
        private val initSettings: GamebaseToastPushInitSettings
) : AnalyticsComponentBase() {

    /**
     * Stays null until initialize creates an adapter; while null, checkPrecondition fails, so the
     * query and register calls return an error instead of reaching an adapter.
     */
    private var pushable: GamebaseToastPushable? = null

    /**
     * A copy-on-write set ignores duplicate listeners and iterates over a snapshot, so a listener
     * may add or remove listeners while being notified without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArraySet<PushEventListener>()

    /**
     * 현재 Gamebase Push SDK를 지원하는 Push Type 목록
     */
    private val availablePushTypes: List<String>
        get() {
            // This is recomputed on every read, doing reflection each time; the entries keep their
            // original case, and only the lookup below uses the lowercased form.
            val list = ClassUtil.getStringsInClass(PushProvider.Type::class.java.name, true)

            return list.filter {
                try {
                    val pushType = it.lowercase(Locale.ROOT)
                    // For an entry "ABC" the looked-up class is
                    // com.pridalio.android.gamebase.push.abc.Push followed by
                    // ValidationUtil.typeName("abc").
                    val className = """com.pridalio.android.gamebase.push.${pushType}.${"Push".let { prefix ->
                        prefix + ValidationUtil.typeName(pushType)
                    }}"""
                    // The entry is kept only if its adapter class loads; only
                    // ClassNotFoundException is swallowed, so any other loading error propagates
                    // to the caller.
                    Class.forName(className)
                    return@filter true
                } catch (ignore: ClassNotFoundException) {
                }

                return@filter false
            }
        }

    /**
     * Turns a failed status query into false, so callers cannot tell "disabled" from "could not
     * check".
     */
    private fun isNotificationEnabled(context: Context): Boolean {
        return when (val result = queryNotificationStatus(context)) {
            is PushResult.Success -> result.value
            is PushResult.Failure -> false
        }
    }

    /**
     * This is an exact, case-sensitive match against the unlowercased entries, so "abc" does not
     * match an entry "ABC".
     */
    private fun isAvailablePushType(pushType: String): Boolean {
        return availablePushTypes.contains(pushType)
    }

    /**
     * A null, empty or whitespace-only user ID counts as no user.
     */
    private val hasUserId: Boolean
        get() {
            val userId = Gamebase.getUserID()
            return !userId.isNullOrBlank()
        }

    /**
     * Only listeners that also implement PushRegisterListener are called; other PushEventListener
     * types are skipped. The exception is null on success.
     */
    private fun notifyListeners(initSettings: GamebaseToastPushInitSettings,
                                pushConfiguration: PushConfiguration,
                                notificationOptions: GamebaseNotificationOptions?,
                                gbException: GamebaseException?) {
        val pushRegisterListeners = listeners
                .filterIsInstance(PushRegisterListener::class.java)

        pushRegisterListeners.forEach {
            it.onPushRegistered(initSettings, pushConfiguration, notificationOptions, gbException)
        }
    }

    private fun queryNotificationStatus(inContext: Context): PushResult {
        // An Activity is swapped for its application context, so the system service lookup is not
        // tied to the Activity.
        val context = when (inContext) {
            is Activity -> inContext.applicationContext
            else -> inContext
        }

        return try {
            with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                // The returns inside this inline block leave queryNotificationStatus itself. When
                // the app-wide switch is off, the result is false without looking at channels.
                if (!areNotificationsEnabled()) {
                    return PushResult.success(false)
                }

                // A single channel at IMPORTANCE_NONE makes the whole result false even if other
                // channels are on; with no channels the result is true.
                notificationChannels.forEach {
                    if (it.importance == NotificationManager.IMPORTANCE_NONE) {
                        return PushResult.success(false)
                    }
                }
            }

            PushResult.success(true)
        } catch (e: Exception) {
            PushResult.failure(
                    GamebaseError.newError(
                            "com.pridalio.android.gamebase.toastpush.GamebaseToastPush",
                            5999,
                            e))
        }
    }

    /**
     * The checks run in order and the first failure wins. For example, when initialized with no
     * adapter and no user, the error is code 10, not code 2. Null means every check passed.
     */
    private fun checkPrecondition(): GamebaseException? {
        when {
            !Gamebase.isInitialized() -> {
                return GamebaseError.newError("com.pridalio.android.gamebase.toastpush.GamebaseToastPush", 1)
            }
            pushable == null -> {
                return GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.toastpush.GamebaseToastPush", 10, "Push adapter is not exist")
            }
            !hasUserId -> {
                return GamebaseError.newError("com.pridalio.android.gamebase.toastpush.GamebaseToastPush", 2)
            }
        }

        return null
    }

    /**
     * 노티피케이션 수신 권한 상태 조회합니다.
     *
     * @param inContext Application context or Activity context
     * @param callback Push 권한 결과 콜백
     */
    fun queryNotificationEnabled(inContext: Context, callback: GamebaseDataCallback<Boolean>) {
        when (val result = queryNotificationStatus(inContext)) {
            is PushResult.Success -> callback.onCallback(result.value, null)
            is PushResult.Failure -> callback.onCallback(false, result.exception)
        }
    }

    fun addListener(listener: PushEventListener) {
        listeners.add(listener)
    }

    /**
     * 푸시 토큰 및 추가로 연동 정보를 조회합니다.
     *
     * @param activity 푸시 기능에 이용할 액티비티
     * @param callback   실행 결과를 전달받을 콜백
     */
    fun queryTokenInfo2(activity: Activity, callback: GamebaseDataCallback<GamebasePushTokenInfo>) {
        Logger.d("GamebaseToastPush", "queryTokenInfo()")

        val e = checkPrecondition()
        if (ExceptionUtil.isError(e)) {
            callback.onCallback(null, e)
            return
        }

        pushable?.queryTokenInfo(activity, callback::onCallback)
    }

    fun removeListener(listener: PushEventListener) {
        listeners.remove(listener)
    }

    /**
     * 현재 Push Settings을 가져옵니다.
     *
     * @param context application context or Activity context
     */
    fun fetchNotificationOptions(context: Context): GamebaseNotificationOptions? {
        Logger.d("GamebaseToastPush", "getNotificationOptions()")

        val e = checkPrecondition()
        if (ExceptionUtil.isError(e)) {
            return null
        }

        return pushable?.getNotificationOptions(context)
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun onLaunchingInfoUpdate(launchingInfo: LaunchingInfo) {
        // Nothing.
    }

    /**
     * Push Type에 맞는 Push Adapter를 생성하고 초기화합니다.
     *
     * @param activity  초기화 처리에 이용할 액티비티
     */
    fun initialize(activity: Activity): GamebaseException? {
        Logger.d("GamebaseToastPush", "GamebaseToastPush.init($initSettings)")

        // Example: configured "X" is not available and the available list is ["A","B"], so "A" is
        // used. With an empty list the type is null.
        val type = when {
            isAvailablePushType(pushTypeByConfiguration) -> pushTypeByConfiguration
            availablePushTypes.isNotEmpty() -> availablePushTypes[0]
            else -> null
        }

        try {
            // Push Type을 기반으로 특수 Gamebase Push Adapter를 생성 합니다.
            val newPushable = PushProvider.newToastPushable(type!!)
            val initException = newPushable?.initialize(activity, initSettings)
            pushable = newPushable
            return initException
        } catch (e: RuntimeException) {
            // This is not error.
            Logger.v("GamebaseToastPush", "This is not error : ${e.message}")
        } catch (e: ReflectionException) {
            // This is not error.
            Logger.v("GamebaseToastPush", "This is not error : ${e.message}")
        } catch (e: Exception) {
            // This is not error.
            Logger.v("GamebaseToastPush", "This is not error : ${e.message}")
        }
        return null
    }

    /**
     * 푸시 설정 정보를 조회합니다.
     *
     * @param activity   푸시 기능에 이용할 액티비티
     * @param callback   실행 결과를 전달받을 콜백
     */
    fun queryPushConfiguration(activity: Activity, callback: GamebaseDataCallback<PushConfiguration>) {
        Logger.d("GamebaseToastPush", "queryPush()")

        val e = checkPrecondition()
        if (ExceptionUtil.isError(e)) {
            callback.onCallback(null, e)
            return
        }

        pushable?.queryPush(activity, callback::onCallback)
    }

    /**
     * 푸시 서비스를 등록합니다.
     *
     * @param activity                푸시 기능에 이용할 액티비티
     * @param pushConfiguration       {@link PushConfiguration} 객체
     * @param notificationOptions     {@link GamebaseNotificationOptions} 객체
     * @param callback                실행 결과를 전달받을 콜백
     */
    fun registerPush2(activity: Activity,
                      pushConfiguration: PushConfiguration,
                      notificationOptions: GamebaseNotificationOptions?,
                      callback: GamebaseCallback?) {
        Logger.d("GamebaseToastPush", "registerPush($pushConfiguration)")

        // A precondition failure still goes through finishRegisterPush, so listeners also see the
        // error.
        val e = checkPrecondition()
        if (ExceptionUtil.isError(e)) {
            finishRegisterPush(callback, activity, this, pushConfiguration, notificationOptions, e)
            return
        }

        pushable?.registerToken(activity, pushConfiguration, notificationOptions) {
            val pushTokenException = when {
                // When push is disabled or token registration failed, the registration result is
                // passed on unchanged and no notification checks run.
                !pushConfiguration.pushEnabled || !ExceptionUtil.isSuccess(it) -> it
                else -> {
                    // The channel is created before the status check, so the channel scan in
                    // queryNotificationStatus also covers this channel.
                    pushable?.createNotificationChannel(activity.applicationContext)

                    if (!isNotificationEnabled(activity.applicationContext)) {
                        // The runtime request is made only when the configuration asks for it and
                        // the device is API 33 or newer; otherwise disabled notifications end in
                        // error code 5.
                        if (pushConfiguration.requestNotificationPermission &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionsUtil.requestPermissions(activity,
                                    listOf(Manifest.permission.POST_NOTIFICATIONS),
                                    object : PermissionsUtil.PermissionCallback {
                                        override fun onGranted() {
                                            var otherException: GamebaseException? = null

                                            // Granting the permission does not turn on a channel
                                            // set to IMPORTANCE_NONE, so the status is checked
                                            // again and can still end in error code 5.
                                            if (!isNotificationEnabled(activity.applicationContext)) {
                                                otherException = GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.toastpush.GamebaseToastPush", 5,
                                                        "Request '${Manifest.permission.POST_NOTIFICATIONS}' DENIED!")
                                            }
                                            finishRegisterPush(callback, activity,
                                                    this@GamebaseToastPush,
                                                    pushConfiguration,
                                                    notificationOptions,
                                                    otherException)
                                        }

                                        override fun onDenied(permissionException: GamebaseException?) {
                                            finishRegisterPush(callback, activity,
                                                    this@GamebaseToastPush,
                                                    pushConfiguration,
                                                    notificationOptions,
                                                    permissionException)
                                        }
                                    })
                        } else {
                            // 권한을 요청할 수 없으므로 알림 비활성화 에러를 전달합니다.
                            val otherException = GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.toastpush.GamebaseToastPush", 5,
                                    "areNotificationsEnabled : false")
                            finishRegisterPush(callback, activity,
                                    this@GamebaseToastPush,
                                    pushConfiguration,
                                    notificationOptions,
                                    otherException)
                        }
                        // This skips the final finishRegisterPush; the permission branch reports
                        // later, asynchronously, and the other branch has already reported.
                        return@registerToken
                    }
                    // Here registration succeeded and notifications are enabled, so the success
                    // result from the adapter is reported.
                    it
                }
            }

            finishRegisterPush(callback, activity,
                    this@GamebaseToastPush,
                    pushConfiguration,
                    notificationOptions,
                    pushTokenException)
        }
    }

    companion object {

        /**
         * The callback runs first, then the rationale value is logged, then listeners are
         * notified. Catching exceptions from the rationale query keeps the listener step from
         * being skipped.
         */
        private fun finishRegisterPush(callback: GamebaseCallback?,
                                       activity: Activity,
                                       push: GamebaseToastPush,
                                       configuration: PushConfiguration,
                                       options: GamebaseNotificationOptions?,
                                       exception: GamebaseException?) {
            callback?.onCallback(exception)
            try {
                // The rationale value is only logged and never changes the reported exception.
                val shouldShowRationale = activity.shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                )
                Logger.d("GamebaseToastPush", "shouldShowRequestPermissionRationale : $shouldShowRationale")
            } catch (e: Exception) {
                reportFunctionError("GamebaseToastPush.registerPush.finish",
                        "Exception from Activity.shouldShowRequestPermissionRationale(${Manifest.permission.POST_NOTIFICATIONS})",
                        GamebaseException("com.pridalio.android.gamebase.toastpush.GamebaseToastPush", -1, e))
            }

            // initSettings is read from the instance passed in, because this companion function
            // has no instance of its own.
            push.notifyListeners(push.initSettings, configuration, options, exception)
        }
    }
}
