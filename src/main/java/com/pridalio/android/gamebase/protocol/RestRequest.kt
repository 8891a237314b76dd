/*
 * One API call to the game server, sent over GamebaseWebSocket. The header names the product
 * (the server's module), the API, the server API version, the app and the caller's access token;
 * parameters and payload carry the call's values. The server answers with the same transaction
 * id. The other names the code gives a request (ApiRequest, o1.l_2, network/rest/websocket
 * RestRequest) all mean this class.
 */
package com.pridalio.android.gamebase.protocol

import org.json.JSONObject
import java.util.UUID

open class RestRequest(
    val productId: String,
    val apiId: String,
    val serverApiVersion: String,
    val appId: String?,
    val accessToken: String?,
    /** How long the SDK waits for the answer, in seconds. */
    val timeoutSeconds: Int
) {
    val transactionId: String = UUID.randomUUID().toString()
    private val parameters = LinkedHashMap<String, Any?>()
    private val payload = LinkedHashMap<String, Any?>()

    /** The server address the request went to (GamebaseWebSocket sets it when sending). */
    @Volatile
    var sentTo: String? = null

    fun apiName(): String = "$productId.$apiId"

    fun domain(): String? = sentTo

    fun path(): String = "$productId/$apiId"

    /** Sends that fail are tried again this many times. */
    open fun retryCount(): Int = 1

    fun putParameter(key: String, value: Any?) {
        parameters[key] = value
    }

    fun putPayload(key: String, value: Any?) {
        payload[key] = value
    }

    fun getParameter(key: String): Any? = parameters[key]

    fun toJsonString(): String {
        val header = JSONObject()
            .put("transactionId", transactionId)
            .put("productId", productId)
            .put("apiId", apiId)
            .put("serverApiVersion", serverApiVersion)
            .put("appId", appId)
            .put("accessToken", accessToken)
        return JSONObject()
            .put("header", header)
            .put("parameters", JSONObject(parameters.mapValues { toJsonValue(it.value) }))
            .put("payload", JSONObject(payload.mapValues { toJsonValue(it.value) }))
            .toString()
    }

    private fun toJsonValue(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject(value)
        is Collection<*> -> org.json.JSONArray(value)
        else -> value
    }

    override fun toString(): String = "${apiName()}($transactionId)"
}
