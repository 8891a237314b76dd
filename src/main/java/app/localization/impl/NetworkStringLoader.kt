/*
 * Loads a string source with a blocking OkHttp GET to the URL in target and returns the response
 * body text, or null.
 */
package app.localization.impl

import android.content.Context
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.language.AbstractLocalizedStringLoader
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * @info 네트워크를 통해 국제화 문자열 리소스를 로딩한다.
 *
 */
class NetworkStringLoader : AbstractLocalizedStringLoader() {
    private val client = OkHttpClient.Builder().build()
    override fun load(context: Context, target: String, warnLog: Boolean): String? {
        return try {
            val request: Request = Request.Builder().url(target).build()
            // execute blocks until the response arrives, so this must run off the Android main
            // thread, where network calls throw.
            val response: Response = client.newCall(request).execute()
            // A non-2xx status yields null, with a warning only when warnLog is true; a success
            // with no body yields null without a warning; a malformed URL throws in url() and is
            // caught below.
            response.use {
            if (response.isSuccessful) {
                val body: ResponseBody? = response.body
                body?.string()
            } else {
                if (warnLog) Logger.w("GamebaseStringLoader", "Could not load resource file via network.")
                null
            }
            }
        } catch (e: Exception) {
            if (warnLog) Logger.w("GamebaseStringLoader", "Could not load resource file via network.")
            null
        }

    }
}
