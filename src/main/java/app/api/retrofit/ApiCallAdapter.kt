/*
 * Adapts a Retrofit Call into an ApiCall that carries the unwrapped response type and the two
 * result flags chosen by ApiCallAdapterFactory.
 */
package app.api.retrofit

import com.navercorp.nng.android.sdk.api.ApiCall
import endpoint.ApiOptions
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiCallAdapter(
        private val responseType: Type,
        private val resultOnly: Boolean,
        private val optionalResult: Boolean,
        private val apiOptions: ApiOptions,
) : CallAdapter<Any?, ApiCall<Any?>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any?>): ApiCall<Any?> {
        // optionalResult is passed before resultOnly here, the reverse of this class's constructor
        // order.
        return ApiCall(call, optionalResult, resultOnly, apiOptions)
    }
}
