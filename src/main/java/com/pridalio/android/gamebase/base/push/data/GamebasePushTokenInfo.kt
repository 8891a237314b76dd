/*
 * The push token the push service issued to this app, with the push type, the user it is
 * registered for and the registered settings (null before registerPush).
 */
package com.pridalio.android.gamebase.base.push.data

import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.push.PushConfiguration

class GamebasePushTokenInfo(
    val pushType: String,
    val token: String,
    val userId: String?,
    val agreement: PushConfiguration?
) : ValueObject()
