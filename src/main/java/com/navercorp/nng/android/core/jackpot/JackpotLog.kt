/*
 * One log: the base params (action, scene, classifier) and the extra params of the event, sent
 * with the common params of JackpotLogParams to the log host. A DIRECT log goes at once, together
 * with any collected ones; a COLLECT log waits until BATCH_SIZE logs are collected or a DIRECT one
 * is fired. Nothing is sent before the SDK is initialized.
 */
package com.navercorp.nng.android.core.jackpot

import apierror.ApiCallExceptionHandler
import app.http.RetrofitFactory
import app.jackpot.log.JackpotCallback
import app.jackpot.log.JackpotLogParams
import com.navercorp.nng.android.core.api.entity.JackpotBody
import com.navercorp.nng.android.sdk.api.service.JackpotService
import login.AppConfig

class JackpotLog {
    val baseParams = HashMap<String, Any>()
    val extraParams = HashMap<String, Any>()

    fun fire(sendType: SendType) {
        if (!AppConfig.clientRegistry.initialized) return
        val batch = synchronized(collected) {
            collected.add(baseParams + mapOf("extra" to HashMap(extraParams)))
            if (sendType == SendType.COLLECT && collected.size < BATCH_SIZE) return
            collected.toList().also { collected.clear() }
        }
        val body = JackpotBody(JackpotLogParams(AppConfig.context).collectParams(), batch)
        val mode = if (sendType == SendType.DIRECT) "" else "_a"
        (RetrofitFactory.createService(JackpotService) as JackpotService.ApiService).sendLog(mode, body)
            .enqueue(JackpotCallback {}, ApiCallExceptionHandler())
    }

    companion object {
        const val BATCH_SIZE = 20
        private val collected = ArrayList<Map<String, Any>>()
    }
}
