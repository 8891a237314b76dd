/*
 * The game server's answer to a RestRequest: the whole JSON text, whose "header" holds the
 * transaction id and the outcome (isSuccessful, resultCode, resultMessage). On failure the header
 * is also the error map that gamebase.auth.toGamebaseException reads (throwPoint, resultCode,
 * resultMessage, traceError). ServerResponse, ApiResponse and o1.n_2 are other names for it.
 */
package com.pridalio.android.gamebase.protocol

import com.pridalio.android.gamebase.base.JsonUtil
import org.json.JSONObject

class RestResponse(private val json: String) {
    private val header: JSONObject = JSONObject(json).optJSONObject("header") ?: JSONObject()

    val transactionId: String? get() = header.optString("transactionId", "").ifEmpty { null }

    val isSuccess: Boolean get() = header.optBoolean("isSuccessful", false)

    val resultCode: Int get() = header.optInt("resultCode", -1)

    val resultMessage: String? get() = header.optString("resultMessage", "").ifEmpty { null }

    /** The header as a map when the call failed, else null. */
    val errorMap: Map<*, *>? get() = if (isSuccess) null else JsonUtil.toMap(header.toString())

    fun getBody(): String = json

    override fun toString(): String = json
}
