/*
 * Holds one language's key-to-text map; getValue returns defaultLocalizedStringValue ("-" unless
 * another is passed) for any key the map lacks, so a lookup never fails.
 */
package app.localization.impl

/**
 * @info 국제화 문자열을 담기 위한 테이블 객체
 *
 */
class LocalizedStringTable(
    val languageCode: String,
    val keyValueMap: Map<String, String>,
    val defaultLocalizedStringValue: String = LocalizedStringDefaults.defaultValue
) : app.localization.LocalizedStringTable {

    override val keys: List<String>
        get() = keyValueMap.keys.toList()

    override fun getValue(localizedStringKey: String): String {
        return keyValueMap.getOrElse(localizedStringKey) { defaultLocalizedStringValue }
    }
}
