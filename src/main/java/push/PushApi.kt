/*
 * Between PushStaticWrapper and the core's push module (GamebaseToastPush): each call goes on to
 * the module. While there is none (Gamebase is not initialized), or no Activity or Context was
 * given, the callback gets the error instead and getNotificationOptions answers null.
 */
package push

import android.app.Activity
import android.content.Context
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.push.PushConfiguration
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo
import com.pridalio.android.gamebase.toastpush.GamebaseToastPush

object PushApi {
    private const val DOMAIN = "push.PushApi"
    private const val NOT_INITIALIZED = 1
    private const val INVALID_PARAMETER = 3

    /**
     * The missing module is reported before a missing context, so with both absent the caller sees
     * NOT_INITIALIZED; an Activity is a Context, so this one check serves the Activity and Context
     * methods alike.
     */
    private fun check(toastPush: GamebaseToastPush?, context: Context?): GamebaseException? = when {
        toastPush == null -> GamebaseError.newErrorWithAppendMessage(DOMAIN, NOT_INITIALIZED, "Gamebase is not initialized.")
        context == null -> GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "The activity or context is null.")
        else -> null
    }

    /**
     * No error path here: a null context or a missing module both just give null.
     */
    @JvmStatic
    fun getNotificationOptions(toastPush: GamebaseToastPush?, context: Context?): GamebaseNotificationOptions? =
        context?.let { toastPush?.fetchNotificationOptions(it) }

    @JvmStatic
    fun getPushConfiguration(toastPush: GamebaseToastPush?, activity: Activity?, callback: GamebaseDataCallback<PushConfiguration>?) {
        // Without a callback nothing is done at all, and the module is not queried, since no one
        // could hear the answer.
        callback ?: return
        // Returning the callback's Unit result ends the method right after reporting the error, so
        // the module call below runs only when check found nothing.
        check(toastPush, activity)?.let { return callback.onCallback(null, it) }
        toastPush!!.queryPushConfiguration(activity!!, callback)
    }

    /** Registers the settings and keeps the notification options that were registered before. */
    @JvmStatic
    fun updatePushConfiguration(toastPush: GamebaseToastPush?, activity: Activity?, pushConfiguration: PushConfiguration?, callback: GamebaseCallback?) =
        enablePush(toastPush, activity, pushConfiguration, null, callback)

    @JvmStatic
    fun enablePush(
        toastPush: GamebaseToastPush?,
        activity: Activity?,
        pushConfiguration: PushConfiguration?,
        notificationOptions: GamebaseNotificationOptions?,
        callback: GamebaseCallback?
    ) {
        // Picks the first error in order: the check's error, else a null configuration; with both
        // toastPush and pushConfiguration null, the NOT_INITIALIZED error is reported.
        val error = check(toastPush, activity)
            ?: if (pushConfiguration == null) GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "The push configuration is null.") else null
        // With a null callback the error is dropped silently; the Elvis to Unit gives the early
        // return the method's Unit type.
        if (error != null) return callback?.onCallback(error) ?: Unit
        // A null notificationOptions is passed on as is, which is how updatePushConfiguration asks
        // the module to keep the options registered before.
        toastPush!!.registerPush2(activity!!, pushConfiguration!!, notificationOptions, callback)
    }

    @JvmStatic
    fun isPushEnabled(toastPush: GamebaseToastPush?, context: Context?, callback: GamebaseDataCallback<Boolean>?) {
        callback ?: return
        // The failure answer is false together with the error, not null, so callers always get a
        // Boolean.
        check(toastPush, context)?.let { return callback.onCallback(false, it) }
        toastPush!!.queryNotificationEnabled(context!!, callback)
    }

    @JvmStatic
    fun getPushToken(toastPush: GamebaseToastPush?, activity: Activity?, callback: GamebaseDataCallback<GamebasePushTokenInfo>?) {
        callback ?: return
        // Same pattern as getPushConfiguration: a null data value with the error, then the module
        // is not called.
        check(toastPush, activity)?.let { return callback.onCallback(null, it) }
        toastPush!!.queryTokenInfo2(activity!!, callback)
    }
}
