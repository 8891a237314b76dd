/*
 * Base of the SDK's data classes: each turns itself into JSON with Gson, and fromJson reads one
 * back. Gson leaves out nulls, so a missing field stays at its default.
 */
package com.pridalio.android.gamebase.base

open class ValueObject {
    open fun toJsonString(): String = JsonUtil.toJSONString(this)

    companion object {
        @JvmStatic
        fun <T> fromJson(json: String?, cls: Class<T>): T? = JsonUtil.fromJson(json, cls)
    }
}
