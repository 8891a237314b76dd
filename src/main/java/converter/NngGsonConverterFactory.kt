/*
 * Retrofit converter factory that serializes request bodies and parses response bodies with the
 * SDK's shared Gson. Requests get a type adapter resolved for the declared type, and responses go
 * to NngResponseBodyConverter.
 */
package converter

import com.google.gson.reflect.TypeToken
import com.navercorp.nng.android.sdk.api.settings.NNGGson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NngGsonConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Gson is fetched on each call, so every converter uses whatever NNGGson.gson holds
        // when it is created.
        val gson = NNGGson.gson
        val adapter = gson.getAdapter(TypeToken.get(type))
        return NngRequestBodyConverter(gson, adapter)
    }

    /**
     * Accepts every response type; the converter is built with Any as its type argument, and the
     * real target type travels in type.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val gson = NNGGson.gson
        return NngResponseBodyConverter<Any>(gson, type)
    }

    companion object {

        @JvmName("create")
        fun create(): NngGsonConverterFactory {
            return NngGsonConverterFactory()
        }
    }
}
