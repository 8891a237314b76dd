/*
 * Loads a string source by reading the named asset file in full, decoded with
 * StringLoaderConfig.charset.
 */
package app.localization.impl

import android.content.Context
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.language.AbstractLocalizedStringLoader
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * @info Asset 디렉토리에서 리소스를 읽어들이기 위한 국제화 문자열 로더
 *
 */
class AssetStringLoader : AbstractLocalizedStringLoader() {

    /**
     * @info Asset 디렉토리에서 국제화 문자열 로딩
     *
     * @param context 안드로이드 컨텍스트
     * @param target Asset 리소스 파일명
     */
    override fun load(context: Context, target: String, warnLog: Boolean): String? {
        return try {
            // A missing asset or a read error is caught; the warning is logged only when warnLog
            // is true, and null is returned either way.
            val inputStream = context.assets.open(target)
            val text = BufferedReader(InputStreamReader(inputStream, StringLoaderConfig.charset)).readText()
            inputStream.close()
            text
        } catch (e: Exception) {
            if (warnLog) {
                Logger.w("GamebaseStringLoader", "Could not load resource file. This file does not exist or has invalid format.")
            }
            null
        }
    }
}
