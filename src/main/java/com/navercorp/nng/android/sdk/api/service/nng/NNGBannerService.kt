/*
 * Defines read-only HTTPS endpoints on NNG_API that fetch banner lists for a lounge; both methods
 * decode into BannerResponse.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.GET
import retrofit2.http.Path

object NNGBannerService : ApiEndpoint {
    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.NNG_API
    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Uses the v2 path, and loungeId is inserted as a path segment.
         */
        @GET("/nng_main_sdk/nng_main_sdk/sdk/v2/lounges/{loungeId}/banners")
        fun getBanners(@Path("loungeId") loungeId: String): ApiCall<BannerResponse>

        /**
         * Uses the same path as getBanners except that it ends in downtime instead of banners.
         */
        @GET("/nng_main_sdk/nng_main_sdk/sdk/v2/lounges/{loungeId}/downtime")
        fun getSorryBanners(@Path("loungeId") loungeId: String): ApiCall<BannerResponse>
    }
}
