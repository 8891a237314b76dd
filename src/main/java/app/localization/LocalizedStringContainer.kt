/*
 * Contract for a set of per-language string tables looked up by language code, plus a view of one
 * key's values across all languages.
 */
package app.localization

/**
 * @info 국제화 컨테이너를 제공하는 인터페이스
 *
 */
interface LocalizedStringContainer {
    val languageCodes: List<String>
    val tables: Map<String, LocalizedStringTable>

    /**
     * @info 언어 코드별 국제화 테이블 반환
     *
     * @param languageCode 언어 코드
     */
    fun getTable(languageCode: String): LocalizedStringTable

    /**
     * @info 국제화 테이블에서 필요한 문자열 데이터에 접근하기 위한 key 값을 통해서 해당 key 값을 가진
     * 국제화 테이블과 국제화 데이터를 반환함
     *
     * @param localizedStringKey
     */
    fun getValuesByKey(localizedStringKey: String): Map<String, String>

    /**
     * Never returns null: a language with no table still yields a table, so callers need no null
     * check.
     */
    fun getTableOrEmpty(languageCode: String): LocalizedStringTable
}
