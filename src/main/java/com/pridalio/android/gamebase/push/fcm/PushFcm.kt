/*
 * The push adapter of push type FCM, which GamebaseToastPush loads by its class name. It gets this
 * app's token from the push service, registers it there for the logged-in user with the push
 * settings, answers the registered settings and token, and keeps the notification options in the
 * preferences (a registration without options keeps the ones given before).
 */
package com.pridalio.android.gamebase.push.fcm

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.push.GamebaseToastPushInitSettings
import com.pridalio.android.gamebase.base.push.GamebaseToastPushable
import com.pridalio.android.gamebase.base.push.PushConfiguration
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo
import standin.push.StandInPushService

/**
 * Registers this device's push token with the push service for the logged-in user and reads that
 * registration back. initialize must run first, because it stores the settings whose app key
 * builds the token and whose push type queryTokenInfo answers. registerToken, queryPush and
 * queryTokenInfo throw on the uninitialized lateinit before that. registerToken stores the
 * notification options as JSON only when they are given, so a registration without options keeps
 * the earlier ones for getNotificationOptions.
 */
class PushFcm : GamebaseToastPushable {
    companion object {
        private const val NOTIFICATION_OPTIONS_KEY = "gamebase.push.notification.options"
        private const val CHANNEL_ID = "gamebase_push"
    }

    private lateinit var settings: GamebaseToastPushInitSettings

    /**
     * Asked for again on every read, from the app key; a null key is passed as an empty string.
     */
    private val token: String
        get() = StandInPushService.token(settings.appKey.orEmpty())

    override fun initialize(activity: Activity, settings: GamebaseToastPushInitSettings): GamebaseException? {
        this.settings = settings
        return null
    }

    override fun registerToken(
        activity: Activity,
        configuration: PushConfiguration,
        options: GamebaseNotificationOptions?,
        callback: (GamebaseException?) -> Unit
    ) {
        // With nobody logged in, the token is registered under an empty user ID.
        StandInPushService.register(token, Gamebase.getUserID().orEmpty(), configuration.pushEnabled)
        options?.let { PreferencesUtil.putString(NOTIFICATION_OPTIONS_KEY, it.toJsonString()) }
        callback(null)
    }

    override fun queryPush(activity: Activity, callback: (PushConfiguration?, GamebaseException?) -> Unit) {
        // A token with no registration answers push disabled, not an error.
        callback(PushConfiguration(StandInPushService.registration(token)?.pushEnabled ?: false), null)
    }

    override fun queryTokenInfo(activity: Activity, callback: (GamebasePushTokenInfo?, GamebaseException?) -> Unit) {
        val registration = StandInPushService.registration(token)
        // Without a registration, the user ID and configuration come back null while the push type
        // and token are still given.
        callback(GamebasePushTokenInfo(settings.pushType, token, registration?.userId, registration?.let { PushConfiguration(it.pushEnabled) }), null)
    }

    override fun getNotificationOptions(context: Context): GamebaseNotificationOptions? =
        ValueObject.fromJson(PreferencesUtil.getString(NOTIFICATION_OPTIONS_KEY, null), GamebaseNotificationOptions::class.java)

    override fun createNotificationChannel(context: Context) {
        // Notification channels exist only from Android 8.0 (API 26); older versions return
        // without doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val name = context.applicationInfo.loadLabel(context.packageManager)
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT))
    }
}
