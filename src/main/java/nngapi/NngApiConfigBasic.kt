/*
 * Supporter for hosts called without the SDK's headers: the envelope converter and the ApiCall
 * adapter only.
 */
package nngapi

import apicall.ApiCallSupporter
import app.api.retrofit.ApiCallAdapterFactory
import converter.NngGsonConverterFactory
import endpoint.ApiOptions
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

open class NngApiConfigBasic : ApiCallSupporter {
    override fun converterFactory(apiOptions: ApiOptions): Converter.Factory = NngGsonConverterFactory.create()

    override fun callAdapterFactory(): CallAdapter.Factory = ApiCallAdapterFactory.create(ApiOptions.defaultOptions)

    override fun interceptors(): List<Interceptor> = emptyList()

    companion object {
        val instance = NngApiConfigBasic()
    }
}
