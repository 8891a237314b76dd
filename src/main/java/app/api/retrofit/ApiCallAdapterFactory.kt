/*
 * Chooses a Retrofit call adapter from a service method's return type. WebViewCall methods go to
 * WebViewCallHandler, ApiCall methods get an ApiCallAdapter, and any other type is declined. For
 * ApiCall, the single type argument is inspected. When that argument is a Response or Result
 * wrapper, it is unwrapped one level, and the wrapper decides the resultOnly and optionalResult
 * flags. Instances come only from create, which fixes the ApiOptions handed to every adapter.
 */
package app.api.retrofit

import webview.WebViewCallHandler
import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.api.ApiCall
import endpoint.ApiOptions
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.Result
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

internal class ApiCallAdapterFactory private constructor(
    private val apiOptions: ApiOptions
) : CallAdapter.Factory() {

        override fun get(
                returnType: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit,
        ): CallAdapter<*, *>? {
            val rawType = getRawType(returnType)
            if (rawType != ApiCall::class.java && rawType != WebViewCall::class.java) {
                // Returning null lets Retrofit try the next registered factory.
                return null
            }

            if (rawType == WebViewCall::class.java) {
                return WebViewCallHandler(retrofit)
            } else {
                // A raw ApiCall with no type argument fails here with IllegalStateException.
                check(returnType is ParameterizedType) { "ApiCall must have generic type (e.g., ApiCall<ResponseBody>)" }
                var responseType = getParameterUpperBound(0, returnType)
                var resultOnly = false
                // These defaults apply when the argument is neither wrapper: ApiCall<Foo> gives
                // responseType Foo, resultOnly false and optionalResult true.
                var optionalResult = true

                // Determine the "enveloped" response type and whether it is Result-only
                val responseRawType = getRawType(responseType)
                when (responseRawType) {
                    Response::class.java -> {
                        check(responseType is ParameterizedType) {
                            "Response must be parameterized as Response<Foo> or Response<? extends Foo>"
                        }
                        resultOnly = false
                        optionalResult = false
                        // ApiCall<Response<Foo>> ends with responseType Foo and both flags false.
                        responseType = getParameterUpperBound(0, responseType)
                    }
                    Result::class.java -> {
                        check(responseType is ParameterizedType) {
                            "Result must be parameterized as Result<Foo> or Result<? extends Foo>"
                        }
                        resultOnly = true
                        optionalResult = false
                        // ApiCall<Result<Foo>> ends with responseType Foo, resultOnly true and
                        // optionalResult false.
                        responseType = getParameterUpperBound(0, responseType)
                    }
                }

                return ApiCallAdapter(responseType, resultOnly, optionalResult, apiOptions)
            }
        }

    companion object {
            fun create(apiOptions: ApiOptions): ApiCallAdapterFactory = ApiCallAdapterFactory(apiOptions)
        }
}
