/*
 * What GamebaseCore gives the push adapter when it starts: the push app key from the launching
 * info, the push type that the game configured (such as "FCM") and the server zone.
 */
package com.pridalio.android.gamebase.base.push

import com.pridalio.android.gamebase.base.ValueObject

class GamebaseToastPushInitSettings(
    val appKey: String?,
    val pushType: String,
    val zone: String
) : ValueObject()
