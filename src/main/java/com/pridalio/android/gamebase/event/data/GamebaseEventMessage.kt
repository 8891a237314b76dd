/*
 * One SDK event for the game's event handlers: its category ("serverPushAppKickout",
 * "observerNetwork", "purchaseUpdated", ...) and its data as JSON text. toString gives both as
 * JSON, which the engine bridge sends on.
 */
package com.pridalio.android.gamebase.event.data

import com.pridalio.android.gamebase.base.ValueObject

class GamebaseEventMessage(@JvmField val category: String, @JvmField val data: String?) : ValueObject() {
    override fun toString(): String = toJsonString()
}
