/*
 * Runs a block on the main thread after what runs there now: a caller that closes a view and then
 * ends its session (image notices) has ended it before the view's close callback runs.
 */
package com.pridalio.android.gamebase.util

import android.os.Handler
import android.os.Looper

fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
