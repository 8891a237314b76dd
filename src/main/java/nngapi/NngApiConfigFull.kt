/*
 * Supporter for the NNG hosts: as the basic one, plus an interceptor that puts ApiHeaders (user
 * agent, client credentials and, when logged in, the bearer token) on every request.
 */
package nngapi

import app.network.headers.ApiHeaders
import okhttp3.Interceptor

class NngApiConfigFull : NngApiConfigBasic() {
    override fun interceptors(): List<Interceptor> = listOf(Interceptor { chain ->
        val request = chain.request().newBuilder()
        ApiHeaders.buildHeaders().forEach { (name, value) -> request.header(name, value) }
        chain.proceed(request.build())
    })

    companion object {
        val instance = NngApiConfigFull()
    }
}
