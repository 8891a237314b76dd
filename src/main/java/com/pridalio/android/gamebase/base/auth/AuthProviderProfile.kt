/*
 * An identity provider's profile of the signed-in user, kept as a map; each adapter's profile
 * class names its own keys. toJsonString gives that map as JSON.
 */
package com.pridalio.android.gamebase.base.auth

import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.ValueObject

open class AuthProviderProfile : ValueObject() {
    private val information = HashMap<String, Any?>()

    fun get(key: String): Any? = information[key]

    fun put(key: String, value: Any?) {
        information[key] = value
    }

    open fun getUserId(): String? = information["userID"] as? String

    override fun toJsonString(): String = JsonUtil.toJSONString(information)
}
