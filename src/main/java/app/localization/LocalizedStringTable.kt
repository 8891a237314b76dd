/*
 * Contract for one language's strings: the keys it holds and the text stored for a key.
 */
package app.localization

/**
 * @info 국제화 테이블 제공하기 위한 인터페이스
 *
 */
interface LocalizedStringTable {
    val keys: List<String>

    /**
     * @info 국제화된 Text 데이터 제공
     *
     * @param localizedStringKey 국제화 테이블 데이터에 접근하기 위한 key 값
     * @return 테이블에 저장된 Text 데이터
     */
    fun getValue(localizedStringKey: String): String
}
