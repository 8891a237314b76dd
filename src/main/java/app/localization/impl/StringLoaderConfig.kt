/*
 * Shared settings, including the UTF-8 charset used by the asset and raw resource loaders.
 */
package app.localization.impl

import java.nio.charset.Charset

/**
 * @info 문자열 로더 설정 값을 지정하는 객체
 *
 */
object StringLoaderConfig {
    val charset = Charset.forName("UTF-8")
    const val timeoutMillis = 3000L // 3 second
}
