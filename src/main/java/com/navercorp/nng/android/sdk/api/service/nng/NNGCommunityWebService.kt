/*
 * Builds in-app web page addresses on the NNG_WEB host, and each method returns a WebViewCall
 * instead of an ApiCall.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.Host

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.GET
import retrofit2.http.Path

object NNGCommunityWebService : ApiEndpoint {
    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.NNG_WEB
    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Places loungeId and feedId into the inapp_lounge article path.
         */
        @GET("/inapp_lounge/{loungeId}/now/{feedId}")
        fun getArticleUrl(
            @Path("loungeId") loungeId: String,
            @Path("feedId") feedId: Long,
        ): WebViewCall

        /**
         * Reaches the same lounge and feed pair as getArticleUrl, but through the sdk_lounge board
         * detail path.
         */
        @GET("/sdk_lounge/{loungeId}/board/detail/{feedId}")
        fun getOauthUrl(
            @Path("loungeId") loungeId: String,
            @Path("feedId") feedId: Long,
        ): WebViewCall

        /**
         * Takes no arguments, so the path is always /sdkDetail.
         */
        @GET("/sdkDetail")
        fun getRequestAuthUrl(): WebViewCall
    }
}
