/*
 * Contract for loading text from a target, returning null when the text can't be loaded.
 */
package app.localization.impl

import android.content.Context

/**
 * @info 문자열 로더 인터페이스
 *
 */
interface StringLoader {
    fun load(context: Context, target: String, warnLog: Boolean = true): String?
}
