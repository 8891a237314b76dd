/*
 * Exposes push-notification operations as static JVM methods. Each one forwards its call to
 * PushApi, passing the push component read from the GamebaseCore singleton along with the caller's
 * arguments. Methods that take an Activity first hand it to GamebaseCore.setActivity, so the core
 * holds that activity before PushApi runs; the Context-only methods skip this step. Nothing is
 * kept here, and results return through the supplied callback, except for getNotificationOptions.
 */
package com.pridalio.android.gamebase

import push.PushApi
import android.app.Activity
import android.content.Context
import com.pridalio.android.gamebase.base.push.PushConfiguration
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo

class PushStaticWrapper {

    companion object {
        /**
         * This is the only method here that returns its result directly rather than through a
         * callback, and the context is passed on unchecked.
         */
        @JvmStatic
        fun getNotificationOptions(context: Context?): GamebaseNotificationOptions? {
            return PushApi.getNotificationOptions(GamebaseCore.getInstance().toastPush, context)
        }

        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        @JvmStatic
        fun getPushConfiguration(activity: Activity?, callback: GamebaseDataCallback<PushConfiguration>?) {
            // The activity is stored before forwarding even when it is null, because setActivity
            // is called without a null check.
            GamebaseCore.getInstance().setActivity(activity)
            return PushApi.getPushConfiguration(GamebaseCore.getInstance().toastPush, activity, callback)
        }

        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        @JvmStatic
        fun updatePushConfiguration(activity: Activity?, pushConfiguration: PushConfiguration?, callback: GamebaseCallback?) {
            GamebaseCore.getInstance().setActivity(activity)
            return PushApi.updatePushConfiguration(GamebaseCore.getInstance().toastPush, activity, pushConfiguration, callback)
        }

        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        @JvmStatic
        fun enablePush(activity: Activity?, pushConfiguration: PushConfiguration?, notificationOptions: GamebaseNotificationOptions?, callback: GamebaseCallback?) {
            GamebaseCore.getInstance().setActivity(activity)
            return PushApi.enablePush(GamebaseCore.getInstance().toastPush, activity, pushConfiguration, notificationOptions, callback)
        }

        /**
         * This method takes a plain Context, so it never updates the stored activity and can be
         * called without an Activity at hand.
         */
        @JvmStatic
        fun isPushEnabled(context: Context?, callback: GamebaseDataCallback<Boolean>?) {
            return PushApi.isPushEnabled(GamebaseCore.getInstance().toastPush, context, callback)
        }

        @GamebaseCore.RequiresActivityCache
        @GamebaseCore.RequiresInitialized
        @GamebaseCore.RequiresLogin
        @JvmStatic
        fun getPushToken(activity: Activity?, callback: GamebaseDataCallback<GamebasePushTokenInfo>?) {
            // The activity is stored first, as in the other Activity-taking methods, and the token
            // info reaches the caller only through the callback.
            GamebaseCore.getInstance().setActivity(activity)
            return PushApi.getPushToken(GamebaseCore.getInstance().toastPush, activity, callback)
        }
    }
}
