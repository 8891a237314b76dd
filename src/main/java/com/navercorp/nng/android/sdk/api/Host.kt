/*
 * Lists the backend hosts, each with one address per deployment environment and the
 * ApiCallSupporter that configures calls to it. The host property picks the address for the
 * environment held in ActiveHostKey.key, so changing that key moves every entry at once.
 */
package com.navercorp.nng.android.sdk.api

import apicall.ApiCallSupporter
import nngapi.NngApiConfigBasic
import nngapi.NngApiConfigFull
import endpoint.ActiveHostKey
import endpoint.HostInfo
import environment.HostType

enum class Host(
    val real: String,
    val rc: String,
    val stage: String,
    val dev: String,
    val apiCallSupporter: ApiCallSupporter = NngApiConfigBasic.instance,
) : HostInfo {
    NNG_WEB("web.example", "web.example", "beta-web.example", "sandbox-web.example", NngApiConfigFull.instance),
    NNG_API("service.example", "service.example", "staging-service.example", "sandbox-service.example", NngApiConfigFull.instance),
    NNG_ANALYTICS_API("analytics.example", "analytics.example", "analytics.example", "tracking-sandbox.example", NngApiConfigFull.instance),
    PHOTO_INFRA_API("photos.example", "photos.example", "photos.example", "photos-sandbox.example", NngApiConfigFull.instance),
    JACKPOT("rewards.example", "rewards.example", "rewards.example", "rewards.example", NngApiConfigBasic.instance),
    GIPHY("api.giphy.com", "api.giphy.com", "api.giphy.com", "api.giphy.com", NngApiConfigBasic.instance)
    ;

    /**
     * TEST and DEV both use the dev address; in host, an address given in ActiveHostKey comes
     * first, and a key missing from this map falls back to the real address.
     */
    private val hostAdressMap: MutableMap<HostType, String> =
        mutableMapOf(
            HostType.REAL to real,
            HostType.RC to rc,
            HostType.STAGE to stage,
            HostType.TEST to dev,
            HostType.DEV to dev,
        )

    override val host: String
        get() = ActiveHostKey.address ?: hostAdressMap[ActiveHostKey.key] ?: real

    override val supporter: ApiCallSupporter
        get() = apiCallSupporter
}
