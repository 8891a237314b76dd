/*
 * Fetches and keeps the launching info: requestLaunchingInfo asks the game server's launching API
 * over the socket, keeps the answer, hands it to every launching listener, and, when the status
 * is not "in service" and the popup is enabled, shows the launching status popup. fetchStatus
 * asks only for the current status. The info and status live in CacheManager, which each
 * initialize empties.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import app.auth.AuthCallback
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.launching.data.LaunchingStatus
import com.pridalio.android.gamebase.protocol.RestRequest
import com.pridalio.android.gamebase.protocol.RestResponse
import com.pridalio.android.gamebase.util.CacheManager
import gamebase.auth.toGamebaseException
import listener.LaunchingInfoListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Only one instance exists: the constructor is private and getInstance hands out the instance the
 * companion builds when it is first used.
 */
class LaunchingManager private constructor() : AuthCallback {
    companion object {
        private const val TAG = "LaunchingManager"
        private const val DOMAIN = "com.pridalio.android.gamebase.LaunchingManager"
        private const val PRODUCT_ID = "launching"

        private val instance = LaunchingManager()

        @JvmStatic
        fun getInstance(): LaunchingManager = instance
    }

    /**
     * A set, so adding the same listener twice keeps it once. Because it is copy-on-write, the
     * forEach in requestLaunchingInfo walks a snapshot, and a listener may add or clear listeners
     * while it is called.
     */
    private val listeners = CopyOnWriteArraySet<LaunchingInfoListener>()
    /**
     * Volatile because the socket callback reads this flag, possibly on another thread than the
     * one that sets it. The popup is on until it is switched off.
     */
    @Volatile
    private var statusPopupEnabled = true

    fun addListener(listener: LaunchingInfoListener?) {
        listener?.let { listeners.add(it) }
    }

    /** Forgets what the last initialize fetched. */
    fun reset() {
        // Both must be cleared: getStatus falls back to the info's status, so clearing only the
        // status would still report the old one.
        CacheManager.launchingInfo = null
        CacheManager.launchingStatus = null
    }

    /** Drops the listeners of the last initialize. */
    fun release() {
        listeners.clear()
    }

    fun setLaunchingStatusPopupEnabled(enabled: Boolean) {
        statusPopupEnabled = enabled
    }

    /**
     * Null until a requestLaunchingInfo succeeds, and again after reset.
     */
    fun getLaunchingInfo(): LaunchingInfo? = CacheManager.launchingInfo

    /**
     * A status from fetchStatus wins over the one inside the info. requestLaunchingInfo overwrites
     * both, so whichever request answered last decides.
     */
    fun getStatus(): LaunchingStatus? = CacheManager.launchingStatus ?: CacheManager.launchingInfo?.getStatus()

    /** The status code, or 0 before any launching info came. */
    fun getLaunchingStatus(): Int = getStatus()?.code ?: 0

    /**
     * False while no launching info is cached.
     */
    fun isSandbox(): Boolean = CacheManager.launchingInfo?.isSandbox() ?: false

    /** The app key of another service ("iap", "push", ...) that the launching info names, else "". */
    fun getAppKey(service: String): String = CacheManager.launchingInfo?.getAppKey(service) ?: ""

    fun requestLaunchingInfo(activity: Activity, callback: GamebaseDataCallback<LaunchingInfo>) {
        GamebaseWebSocket.getInstance().sendRequest(newRequest("getLaunching")) { request, response, error ->
            val (info, failure) = parse(request, response, error, LaunchingInfo::class.java)
            // On failure the callback gets null and the error, and the cache and listeners are
            // left as they were, so the earlier info stays readable.
            if (info == null) {
                callback.onCallback(null, failure)
                return@sendRequest
            }
            // The cache is filled before the listeners run, so a listener that calls
            // getLaunchingInfo or getStatus already sees the new data.
            CacheManager.launchingInfo = info
            CacheManager.launchingStatus = info.getStatus()
            listeners.forEach { it.onLaunchingInfoUpdate(info) }
            // The popup needs three things: a status in the info, an enabled popup, and a code
            // that GamebaseCore.isSuccessStatusCode rejects. show does not wait for the user, so
            // the callback below runs while the popup is open.
            info.getStatus()?.let { status ->
                if (statusPopupEnabled && !GamebaseCore.isSuccessStatusCode(status.code)) showStatusPopup(activity, status)
            }
            callback.onCallback(info, null)
        }
    }

    fun fetchStatus(callback: GamebaseDataCallback<LaunchingStatus>?) {
        GamebaseWebSocket.getInstance().sendRequest(newRequest("getLaunchingStatus")) { request, response, error ->
            val (body, failure) = parse(request, response, error, StatusBody::class.java)
            // A body without a status keeps the status cached before.
            body?.status?.let { CacheManager.launchingStatus = it }
            // The callback gets the status, or null with the error. It is skipped when no callback
            // was passed.
            callback?.onCallback(body?.status, failure)
        }
    }

    /**
     * Only logs the result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.v(TAG, "onActivityResult($requestCode, $resultCode)")
    }

    /**
     * The getLaunchingStatus answer body is read into this class to reach its status.
     */
    private class StatusBody(val status: LaunchingStatus? = null) : ValueObject()

    /**
     * Both launching requests send these same device and app parameters, with no access token and
     * a timeout of 10.
     */
    private fun newRequest(apiId: String): RestRequest {
        val info = GamebaseSystemInfo.getInstance()
        return RestRequest(PRODUCT_ID, apiId, info.serverApiVersion, info.appId, null, 10).apply {
            putParameter("appId", info.appId)
            putParameter("clientVersion", info.appVersion)
            putParameter("osCode", info.osCodeForGamebaseServer)
            putParameter("storeCode", info.storeCode)
            putParameter("sdkVersion", info.sdkVersion)
            putParameter("deviceLanguage", info.deviceLanguageCode)
            putParameter("displayLanguage", info.displayLanguageCode)
            putParameter("deviceCountryCode", info.countryCodeOfDevice)
            putParameter("usimCountryCode", info.countryCodeOfUSIM)
        }
    }

    /**
     * The checks go in order: a transport error, then no response (8999), then a server failure,
     * then a body that does not parse (8999 "broken response"). Exactly one half of the pair is
     * non-null. For example, a successful response whose body cannot become cls gives null to the
     * 8999 error.
     */
    private fun <T> parse(request: RestRequest, response: RestResponse?, error: GamebaseException?, cls: Class<T>): Pair<T?, GamebaseException?> =
        when {
            error != null -> null to error
            response == null -> null to GamebaseError.newErrorWithAppendMessage(DOMAIN, 8999, "response is null")
            !response.isSuccess -> null to response.toGamebaseException(DOMAIN, request.apiId)
            else -> ValueObject.fromJson(response.getBody(), cls)?.let { it to null }
                ?: (null to GamebaseError.newErrorWithAppendMessage(DOMAIN, 8999, "broken response"))
        }

    private fun showStatusPopup(activity: Activity, status: LaunchingStatus) {
        // An Activity that is already finishing gets no popup.
        if (activity.isFinishing) return
        val language = GamebaseSystemInfo.getInstance().gamebaseLanguage
        // The title and button text come localised from the SDK language, and the message is the
        // server's. The OK button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle(language.getLocalizedStringValue("launching_notice_title"))
            .setMessage(status.message)
            .setPositiveButton(language.getLocalizedStringValue("common_ok_button"), null)
            .show()
    }
}
