/*
 * The push settings a game registers: whether it takes pushes, and whether the SDK may ask for the
 * notification permission (Android 13 and later) when notifications are off. The engine bridge
 * reads it from JSON with Gson, so the field names are the protocol.
 */
package com.pridalio.android.gamebase.base.push

import com.pridalio.android.gamebase.base.ValueObject

class PushConfiguration @JvmOverloads constructor(
    @JvmField var pushEnabled: Boolean = true,
    @JvmField var requestNotificationPermission: Boolean = true
) : ValueObject()
