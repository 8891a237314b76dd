/*
 * How the game wants push notifications shown. registerPush keeps the last options given, and
 * getNotificationOptions answers them. The engine bridge reads them from JSON with Gson.
 */
package com.pridalio.android.gamebase.base.push.data

import com.pridalio.android.gamebase.base.ValueObject

class GamebaseNotificationOptions @JvmOverloads constructor(
    @JvmField var foregroundEnabled: Boolean = true,
    @JvmField var badgeEnabled: Boolean = true,
    @JvmField var soundEnabled: Boolean = true
) : ValueObject()
