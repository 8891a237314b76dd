/*
 * Redirects report pages to the account login page in a Custom Tab, carrying the original URL as
 * its url parameter. A companion helper picks which installed browser hosts the tab; when none is
 * found, the login URL opens in the SDK's web view instead. Any exception is printed and the URL is reported as
 * unhandled.
 */
package app.webview2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import com.navercorp.nng.android.sdk.ActionDispatcher
import java.net.URLEncoder

class NaverReportPlugin(val host: WebServicePlugin) : WebPlugin() {

    /**
     * The listed report host and its subdomains match; a host that merely contains its name does not.
     */
    override fun matches(url: String?): Boolean {
        Log.d("NaverReportUriPlugin", "url:" + url)
        val uri = Uri.parse(url)
        val host: String = uri.host ?: return false
        return isHostOrSubdomain(host, "srp2.naver.com")
    }

    override fun handle(view: WebView?, url: String?): Boolean {
        val applicationContext = host.parentActivity
        try {
            val packageName = findCustomTabsPackage(applicationContext)
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
            // The whole original URL is escaped so that its own query cannot merge into the login
            // URL's parameters.
            val nextEncodedUrl = URLEncoder.encode(url)
            val loginUrl = "https://nid.naver.com/nidlogin.login?url=$nextEncodedUrl"
            if (packageName.isNullOrEmpty()) {
                ActionDispatcher.openUrl(applicationContext, loginUrl)
            } else {
                // Setting the package makes the chosen browser open the tab instead of leaving the
                // choice to the system.
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(applicationContext, Uri.parse(loginUrl))
            }
            return true
        } catch (e: Exception) {
            println(e)
            return false
        }
    }

    companion object {
        /**
         * Returns the only Custom Tabs browser when exactly one exists. With several, it prefers
         * the first hard-coded package, then the second, and otherwise returns null. For example,
         * two supporting browsers, neither of them hard-coded, give null and the in-app fallback.
         */
        fun findCustomTabsPackage(context: Activity): String? {
            val pm = context.packageManager
            // Get default VIEW intent handler.
            val activityIntent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null))

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList =
                pm.queryIntentActivities(activityIntent, 0)
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
            // When no activity handles the http intent, the list stays empty and the method
            // returns null.
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }
            // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
            // and service calls.
            if (packagesSupportingCustomTabs.size == 1) {
                return packagesSupportingCustomTabs[0]
            } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                return "com.android.chrome"
            } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                return "com.google.android.apps.chrome"
            }
            return null
        }
    }

}
