/*
 * Treats target itself as the string content and returns it unchanged, never null; context and
 * warnLog are ignored.
 */
package app.localization.impl

import android.content.Context
import com.pridalio.android.gamebase.language.AbstractLocalizedStringLoader

/**
 * @info 원시 형태로 저장된 국제화 문자열을 다루는 로더
 *
 */
object RawStringLoader : AbstractLocalizedStringLoader() {
    override fun load(context: Context, target: String, warnLog: Boolean): String? {
        return target
    }
}
