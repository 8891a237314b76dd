/*
 * Builds a recall request for the "gateway" API on top of RestRequest. Each non-null value is
 * added as a payload entry for POST and as a parameter for any other method type. The persona
 * value joins a fixed prefix, the app id and the user id with vertical bars.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin.request

import com.pridalio.android.gamebase.auth.gpgs.autologin.constant.RestApiMethodType
import com.pridalio.android.gamebase.protocol.RestRequest

internal open class GpgsRecallRequest(
    restApiMethodType: RestApiMethodType,
    apiId: String,
    recallSessionId: String?,
    accessToken: String?,
    serverApiVersion: String,
    appId: String,
    userId: String?
) : RestRequest(
    "gateway",
    apiId,
    serverApiVersion,
    appId,
    accessToken,
    10
) {
    init {
        // The handler is chosen once, so the session id, access token and persona all go to the
        // same place; null inputs are simply not added.
        val addHandler: (String, Any) -> Unit = when {
            restApiMethodType == RestApiMethodType.POST -> this::putPayload
            else -> this::putParameter
        }
        recallSessionId?.let {
            addHandler("sessionId", it)
        }
        accessToken?.let {
            addHandler("accessToken", it)
        }
        userId?.let {
            // For appId "A1" and userId "u9", makePersona produces "Gamebase|A1|u9".
            addHandler("persona", makePersona(appId, it))
        }
    }

    private fun makePersona(appId: String, userId: String): String {
        val builder = StringBuilder()
        builder.append("Gamebase")
            .append("|")
            .append(appId)
            .append("|")
            .append(userId)
        return builder.toString()
    }
}
