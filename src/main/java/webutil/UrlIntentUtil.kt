/*
 * Hands addresses to other apps. openExternal views the address (an intent: address is parsed as
 * the intent it describes, kept to browsable apps, without a named component or selector) in a new
 * task. canResolve starts the app that handles the address, if
 * one is installed, and tells whether it did. hasExternalBrowser tells whether any app views web
 * pages.
 */
package webutil

import android.app.Activity
import android.content.Intent
import android.net.Uri

object UrlIntentUtil {
    private fun intentOf(url: String?): Intent =
        if (url?.startsWith("intent:") == true) Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null
        }
        else Intent(Intent.ACTION_VIEW, Uri.parse(url))

    fun openExternal(activity: Activity, url: String?) {
        activity.startActivity(intentOf(url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun canResolve(activity: Activity, url: String?): Boolean {
        val intent = intentOf(url)
        if (intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    fun hasExternalBrowser(activity: Activity): Boolean =
        activity.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0).isNotEmpty()
}
