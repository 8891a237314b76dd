/*
 * The member web login screen that MemberWebViewLoginBase starts: a title bar over a WebView that
 * opens the login page of the "url" extra, with a progress indicator until the page has loaded.
 * When the page goes to the "serviceCallbackUrl" extra, the screen finishes with RESULT_OK and the
 * callback's query values authSession, accessToken and authCode as extras of the same names.
 * Back finishes with RESULT_CANCELED, as for any Activity. A login page that fails to load
 * finishes with RESULT_LOGIN_FAILED and the extras errorJsonString and loginUrl. Subclasses pick
 * the progress indicator.
 */
package com.pridalio.android.gamebase.auth.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.ui.GamebaseProgress

open class MemberWebViewLoginActivity : Activity() {

    private var progress: GamebaseProgress? = null

    open fun createProgress(): GamebaseProgress = GamebaseProgress(TAG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = TextView(this).apply {
            text = intent.getStringExtra("title")
            gravity = Gravity.CENTER
            setPadding(0, TITLE_PADDING, 0, TITLE_PADDING)
            colorOf("titleBgColor")?.let { setBackgroundColor(it) }
            colorOf("titleTextColor")?.let { setTextColor(it) }
        }
        val webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = LoginPageClient()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        progress = createProgress().also { it.showDefault(this) }
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun onDestroy() {
        progress?.dismiss()
        super.onDestroy()
    }

    /** A colour extra such as "#FF202020"; one that does not parse leaves the default. */
    private fun colorOf(extra: String): Int? =
        intent.getStringExtra(extra)?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    private fun finishWithCallback(callbackUri: Uri) {
        val data = Intent()
        for (key in listOf("authSession", "accessToken", "authCode")) {
            callbackUri.getQueryParameter(key)?.let { data.putExtra(key, it) }
        }
        setResult(RESULT_OK, data)
        finish()
    }

    private fun finishWithError(error: GamebaseException, loginUrl: String?) {
        setResult(RESULT_LOGIN_FAILED, Intent()
            .putExtra("errorJsonString", error.toJsonString())
            .putExtra("loginUrl", loginUrl))
        finish()
    }

    private inner class LoginPageClient : WebViewClient() {
        @Deprecated("WebViewClient calls this form for every page the login page opens.")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val callbackUrl = intent.getStringExtra("serviceCallbackUrl")
            if (callbackUrl.isNullOrEmpty() || !url.startsWith(callbackUrl)) {
                return false
            }
            finishWithCallback(Uri.parse(url))
            return true
        }

        override fun onPageFinished(view: WebView, url: String?) {
            progress?.dismiss()
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                finishWithError(
                    GamebaseException(DOMAIN, error.errorCode, error.description?.toString()),
                    request.url.toString())
            }
        }
    }

    companion object {
        private const val TAG = "MemberWebViewLoginActivity"
        private const val DOMAIN = "com.pridalio.android.gamebase.auth.activity.MemberWebViewLoginActivity"
        private const val TITLE_PADDING = 24
        const val RESULT_LOGIN_FAILED = RESULT_FIRST_USER
    }
}
