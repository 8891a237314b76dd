/*
 * Builds language tables from JSON, from a language-to-strings map, or by merging other
 * containers. Every path stores through putTable, which lowercases the code and merges into any
 * table already under it. Lookups also lowercase their argument, so codes match
 * case-insensitively, and an unknown language yields an empty table.
 */
package app.localization.impl

import app.localization.LocalizedStringContainer
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.log.Logger
import java.util.Locale

/**
 * @info 국제화 문자열을 담기 위한 컨테이너
 *
 */
class LocalizedStringContainerImpl : LocalizedStringContainer {
    override val tables: Map<String, LocalizedStringTable>

    /**
     * @info 기본 생성자
     *
     */
    constructor() {
        tables = emptyMap()
    }

    /**
     * @info Multi language string container 를 JSON 형태의 문자열에서 읽어 객체를 만듦
     *
     * @param rawString JSON 형태의 문자열
     */
    constructor(rawString: String) {
        // Any exception from parsing or the cast is logged and leaves the container empty instead
        // of being thrown.
        val localizedStringsMap: Map<String, Map<String, String>> = try {
            JsonUtil.fromJson(rawString, MutableMap::class.java) as MutableMap<String, Map<String, String>>
        } catch (e: Exception) {
            Logger.e("GamebaseLocalizedStringContainer", "Could not load resource file. This file does not exist or has invalid format.")
            emptyMap()
        }
        tables = normalizeTables(localizedStringsMap)
    }

    /**
     * @info 여러개의 국제화 문자열 컨테이너 데이터로 부터 국제화 문자열 컨테이너 객체를 만듦
     *
     * @param containers 국제화 문자열 컨테이너 리스트
     */
    constructor(containers: List<LocalizedStringContainerImpl>) {
        val mergedTables = mutableMapOf<String, LocalizedStringTable>()
        // For the same lowercased code and key, an entry from a later container replaces an
        // earlier one, while keys found only in earlier containers remain.
        for (container in containers) {
            for ((code, table) in container.tables) {
                putTable(mergedTables, code, table.keyValueMap)
            }
        }
        tables = mergedTables
    }

    /**
     * @info 국제화 문자열 맵으로부터 컨테이너를 만듦
     *
     * @param localizedKeyValueMap (languageCode to (key to value)) 맵
     */
    constructor(localizedKeyValueMap: Map<String, Map<String, String>>) {
        tables = normalizeTables(localizedKeyValueMap)
    }

    private fun normalizeTables(source: Map<String, Map<String, String>>): MutableMap<String, LocalizedStringTable> {
        val normalized = mutableMapOf<String, LocalizedStringTable>()
        for ((code, map) in source) {
            val lowerCode = code.lowercase(Locale.ROOT)
            putTable(normalized, lowerCode, map)
        }
        return normalized
    }

    private fun putTable(
        targetTables: MutableMap<String, LocalizedStringTable>,
        languageCode: String,
        localizedStringsMap: Map<String, String>
    ) {
        val key = languageCode.lowercase(Locale.ROOT)
        // When the key already has a table, its entries are copied first, so incoming entries overwrite
        // matching keys and the other keys are kept; a null result starts from an empty map.
        // Example: existing {a=1} plus {a=2, b=3} stores {a=2, b=3}.
        val mergedMap = targetTables[key]?.keyValueMap?.toMutableMap() ?: mutableMapOf()
        mergedMap.putAll(localizedStringsMap)
        targetTables[key] = LocalizedStringTable(key, mergedMap)
    }

    override val languageCodes: List<String>
        get() = tables.keys.toList()

    override fun getValuesByKey(localizedStringKey: String): Map<String, String> {
        // A language is left out when the lookup equals the default "-", whether the key is
        // missing or its stored text is exactly "-". Example: en {hi=Hello} and ko {} for "hi"
        // give {en=Hello}.
        return tables
            .filter { (it.value.getValue(localizedStringKey) != it.value.defaultLocalizedStringValue) }
            .mapValues { it.value.getValue(localizedStringKey) }
    }

    override fun getTable(languageCode: String): LocalizedStringTable {
        return getTableOrEmpty(languageCode.lowercase(Locale.ROOT))
    }

    override fun getTableOrEmpty(languageCode: String): LocalizedStringTable {
        // The empty table for a missing code is created on each call and never stored, so
        // hasLanguage stays false for that code.
        return tables[languageCode.lowercase(Locale.ROOT)] ?: LocalizedStringTable(languageCode.lowercase(Locale.ROOT), mutableMapOf())
    }

    fun hasLanguage(languageCode: String): Boolean {
        return tables[languageCode.lowercase(Locale.ROOT)] != null
    }

    companion object
}
