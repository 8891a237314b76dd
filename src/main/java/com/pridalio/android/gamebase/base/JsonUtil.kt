/*
 * The SDK's JSON helpers. Objects go through Gson; org.json objects and arrays are written as they
 * are. toMap reads a JSON object into plain maps, lists and values, with whole numbers as Long
 * (json.JsonMapDeserializer). Text that isn't valid JSON gives null.
 */
package com.pridalio.android.gamebase.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import json.JsonMapDeserializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtil {
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Only toPrettyJsonString uses this indented variant.
     */
    private val prettyGson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        // Null and empty text return null without reaching Gson.
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, cls)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    @JvmStatic
    fun toJSONString(value: Any?): String = when (value) {
        null -> "null"
        is JSONObject, is JSONArray -> value.toString()
        is Map<*, *> -> JSONObject(value).toString()
        else -> gson.toJson(value)
    }

    @JvmStatic
    fun toJson(value: Any?): String = toJSONString(value)

    @JvmStatic
    fun toPrettyJsonString(value: Any?): String {
        // A String is taken as JSON text already and only reindented. If it can't be parsed, it
        // comes back unchanged.
        val text = value as? String ?: toJSONString(value)
        return try {
            prettyGson.toJson(JsonParser.parseString(text))
        } catch (e: JsonSyntaxException) {
            text
        }
    }

    @JvmStatic
    fun toJSONObject(value: Any?): JSONObject? {
        if (value == null) return null
        return try {
            // The value goes through its JSON text, so a plain String "x" becomes "\"x\"", which
            // JSONObject rejects, and the result is null.
            JSONObject(toJSONString(value))
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun toMap(json: String?): Map<String, Any>? {
        if (json.isNullOrEmpty()) return null
        return try {
            val element = JsonParser.parseString(json)
            // Arrays and primitives give null. For example, "[1,2]" returns null rather than a
            // map.
            if (!element.isJsonObject) return null
            @Suppress("UNCHECKED_CAST")
            JsonMapDeserializer.toPlainJava(element) as Map<String, Any>?
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    @JvmStatic
    fun toMap(json: JSONObject?): Map<String, Any>? = json?.let { toMap(it.toString()) }
}
