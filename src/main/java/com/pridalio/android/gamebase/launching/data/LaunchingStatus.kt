/*
 * The launching status the server gives the app: a code (2xx means the game is in service) and
 * its message.
 */
package com.pridalio.android.gamebase.launching.data

import com.pridalio.android.gamebase.base.ValueObject

class LaunchingStatus(val code: Int = 0, val message: String? = null) : ValueObject()
