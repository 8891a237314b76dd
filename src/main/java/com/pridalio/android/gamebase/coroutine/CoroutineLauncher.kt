/*
 * The SDK's one coroutine launcher. Each job is named for the log: an exception that escapes the
 * block is logged under that name and goes no further. Jobs run on Dispatchers.Default unless a
 * dispatcher is given.
 */
package com.pridalio.android.gamebase.coroutine

import com.pridalio.android.gamebase.base.log.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

object CoroutineLauncher {
    private const val TAG = "CoroutineLauncher"
    private val scope = CoroutineScope(SupervisorJob())

    fun launch(
        name: String,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val handler = CoroutineExceptionHandler { _, e ->
            Logger.w(TAG, "$name failed : ${e.message}", e)
        }
        return scope.launch(dispatcher + CoroutineName(name) + handler, block = block)
    }

    /** Resumes the continuation unless it was resumed already (a late second answer is dropped). */
    fun <T> resumeSafely(continuation: Continuation<T>, value: T) {
        try {
            continuation.resume(value)
        } catch (e: IllegalStateException) {
            Logger.v(TAG, "resumeSafely() : already resumed")
        }
    }
}
