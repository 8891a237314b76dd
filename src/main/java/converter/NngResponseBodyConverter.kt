/*
 * Maps a JSON response body to the requested type in one of two ways chosen by whether it is a JSON
 * object: directly with gson, or through parseResponse, which works with contentKey and pagingKey. Failures are
 * logged with the type and response, then rethrown, and the body is closed in every case.
 */
package converter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.navercorp.nng.android.sdk.api.entity.paging.Pageable
import logging.LoggerFactory
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

internal  class NngResponseBodyConverter<T>(private val gson: Gson, private val type: Type) :
    Converter<ResponseBody, T> {
    private val logger = LoggerFactory.create("NNGApiResponseBodyConverter")
    private val contentKey = "content"
    private val pagingKey = "paging"

    override fun convert(value: ResponseBody): T {
        return readBody(value)
    }

    fun parseResponse(gson: Gson, value: JsonElement, type: Type): T {
        try {
            val result = value.asJsonObject
            // Without contentKey the response is rejected; the bare Exception is caught
            // below, logged and rethrown.
            if (!result.has(contentKey)) throw Exception()
            // The whole result is mapped only when pagingKey is present and the raw target
            // type is Pageable or a subtype. For example, a Pageable type with both keys gets the
            // full object, while the same type without pagingKey gets the content alone.
            return if (!result.has(pagingKey) || !Pageable::class.java.isAssignableFrom(
                    TypeToken.get(
                        type
                    ).rawType
                )
            ) gson.fromJson(result.get(contentKey), type) else gson.fromJson(
                result,
                type
            )
        } catch (e: Exception) {
            // readBody catches this rethrown exception and logs it a second time.
            logger.logError(e, "JSONConverter::Type:$type" + "response:" + value)
            throw e
        }
    }

    fun readBody(value: ResponseBody): T {
        try {
            val body: JsonElement = JsonParser().parse(value.charStream())
            // When the body is not a JSON object, it is mapped straight to type with no envelope
            // handling.
            return if (!body.isJsonObject) {
                return gson.fromJson(body, type)
            } else {
                parseResponse(gson, body, type)
            }
        } catch (e: Exception) {
            logger.logError(e, "JSONConverter::Type:" + type + "response:" + value)
            throw e
        } finally {
            // Closing in finally releases the response body after success and after failure alike.
            value.close()
        }
    }
}
