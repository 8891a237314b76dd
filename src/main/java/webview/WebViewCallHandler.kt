/*
 * Call adapter for web service methods: it turns the built request into a WebViewCall holding the
 * request's URL, without sending it.
 */
package webview

import com.navercorp.nng.android.core.api.entity.WebViewCall
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class WebViewCallHandler(private val retrofit: Retrofit) : CallAdapter<ResponseBody, WebViewCall> {
    override fun responseType(): Type = ResponseBody::class.java

    override fun adapt(call: Call<ResponseBody>): WebViewCall = WebViewCall(call.request().url.toString())
}
