/*
 * Loads a string source from a res/raw resource by name: the extension is dropped from target, the
 * name is resolved to a resource id in the app's package, and the whole stream is read as UTF-8
 * text.
 */
package app.localization.impl

import android.annotation.SuppressLint
import android.content.Context
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.language.AbstractLocalizedStringLoader
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * @info File 리소스로부터 국제화 문자열 로딩
 *
 */
class RawResourceStringLoader : AbstractLocalizedStringLoader() {

    /**
     * @info Raw 리소스 경로로 부터 문자열 로드
     *
     * @param context 안드로이드 컨텍스트
     * @param target "filePath.json" 형식의 파일 리소스 경로
     */
    @SuppressLint("DiscouragedApi")
    override fun load(context: Context, target: String, warnLog: Boolean): String? {
        var target = target
        // Raw resources are looked up by name without extension, and only the last dot counts:
        // "strings.json" becomes "strings", "a.b.json" becomes "a.b", and a name with no dot is
        // kept as is.
        if (target.lastIndexOf(".") >= 0) {
            target = target.substring(0, target.lastIndexOf("."))
        }
        return try {
            val resources = context.resources
            // An unknown name resolves to id 0, which makes openRawResource throw; the catch below
            // turns that into null.
            val inputStream = resources.openRawResource(
                resources.getIdentifier(
                    target, "raw", context.packageName
                )
            )
            val text = BufferedReader(InputStreamReader(inputStream, StringLoaderConfig.charset)).readText()
            inputStream.close()
            text
        } catch (e: Exception) {
            if (warnLog) Logger.w(
                "GamebaseStringLoader",
                "Could not load resource file. This file does not exist or has invalid format."
            )
            null
        }
    }

    companion object
}
