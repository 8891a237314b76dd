/*
 * Base for string loaders that adds result-wrapping and time-limited variants around the
 * subclass's load. The blocking variant turns a non-null string into a success result and null
 * into a failure. The future variants each run on a new single-thread executor and wait at most
 * 3000 ms. On timeout or any error they cancel the task and give back a failure result or null.
 */
package com.pridalio.android.gamebase.language

import android.content.Context
import app.localization.impl.StringLoader
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class AbstractLocalizedStringLoader : StringLoader {
    abstract override fun load(context: Context, target: String, warnLog: Boolean): String?

    fun loadWithResultBlocking(context: Context, target: String, warnLog: Boolean = true): LocalizedStringsResult {
        // Here let is called on the companion object, so it stands for the factories; for example,
        // load returning null gives failWithRaw(null) with no exception.
        return LocalizedStringsResult.let {
            load(context, target, warnLog)?.let { result ->
                it.successWithRaw(result)
            } ?: it.failWithRaw(null)
        }
    }

    fun loadWithResultFuture(context: Context, target: String, warnLog: Boolean = true): LocalizedStringsResult {
        val executor = Executors.newSingleThreadExecutor()
        val task = executor.submit(Callable {
            loadWithResultBlocking(context, target, warnLog)
        })

        return try {
            task.get(3000, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            task.cancel(true)
            LocalizedStringsResult.failWithRaw(null, e)
        } catch (e: ExecutionException) {
            task.cancel(true)
            LocalizedStringsResult.failWithRaw(null, e)
        } catch (e: TimeoutException) {
            task.cancel(true)
            LocalizedStringsResult.failWithRaw(null, e)
        } catch (e: Exception) {
            task.cancel(true)
            LocalizedStringsResult.failWithRaw(null, e)
        } finally {
            // Shutting down in finally means each call's executor stops accepting work and lets
            // its thread end once the task, even a cancelled one, stops running.
            executor.shutdown()
        }
    }

    fun loadWithStringFuture(context: Context, target: String, warnLog: Boolean = true): String? {
        val executor = Executors.newSingleThreadExecutor()
        val task = executor.submit(Callable {
            load(context, target, warnLog)
        })

        return try {
            task.get(3000, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            task.cancel(true)
            null
        } finally {
            executor.shutdown()
        }
    }
}
