/*
 * The push types the SDK knows, and the adapter for one of them, made by reflection: type "FCM"
 * is the class com.pridalio.android.gamebase.push.fcm.PushFcm.
 */
package com.pridalio.android.gamebase.base.push

import com.pridalio.android.gamebase.base.ReflectionException
import com.pridalio.android.gamebase.util.ValidationUtil
import java.util.Locale

object PushProvider {
    object Type {
        const val FCM = "FCM"
    }

    @JvmStatic
    @Throws(ReflectionException::class)
    fun newToastPushable(type: String): GamebaseToastPushable {
        val pushType = type.lowercase(Locale.ROOT)
        val className = "com.pridalio.android.gamebase.push.$pushType.Push${ValidationUtil.typeName(pushType)}"
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance() as GamebaseToastPushable
        } catch (e: Exception) {
            throw ReflectionException("Can't make the push adapter $className", e)
        }
    }
}
