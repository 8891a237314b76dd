/*
 * The game server's answer to a login or a mapping change: the user's id, the Gamebase access
 * token (under "token") and the identity providers mapped to the account. It is read from the
 * whole response body, whose other fields (the header) it ignores.
 */
package com.pridalio.android.gamebase.auth.data

import com.google.gson.annotations.SerializedName
import com.pridalio.android.gamebase.base.ValueObject

class AuthToken : ValueObject() {
    var userId: String? = null

    @SerializedName("token")
    var gamebaseToken: AuthGamebaseToken = AuthGamebaseToken()

    var authMappingList: List<AuthMappingInfo> = emptyList()

    val accessToken: String?
        get() = gamebaseToken.accessToken

    /** The provider names (idPCode) mapped to the account. */
    val authMappingInfoKeyList: List<String>
        get() = authMappingList.mapNotNull { it.idPCode }

    /** One identity provider mapped to the account: its name and the provider's user key. */
    class AuthMappingInfo {
        var idPCode: String? = null
        var authKey: String? = null
    }
}
