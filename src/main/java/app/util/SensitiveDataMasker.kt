/*
 * Replaces values whose key is in a sensitive-key set with a placeholder. It works on a single key
 * and value, or on the top-level entries of a map value.
 */
package app.util

import com.pridalio.android.gamebase.base.log.Logger

/**
 * null stays null and an empty string stays empty, so masking does not hide whether a value was
 * present; anything else becomes "...".
 */
private fun maskValue(data: Any?): Any? {
    if (data == null) {
        return null
    }

    if (data is String && data.isEmpty()) {
        return ""
    }

    return "..."
}

/**
 * 민감 정보 키로 등록된 키의 값을 마스킹 처리한다.
 *
 * @param sensitiveFieldSet 민감 정보 키 값 집합
 */
fun maskSensitiveFields(
        key: String?,
        value: Any?,
        sensitiveFieldSet: Set<String>,
): Any? {
    if (sensitiveFieldSet.contains(key)) {
        return maskValue(value)
    }

    return if (value is Map<*, *>) {
        try {
            @Suppress("UNCHECKED_CAST")
            (value as? Map<String, Any?>)?.let {
                // Only the top-level keys are checked; nested map values pass through unchanged.
                maskMap(it, sensitiveFieldSet)
            } ?: value
        } catch (e: Exception) {
            Logger.d("MaskingUtil", e.toString())
            value
        }
    } else {
        value
    }
}

@Suppress("UNCHECKED_CAST")
private fun maskMap(
        data: Map<String, Any?>,
        sensitiveFieldSet: Set<String>,
): Map<String, Any?> {
    return data.mapValues { entry ->
        if (sensitiveFieldSet.contains(entry.key)) {
            maskValue(entry.value)
        } else {
            entry.value
        }
    }
}
