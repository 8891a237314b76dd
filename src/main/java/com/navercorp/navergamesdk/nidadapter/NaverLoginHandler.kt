/*
 * Collects login-result callbacks and, after a successful login, runs the after-login processor
 * before delivering the result to the primary callback and to every queued callback.
 */
package com.navercorp.navergamesdk.nidadapter

class NaverLoginHandler {
    var processor: AfterLoginProcessor? = null
    var primaryCallback: ((Boolean) -> Unit)? = null
    private val callbacks: ArrayList<(Boolean) -> Unit> = arrayListOf()

    fun addCallback(function: ((Boolean) -> Unit)?) {
        function?.let { callbacks.add(it) }
    }

    fun forwardToProcessor(callback: (Boolean) -> Unit) {
        processor?.process(callback)
    }

    fun clearProcessor() {
        processor?.clear()
    }

    // Only a successful login is handed to the after-login processor; a failure is notified directly.
    fun continueAfterSuccess(success: Boolean) {
        if (success) {
            forwardToProcessor { notifyCallbacks(success) }
        } else {
            notifyCallbacks(false)
        }
    }

    fun notifyCallbacks(success: Boolean) {
        primaryCallback?.let { it(success) }
        callbacks.forEach { it(success) }
        // Queued callbacks fire only once per notification, while the primary callback stays
        // registered for every later one.
        callbacks.clear()
    }
}
