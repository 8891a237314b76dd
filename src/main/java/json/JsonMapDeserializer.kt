/*
 * Turns a Gson JSON tree into plain Java values: deserialize passes the whole element to
 * toPlainJava, which recurses into arrays and objects, so the result nests ArrayList,
 * LinkedTreeMap and single values.
 */
package json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable
import java.lang.reflect.Type

class JsonMapDeserializer : JsonDeserializer<Map<*, *>?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<*, *>? {
        // The nullable cast lets a null result through, but only a JSON object gives a Map, so a
        // top-level array or number fails here with ClassCastException.
        return toPlainJava(json) as Map<*, *>?
    }

    companion object {
        /**
         * Converts a JSON tree into plain lists, maps and primitive values.
         * JSON null and unsupported primitives become null.
         */
        @JvmStatic
        fun toPlainJava(json: JsonElement): Serializable? {
            if (json.isJsonArray) {
                val jsonArray = json.asJsonArray
                val list = ArrayList<Serializable?>()
                for (element in jsonArray) {
                    list.add(toPlainJava(element))
                }
                return list
            } else if (json.isJsonObject) {
                val jsonObject = json.asJsonObject
                // LinkedTreeMap keeps keys in the order the JSON object lists them.
                val map = LinkedTreeMap<String, Serializable?>()
                for ((key, value) in jsonObject.entrySet()) {
                    map[key] = toPlainJava(value)
                }
                return map
            } else if (json.isJsonPrimitive) {
                val p = json.asJsonPrimitive
                if (p.isBoolean) {
                    return p.asBoolean
                } else if (p.isString) {
                    return p.asString
                } else if (p.isNumber) {
                    val number = p.asNumber
                    // Whole numbers are returned as Long, everything else as Double.
                    return if (Math.ceil(number.toDouble()).toLong() == number.toLong() && Math.floor(number.toDouble()).toLong() == number.toLong()) {
                        number.toLong()
                    } else {
                        number.toDouble()
                    }
                }
            }
            // Reached for JSON null and for any primitive the branches above do not return.
            return null
        }
    }
}
