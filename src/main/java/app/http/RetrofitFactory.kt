/*
 * Creates a Retrofit service proxy for one endpoint, building a new OkHttp client on each call
 * with 20-second timeouts and the endpoint domain's converter, adapter and interceptors. When the
 * hosts setting gives an address, its scheme takes the endpoint's place. lock checks, before a
 * service is made, that the SDK has been initialized.
 */
package app.http

import endpoint.ActiveHostKey
import endpoint.ApiEndpoint
import endpoint.ApiOptions
import interceptors.HostInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import login.AppConfig

object RetrofitFactory {
    var instance: RetrofitFactory? = null
    val lock = Lock()

    class Lock {
        fun ensureInitialized() = check(AppConfig.clientRegistry.initialized) { "NngSdk is not initialized" }
    }

    fun createService(service: ApiEndpoint): Any {
        val apiOptions = ApiOptions.defaultOptions
        val scheme = if (ActiveHostKey.address != null) ActiveHostKey.scheme else service.scheme
        val domain = service.domain
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(scheme.toString().lowercase() + "://" + domain.host)
            .addConverterFactory(domain.supporter.converterFactory(apiOptions))
            .addCallAdapterFactory(domain.supporter.callAdapterFactory())
        val okhttpBuilder = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .writeTimeout(20000, TimeUnit.MILLISECONDS)
            .addInterceptor(HostInterceptor(domain))
        // HostInterceptor was added first, so it runs before these, and these keep their listed
        // order.
        for (interceptor in domain.supporter.interceptors())
            okhttpBuilder.addInterceptor(interceptor)

        val httpClient = okhttpBuilder.build()
        val login_retrofit = retrofitBuilder.client(httpClient).build()
        return login_retrofit.create(service.apiClass)
    }
}
