/*
 * What a game's ServerPushEvent receives: the push type and its data text. toString gives both as
 * JSON, which the engine bridge sends on.
 */
package com.pridalio.android.gamebase.serverpush

import com.pridalio.android.gamebase.base.ValueObject

class ServerPushEventMessage(@JvmField val type: String?, @JvmField val data: String?) : ValueObject() {
    override fun toString(): String = toJsonString()
}
