/*
 * Declares one NNG_API endpoint that returns a WebViewCall instead of an ApiCall.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.Host

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.GET
import retrofit2.http.Query

object NNGCommunityWebOAuthService : ApiEndpoint {
    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.NNG_API
    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * Retrofit percent-encodes the url before adding it as the redirectUrl query parameter.
         */
        @GET("/nng_main/nng_main/sdk/web/auth")
        fun getAuthorizedUrl(@Query("redirectUrl") url: String): WebViewCall
    }
}
