/*
 * What a host needs for its Retrofit service: the body converter, the call adapter and the OkHttp
 * interceptors, in the order they run.
 */
package apicall

import endpoint.ApiOptions
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

interface ApiCallSupporter {
    fun converterFactory(apiOptions: ApiOptions): Converter.Factory
    fun callAdapterFactory(): CallAdapter.Factory
    fun interceptors(): List<Interceptor>
}
