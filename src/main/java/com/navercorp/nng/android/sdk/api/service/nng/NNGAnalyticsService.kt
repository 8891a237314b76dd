/*
 * Defines one HTTPS endpoint on NNG_ANALYTICS_API that posts a JackpotBody.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.Body
import retrofit2.http.POST

object NNGAnalyticsService : ApiEndpoint {
    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.NNG_ANALYTICS_API
    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * The Void type argument means callers get no response value back, only whether the call
         * succeeded.
         */
        @POST("/g/v1/nng")
        fun postLog(@Body log: JackpotBody): ApiCall<Void>
    }
}
