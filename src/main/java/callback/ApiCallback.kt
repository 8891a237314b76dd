/*
 * Defines the request lifecycle callbacks and a dispatcher that forwards pre-execute, success,
 * error and post-execute events to one callback, logging each. Errors go to the separate eHandler
 * lambda because the interface has no error method. When the callback is a SimpleApiCallback and
 * the event arrives off the main thread, the dispatcher posts delivery to a main-looper Handler
 * and returns at once; otherwise it calls through synchronously on the caller's thread.
 */
package callback

import android.os.Handler
import android.os.Looper
import logging.LoggerFactory

interface ApiCallback<in T> {
    fun onPreExecute()
    fun onSuccess(response: T)
    fun onPostExecute(success: Boolean)

    class CallbackDispatcher<T>(private val callback: ApiCallback<T>, private val eHandler: (e: Exception) -> Unit) {
        private var startState = 0
        private val logger = LoggerFactory.create("ApiCallback")
        private val preState = -1
        private val errorState = 1
        private val postState = 2
        private val idleState = 3
        // Bound to the main looper at construction, so the dispatcher can be built on any thread.
        private val mainHandler = Handler(Looper.getMainLooper())
        // Each entry point records a state value before dispatching; it starts at preState (-1).
        private var state = preState

        private fun deliverError(dispatcher: CallbackDispatcher<T>, e: Exception) {
            if (dispatcher.callback != null) {
                logger.debug("onError :: %s", e.message)
                eHandler(e)
            }
        }

        private fun deliverPostExecute(dispatcher: CallbackDispatcher<T>, success: Boolean) {
            logger.debug("onPostExecute :: %s", success)
            callback.onPostExecute(success)
        }

        private fun deliverPreExecute(dispatcher: CallbackDispatcher<T>) {
            logger.debug("onPreExecute")
            callback.onPreExecute()
        }

        private fun deliverComplete(dispatcher: CallbackDispatcher<T>, response: T) {
            logger.debug("onComplete::%s", response)
            callback.onSuccess(response)
        }

        fun onError(e: Exception) {
            state = postState
            // Events posted from one background thread run on the main thread in posting order, so
            // a later posted onPostExecute runs after this error.
            if (shouldPostToMain()) {
                mainHandler.post { deliverError(this, e) }
                return
            }

            if (callback != null) {
                logger.debug("onError")
                eHandler(e)
            }
        }

        fun shouldPostToMain(): Boolean {
            // True only for SimpleApiCallback instances called off the main thread; other
            // ApiCallback implementations always run on the calling thread.
            return callback is SimpleApiCallback<*> && Looper.getMainLooper() != Looper.myLooper()
        }

        fun onPostExecute(success: Boolean) {
            state = idleState
            if (shouldPostToMain()) {
                mainHandler.post { deliverPostExecute(this, success) }
                return
            }
            logger.debug("onPostExecute :: %s", success)
            callback.onPostExecute(success)
        }

        fun onPreExecute() {
            state = startState
            if (shouldPostToMain()) {
                mainHandler.post { deliverPreExecute(this) }
                return
            }
            logger.debug("onPreExecute")
            callback.onPreExecute()
        }

        fun onComplete(response: T) {
            state = postState
            if (shouldPostToMain()) {
                mainHandler.post { deliverComplete(this, response) }
                return
            }
            logger.debug("onComplete::%s", response)
            callback.onSuccess(response)
        }
    }
}
