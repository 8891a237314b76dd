/*
 * The SDK's own protocol URLs that a web view handles itself instead of loading, each a scheme and a
 * host (e.g. gamebase://showwebview) with its action. It travels in WebViewIntent as a Parcelable;
 * the actions are code, which no parcel carries, so the parcel holds this instance's id and a copy
 * made in the same process is the live instance again.
 */
package com.pridalio.android.gamebase.webprotocol

import android.app.Activity
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.WebView
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.protocol.WebProtocolAction
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class WebProtocols : Parcelable {
    private val id = nextId.incrementAndGet()
    private val protocols = ConcurrentHashMap<String, WebProtocolAction>()

    init {
        live[id] = WeakReference(this)
    }

    fun setProtocol(scheme: String, host: String, action: WebProtocolAction) {
        protocols[key(scheme, host)] = action
    }

    /** Runs the action registered for the URL's scheme and host; false when none is. */
    fun shouldHandleCustomScheme(activity: Activity, webView: WebView?, url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        val action = protocols[key(uri.scheme ?: return false, uri.host ?: "")] ?: return false
        Logger.d(TAG, "handle $url in ${activity.localClassName}")
        action.invoke(webView, null)
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<WebProtocols> {
        private const val TAG = "WebProtocols"
        private val nextId = AtomicLong()
        private val live = ConcurrentHashMap<Long, WeakReference<WebProtocols>>()

        private fun key(scheme: String, host: String) = "${scheme.lowercase(Locale.ROOT)}://${host.lowercase(Locale.ROOT)}"

        override fun createFromParcel(source: Parcel): WebProtocols =
            live[source.readLong()]?.get() ?: WebProtocols()

        override fun newArray(size: Int): Array<WebProtocols?> = arrayOfNulls(size)
    }
}
