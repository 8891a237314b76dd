/*
 * What the server hands out when a provider account to be mapped already belongs to another
 * user (code 3302): the key that allows the forced mapping, the provider, that user's access
 * token, and the login's sub code and extra params. The mapping error carries it as JSON in its
 * extra "forcingMappingTicket"; addMappingForcibly and changeLogin take it.
 */
package com.pridalio.android.gamebase.auth.mapping.data

import com.pridalio.android.gamebase.base.ValueObject

class ForcingMappingTicket : ValueObject() {
    var forcingMappingKey: String = ""
    var idPCode: String = ""
    var accessToken: String = ""
    var subCode: String? = null
    var extraParams: Map<String, Any>? = null

    companion object {
        const val EXTRA_KEY = "forcingMappingTicket"
    }
}
