/*
 * What the launching API answers when the SDK starts: the service status, the app's settings
 * (identity providers, the web login address, the pages of customer service, game notice and
 * terms, the store's id map and server), the app keys of the other services, and the internal report's stability settings. Kept as the server sent it;
 * toJsonString gives it back to the engine.
 */
package com.pridalio.android.gamebase.launching.data

import com.pridalio.android.gamebase.base.ValueObject

class LaunchingInfo : ValueObject() {
    var launching: Launching? = null

    class Launching {
        var status: LaunchingStatus? = null
        var sandbox: Boolean = false
        var app: App? = null
        var appKeys: Map<String, String>? = null
        var iap: Iap? = null
        var tcgbClient: TcgbClient? = null
        var innerCommonIndicator: InnerCommonIndicator? = null
    }

    class App {
        var typeCode: String? = null
        var gamebaseUrl: String? = null
        var idP: Map<String, Any?>? = null
        var customerService: CustomerService? = null
        var gameNoticeUrl: String? = null
        var termsUrl: String? = null
    }

    /** The contact page: its kind (a contact.ContactUrlType name) and address. */
    class CustomerService {
        var type: String? = null
        var url: String? = null
    }

    class Iap {
        var serverUrl: String? = null
        var idMap: Map<String, String>? = null
    }

    class TcgbClient {
        var stability: LaunchingStability? = null
        var forceRemoteSettings: ForceRemoteSettings? = null
    }

    /** Settings the server imposes on the SDK, such as the log level. */
    class ForceRemoteSettings : ValueObject() {
        var log: Map<String, Any?>? = null
    }

    class InnerCommonIndicator {
        private var useFlag: Boolean = false
        private var optionalPolicies: List<String>? = null

        fun isUseFlag(): Boolean = useFlag

        fun getOptionalPolicies(): List<String> = optionalPolicies ?: emptyList()
    }

    fun getStatus(): LaunchingStatus? = launching?.status

    fun isSandbox(): Boolean = launching?.sandbox ?: false

    fun getAppTypeCode(): String? = launching?.app?.typeCode

    fun getGamebaseUrl(): String? = launching?.app?.gamebaseUrl

    fun getCsType(): String? = launching?.app?.customerService?.type

    fun getCsUrl(): String? = launching?.app?.customerService?.url

    fun getGameNoticeUrl(): String? = launching?.app?.gameNoticeUrl

    fun getTermsUrl(): String? = launching?.app?.termsUrl

    fun getIdpInfo(): Map<String, Any?> = launching?.app?.idP ?: emptyMap()

    fun getAppKey(service: String): String? = launching?.appKeys?.get(service)

    fun getIapServerUrl(): String? = launching?.iap?.serverUrl

    fun getIapIdMap(): Map<String, String> = launching?.iap?.idMap ?: emptyMap()

    fun getTcgbStability(): LaunchingStability? = launching?.tcgbClient?.stability

    fun getTcgbForceRemoteSettings(): ForceRemoteSettings? = launching?.tcgbClient?.forceRemoteSettings

    fun getTcgbInnerCommonIndicator(): InnerCommonIndicator? = launching?.innerCommonIndicator
}
