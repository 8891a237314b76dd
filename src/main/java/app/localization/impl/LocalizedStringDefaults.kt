/*
 * Placeholder "-" that tables return for absent keys and that getValuesByKey filters out.
 */
package app.localization.impl

/**
 * @info 국제화 문자열의 기본값을 선언하는 객체
 *
 */
object LocalizedStringDefaults {
    const val defaultValue = "-"
}
