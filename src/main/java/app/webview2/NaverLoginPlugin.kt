/*
 * Claims account-site login, sign-in, logout and scheme-redirect URLs, plus any URL that
 * NidUrlUtil.isNidUrl accepts, and handle reports every claimed URL as handled.
 */
package app.webview2

import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import android.webkit.WebView
import com.navercorp.nng.android.sdk.NNGLink
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import toast.ToastUtil
import webutil.NidUrlUtil
import web.QueryUrlLauncher
import java.util.regex.Pattern

class NaverLoginPlugin(val host: WebServicePlugin) : WebPlugin() {

    /**
     * The url is forced non-null by !!, so a null input throws NullPointerException; the regexes
     * accept http or https, any subdomain prefix and an optional query.
     */
    override fun matches(url: String?): Boolean {
        Log.d("NaverLoginPlugin", "url:" + url)
        val hasNidLoginPath = Pattern.matches("https?://([^/]*\\.)?nid.naver.com/nidlogin.login(\\?.*)?", url)
        val hasCreateNidPath = NidUrlUtil.isNidUrl(url!!)
        val hasSignInPath = Pattern.matches("https?://([^/]*\\.)?nid.naver.com/signin(/.*)?", url)
        val hasLogoutPath = Pattern.matches("https?://([^/]*\\.)?nid.naver.com/nidlogin.logout(\\?.*)?", url)
        val hasSchemeRedirect = Pattern.matches("https?://([^/]*\\.)?nid.naver.com/login/scheme.redirect(\\?.*)?", url)

        return hasNidLoginPath || hasCreateNidPath || hasSignInPath || hasLogoutPath || hasSchemeRedirect
    }

    override fun handle(view: WebView?, url: String?): Boolean {
        val activity = host.parentActivity
        if (Pattern.matches("https?://([^/]*\\.)?nid.naver.com/nidlogin.logout(\\?.*)?", url)) {
            ToastUtil.show("로그아웃 되었습니다.")
            NaverLoginFacade.logout(activity)
            NNGLink.finishSdk()
        } else if (Pattern.matches("https?://([^/]*\\.)?nid.naver.com/login/scheme.redirect(\\?.*)?", url)) {
            val uri = Uri.parse(url)
            val retUrl = uri.getQueryParameter("returl")
            if (!retUrl.isNullOrEmpty() && URLUtil.isNetworkUrl(retUrl)) {
                view?.loadUrl(retUrl)
            }
        } else {
            // Login, sign-in and other matched URLs start a login with a QueryUrlLauncher, but only
            // when nobody is logged in.
            if (!NaverLoginFacade.isLoggedIn(activity)) {
                NaverLoginFacade.login(activity, QueryUrlLauncher(url, activity))
            }
        }

        return true
    }

}
