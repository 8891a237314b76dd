/*
 * Fetches image notice info through mWebSocket and shows it on the given activity as a popup or a
 * rolling notice. It reports closure and notice events back through the caller's callbacks.
 * requestImageNoticeInfo hands its decision logic to requestImageNoticeInfoInternal as a callback.
 * The internal method turns each response into either an ImageNoticeInfo or a GamebaseException.
 * The outer callback then chooses a handler by notice type and stores it in noticeManager, which
 * is the only state the class keeps and which close() uses later to dismiss the notice.
 */
package gamebase.sdk

import android.app.Activity
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.GamebaseWebSocket
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.imagenotice.ImageNoticeConfiguration
import com.pridalio.android.gamebase.imagenotice.PopupImageNoticeManager
import com.pridalio.android.gamebase.imagenotice.RollingImageNoticeManager
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeInfo
import com.pridalio.android.gamebase.protocol.RestResponseCallback
import gamebase.auth.toGamebaseException
import noticemanager.ImageNoticeManager as ImageNoticeHandler
import app.gamebase.info.ImageNoticesRequest

class ImageNoticeManager(private val mWebSocket: GamebaseWebSocket) {

    /**
     * Stays null until a POPUP or ROLLING notice is shown; each later show replaces the reference.
     */
    private var noticeManager: ImageNoticeHandler? = null


    fun close() {
        // Does nothing if no notice has been shown yet; otherwise passes null to the handler's
        // close.
        noticeManager?.close(null)
    }

    private fun requestImageNoticeInfoInternal(callback: GamebaseDataCallback<ImageNoticeInfo>) {
        Logger.d(TAG, "requestImageNoticeInfoInternal()")

        // Reduces every outcome to at most one of a parsed info or an exception: a passed-in
        // error, a null response, a successful response or an unsuccessful one.
        val imageNoticeRequestCallback = RestResponseCallback { request, response, error ->
            var imageNoticeResponse: ImageNoticeInfo? = null
            var exception = error

            if (error != null) {
                // the request already failed; pass its error on
            } else if (response == null) {
                Logger.w(TAG, "Request getImageNotices failed (response:null)")
                // A null response with no error becomes a new error with code 8999 and the message
                // "response is null", so the caller still gets a non-null exception.
                exception = GamebaseError.newErrorWithAppendMessage(DOMAIN, 8999, "response is null")
            } else if (response.isSuccess) {
                Logger.v(TAG, "Request getImageNotices successful.")
                // The string from response.getBody() is parsed as JSON into ImageNoticeInfo; this is the
                // only branch that sets a result.
                imageNoticeResponse = ValueObject.fromJson(response.getBody(), ImageNoticeInfo::class.java)
            } else {
                Logger.w(TAG, "Request getImageNotices failed (${response.resultMessage})")
                exception = response.toGamebaseException(DOMAIN, request.apiId)
            }

            // Runs once per response; whenever exception is set, imageNoticeResponse is still
            // null.
            callback.onCallback(imageNoticeResponse, exception)
        }

        val request = ImageNoticesRequest()
        // Each call builds a fresh ImageNoticesRequest; the result comes back only through
        // imageNoticeRequestCallback.
        mWebSocket.sendRequest(request, imageNoticeRequestCallback)
    }

    fun requestImageNoticeInfo(
        activity: Activity,
        configuration: ImageNoticeConfiguration?,
        onCloseCallback: GamebaseCallback?,
        onEvent: GamebaseDataCallback<String>?
    ) {
        Logger.d(TAG, "requestImageNoticeInfo()")
        requestImageNoticeInfoInternal(object : GamebaseDataCallback<ImageNoticeInfo> {

            override fun onCallback(
                imageNoticeInfo: ImageNoticeInfo?,
                requestImageNoticeException: GamebaseException?
            ) {
                // On this path the exception goes to onCloseCallback and no handler is created, so
                // the caller sees a close with the error.
                if (ExceptionUtil.isError(requestImageNoticeException)) {
                    Logger.w(TAG, "requestImageNoticeInfo failed : $requestImageNoticeException")
                    onCloseCallback?.onCallback(requestImageNoticeException)
                    return
                }

                // A missing info and a false hasImageNotice both close with null, meaning no error
                // and nothing shown.
                if (imageNoticeInfo == null) {
                    onCloseCallback?.onCallback(null)
                    return
                }

                Logger.v(TAG, "imageNoticeInfo : $imageNoticeInfo")

                if (!imageNoticeInfo.hasImageNotice) {
                    onCloseCallback?.onCallback(null)
                    return
                }

                // These wrappers log, then forward to the caller's callbacks; a null
                // onCloseCallback or onEvent is skipped through the safe call.
                val onClose = GamebaseCallback { e: GamebaseException? ->
                    Logger.d(
                        TAG,
                        "requestImageNoticeInfo.onClose(" + e?.code + " " + e?.message + ")"
                    )
                    onCloseCallback?.onCallback(e)
                }

                val onCallbackEvent = GamebaseDataCallback<String> { event: String?, e: GamebaseException? ->
                    Logger.d(TAG, "requestImageNoticeInfo.onEvent($event)")
                    onEvent?.onCallback(event, e)
                }

                // Matching is exact and case-sensitive: for example, type "popup" falls to the
                // else branch and closes with error 8003, and noticeManager keeps its previous
                // value.
                when (imageNoticeInfo.type) {
                    "POPUP" -> {
                        noticeManager = PopupImageNoticeManager()
                        noticeManager?.show(activity, configuration, imageNoticeInfo, onClose, onCallbackEvent)
                    }
                    "ROLLING" -> {
                        noticeManager = RollingImageNoticeManager()
                        noticeManager?.show(activity, configuration, imageNoticeInfo, onClose, onCallbackEvent)
                    }
                    else -> {
                        Logger.w(
                            TAG,
                            "type " + imageNoticeInfo.type + " is not one of ROLLING or POPUP"
                        )
                        onCloseCallback?.onCallback(
                            GamebaseError.newError(
                                DOMAIN,
                                8003
                            )
                        )
                    }
                }
            }
        })
    }

    companion object {
        private const val TAG = "GamebaseImageNotice"
        private const val DOMAIN = "com.pridalio.android.gamebase.GamebaseImageNotice"
    }
}
