/*
 * Declares photo endpoints on NNG_API for fetching an upload token and for sending a multipart
 * upload that returns a list of PhotoUploadResponse.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.photo.PhotoUploadResponse
import com.navercorp.nng.android.sdk.api.entity.photo.UploadSessionKeyResponse

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import okhttp3.MultipartBody

object NNGPhotoInfraService : ApiEndpoint {

    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.NNG_API
    /**
     * No type is written here, so Kotlin infers Class<ApiService> from ApiService::class.java.
     */
    override fun getApiClass() = ApiService::class.java

    interface ApiService {
        /**
         * Returns an UploadSessionKeyResponse from a GET request that has no parameters.
         */
        @GET("/nng_main_sdk/nng_naver_sdk/nng_main/v1/remote/photo/uploadToken")
        fun uploadToken(): ApiCall<UploadSessionKeyResponse>

        /**
         * Because the annotation has no part name, the MultipartBody.Part passed as serviceName
         * must carry its own headers. The response is decoded as a list, with one
         * PhotoUploadResponse per element.
         */
        @POST("/nng_main_sdk/nng_naver_sdk/nng_main/v1/remote/photo/upload")
        @Multipart
        fun uploadFile(
            @Part serviceName: MultipartBody.Part,
        ): ApiCall<List<PhotoUploadResponse>>
    }
}
