/*
 * The data of a "logged out" event: why the SDK logged the user out.
 */
package com.pridalio.android.gamebase.event.data

import com.pridalio.android.gamebase.base.ValueObject

class GamebaseEventLoggedOutData(@JvmField val message: String?, @JvmField val extras: String?) : ValueObject()
