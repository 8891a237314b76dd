/*
 * Sends each request to the host's address as the hosts setting gives it when the request is
 * made, so a service built earlier follows a later change of the setting.
 */
package interceptors

import endpoint.HostInfo
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class HostInterceptor(private val hostInfo: HostInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val current = (request.url.scheme + "://" + hostInfo.host).toHttpUrl()
        val url = request.url.newBuilder().host(current.host).port(current.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
