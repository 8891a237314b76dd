/*
 * Keeps the shared in-progress flag and the cached ProviderInfo that subclasses rebuild, and lets
 * callers suspend until a rebuild ends. A subclass raises isProcessing while it refills loginInfo.
 * waitAndGetLastLoggedInInfo polls that flag and then returns the cached info, or an error once
 * its time budget runs out.
 */
package com.pridalio.android.gamebase.auth.strategy

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.lastloggedin.ProviderInfo
import kotlinx.coroutines.delay
import tokenmanager.LastLoggedInProviderSource

/**
 * Base class for the [LastLoggedInProviderSource].
 */
internal abstract class GBTokenManagerBase : LastLoggedInProviderSource {

    /** Indicate whether requestLastLoggedInInfo is being processed. */
    @Volatile
    override var isProcessing = false
        protected set

    protected var loginInfo = ProviderInfo()
        set(value) {
            field = value
        }

    override val lastLoggedInInfo: ProviderInfo
        get() = loginInfo

    override suspend fun waitAndGetLastLoggedInInfo(
        maxWaitingSeconds: Int
    ): Result<ProviderInfo> {
        // The wait budget is in milliseconds. For example, maxWaitingSeconds 1 gives 1000 ms,
        // which is at most five 200 ms polls. Zero or negative seconds skip the loop and end in
        // the failure branch only while processing is still running.
        var remainingWaitTime = maxWaitingSeconds * 1000
        val interval = 200

        try {
            // Poll until processing finishes or the waiting time runs out.
            while (isProcessing && remainingWaitTime > 0) {
                delay(interval.toLong())
                remainingWaitTime -= interval
            }
        } catch (e: InterruptedException) {
            return Result.failure(
                GamebaseError.newError(GBTokenManagerBase::class.java.name, 999, e)
            )
        }

        // The result depends on the flag, not on the time left. With 1000 ms, a load that ends
        // during the fifth poll leaves 0 ms and still yields the cached info.
        return if (!isProcessing) {
            Result.success(lastLoggedInInfo)
        } else {
            Result.failure(
                GamebaseError.newErrorWithAppendMessage(
                    GBTokenManagerBase::class.java.name,
                    101,
                    "Process is not finished yet."
                )
            )
        }
    }
}
