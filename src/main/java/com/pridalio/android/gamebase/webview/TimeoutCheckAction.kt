/*
 * Suspends the calling coroutine for 20 seconds; cancelling that coroutine ends the wait early.
 */
package com.pridalio.android.gamebase.webview

import kotlinx.coroutines.delay

internal class TimeoutCheckAction {
    suspend operator fun invoke() {
        delay(20000L)
    }
}
