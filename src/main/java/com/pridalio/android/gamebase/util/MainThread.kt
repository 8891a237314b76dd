/*
 * Runs a block on the main thread after what runs there now (util.MainThreadExecutor.post): a
 * caller that closes a view and then ends its session (image notices) has ended it before the
 * view's close callback runs.
 */
package com.pridalio.android.gamebase.util

import util.MainThreadExecutor

fun runOnMainThread(block: () -> Unit) = MainThreadExecutor.post(block)
