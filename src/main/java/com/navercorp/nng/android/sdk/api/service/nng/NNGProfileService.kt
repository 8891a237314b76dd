/*
 * Covers the current member's state in a lounge on NNG_API: reading the profile, registering it
 * and linking a game user. All three use the nng_naver_sdk path.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

object NNGProfileService : ApiEndpoint {
    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.NNG_API
    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * A GET on this path returns the caller's SimpleUser for the lounge.
         */
        @GET("/nng_main_sdk/nng_naver_sdk/sdk/v1/member/lounges/{loungeId}/me")
        fun getLoungeUser(@Path("loungeId") loungeId: String): ApiCall<SimpleUser>

        /**
         * A POST on the same path as getLoungeUser sends no body and returns a SimpleLounge, not a
         * SimpleUser.
         */
        @POST("/nng_main_sdk/nng_naver_sdk/sdk/v1/member/lounges/{loungeId}/me")
        fun postLoungeUser(@Path("loungeId") loungeId: String): ApiCall<SimpleLounge>

        /**
         * Sends the GameIdParam as the body, and the Void type argument means no response value is
         * returned.
         */
        @POST("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/gameUsers")
        fun postGameUser(@Path("loungeId") loungeId: String, @Body param: GameIdParam): ApiCall<Void>
    }
}
