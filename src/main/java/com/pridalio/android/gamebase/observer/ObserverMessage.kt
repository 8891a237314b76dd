/*
 * What a game's Observer receives: the event type and its data ("code", "message" and, when
 * there are extras, "data"). toString gives both as JSON, which the engine bridge sends on.
 */
package com.pridalio.android.gamebase.observer

import com.pridalio.android.gamebase.base.ValueObject

class ObserverMessage(@JvmField val type: String, @JvmField val data: Map<String, Any?>) : ValueObject() {
    constructor(observerData: ObserverData) : this(
        observerData.type,
        LinkedHashMap<String, Any?>().apply {
            put("code", observerData.code)
            put("message", observerData.message ?: "")
            observerData.extras?.let { put("data", it) }
        }
    )

    override fun toString(): String = toJsonString()
}
