/*
 * Declares the HTTPS scheme, the JACKPOT host and a Retrofit interface that ApiEndpoint needs for
 * posting log bodies and reading a JackpotResponse.
 */
package com.navercorp.nng.android.sdk.api.service

import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.core.api.entity.JackpotResponse
import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

object JackpotService : ApiEndpoint {
    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.JACKPOT
    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * With encoded set to true, Retrofit inserts apiMode without percent-encoding, so "_a"
         * yields /jackpotlog_a/v1/logs.
         */
        @POST("/jackpotlog{apiMode}/v1/logs")
        fun sendLog(@Path(value = "apiMode", encoded = true) apiMode: String, @Body body: JackpotBody): ApiCall<JackpotResponse>
    }
}
