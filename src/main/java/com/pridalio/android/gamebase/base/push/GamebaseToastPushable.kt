/*
 * A push adapter: GamebaseToastPush talks to the push service of one push type through it.
 * PushProvider makes it by reflection.
 */
package com.pridalio.android.gamebase.base.push

import android.app.Activity
import android.content.Context
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo

interface GamebaseToastPushable {
    fun initialize(activity: Activity, settings: GamebaseToastPushInitSettings): GamebaseException?

    /** Registers this app's token for the logged-in user with the settings, and keeps the options. */
    fun registerToken(
        activity: Activity,
        configuration: PushConfiguration,
        options: GamebaseNotificationOptions?,
        callback: (GamebaseException?) -> Unit
    )

    fun queryPush(activity: Activity, callback: (PushConfiguration?, GamebaseException?) -> Unit)

    fun queryTokenInfo(activity: Activity, callback: (GamebasePushTokenInfo?, GamebaseException?) -> Unit)

    fun getNotificationOptions(context: Context): GamebaseNotificationOptions?

    fun createNotificationChannel(context: Context)
}
