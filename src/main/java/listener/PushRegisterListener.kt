/*
 * Hears the outcome of each registerPush, after its callback: the settings the push module started
 * with, the registered configuration and options, and the error (null on success).
 * pushlistener.PushListener is another name for it.
 */
package listener

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.push.GamebaseToastPushInitSettings
import com.pridalio.android.gamebase.base.push.PushConfiguration
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions

interface PushRegisterListener : PushEventListener {
    fun onPushRegistered(
        initSettings: GamebaseToastPushInitSettings,
        pushConfiguration: PushConfiguration,
        notificationOptions: GamebaseNotificationOptions?,
        gbException: GamebaseException?
    )
}
