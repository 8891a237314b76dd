/*
 * One identity provider's settings, as AuthProviderManager hands them to its adapter: the SDK
 * info (gamebaseLoginUrl, guestAccessToken, ...), the provider's launching entry, stored under
 * "launching.app.idP.<providerName>", the remote settings under
 * "launching.tcgbClient.remoteSettings", and what the latest login added (additionalInfo, the
 * third IdP). Values are kept under dotted paths that follow the launching data, and getValue
 * reads such a path through nested maps, e.g. "launching.app.idP.appleid.serviceId".
 */
package com.pridalio.android.gamebase.credential

import app.localization.LocalizedStringContainer
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.auth.AuthProvider

class AuthProviderConfiguration(
    val providerName: String,
    sdkInfo: Map<String, Any?>,
    initSettings: Map<String, Any?>,
    remoteSettings: Map<String, Any?>?
) {
    private val params = HashMap<String, Any?>(sdkInfo)

    init {
        applyLaunchingInfo(initSettings)
        setGroupValue("launching.tcgbClient.remoteSettings", remoteSettings)
    }

    /** The code the member web login page and the server know the provider by. */
    val providerCode: String get() = providerName

    /** The provider's client id from its launching entry; empty when it has none. */
    val clientId: String get() = (getValue("$idpPath.clientId") as String?).orEmpty()

    /** The console's extra settings of the provider, kept as a map or as JSON text. */
    val metadata: Map<String, Any?>?
        get() = when (val value = getValue("$idpPath.metadata")) {
            is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
            is String -> JsonUtil.toMap(value)
            else -> null
        }

    val guestAccessToken: String? get() = params["guestAccessToken"] as String?
    val gamebaseLoginUrl: String? get() = params["gamebaseLoginUrl"] as String?
    val tokenKind: String? get() = setting("tokenKind")
    val webViewTitle: String? get() = setting("webViewTitle")
    val titleBgColor: String? get() = setting("titleBgColor")
    val titleTextColor: String? get() = setting("titleTextColor")
    val thirdIdPCode: String? get() = params["thirdIdPCode"] as String?

    private val idpPath get() = "launching.app.idP.$providerName"

    /** A value the login's additional info gives, else the provider's launching setting. */
    private fun setting(key: String): String? =
        ((params["additionalInfo"] as Map<*, *>?)?.get(key) ?: getValue("$idpPath.$key")) as String?

    /**
     * The value stored under path, or found by walking the rest of path through the maps stored
     * under its leading part; null when there is none.
     */
    fun getValue(path: String): Any? {
        if (params.containsKey(path)) return params[path]
        val dot = path.lastIndexOf('.')
        if (dot < 0) return null
        return (getValue(path.substring(0, dot)) as? Map<*, *>)?.get(path.substring(dot + 1))
    }

    fun setGroupValue(groupName: String, value: Any?) {
        params[groupName] = value
    }

    fun removeParam(key: String) {
        params.remove(key)
    }

    /** Replaces the provider's launching entry; a launching update without it keeps the old one. */
    fun applyLaunchingInfo(idpInfo: Map<String, Any?>?) {
        if (idpInfo != null) setGroupValue(idpPath, idpInfo)
    }

    fun applyLocalization(localizedStringContainer: LocalizedStringContainer?) {
        setGroupValue("localizedStringContainer", localizedStringContainer)
    }

    fun applyAdditionalInfo(additionalInfo: Map<String, Any?>?) {
        setGroupValue("additionalInfo", additionalInfo)
    }

    fun setThirdIdPCode(thirdIdPCode: String?) {
        setGroupValue("thirdIdPCode", thirdIdPCode)
    }

    fun setThirdAuthProvider(thirdAuthProvider: AuthProvider?) {
        setGroupValue("thirdAuthProvider", thirdAuthProvider)
    }

    fun setThirdAuthProviderConfiguration(configuration: AuthProviderConfiguration?) {
        setGroupValue("thirdAuthProviderConfiguration", configuration)
    }
}
