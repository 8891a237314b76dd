/*
 * One image notice on screen: show() opens it, close() closes it. startTimeoutJob gives a view its
 * load timeout: a job that, once started (the popup web view starts it when it opens, and cancels
 * it when the page starts loading), waits the given time and then reports error 7002 (load timeout)
 * under onTimeoutTitle.
 */
package com.pridalio.android.gamebase.imagenotice.view

import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

interface ImageNoticeView {
    fun show()

    fun close()

    fun getType(): ImageNoticeType
}

fun startTimeoutJob(timeout: Long, onTimeoutTitle: String, invokeTimeout: (GamebaseException) -> Unit): Job {
    // Unconfined runs the block here and now, so the not yet started job exists on return.
    var job: Job? = null
    CoroutineLauncher.launch("$onTimeoutTitle.timeout", Dispatchers.Unconfined) {
        job = launch(start = CoroutineStart.LAZY) {
            delay(timeout)
            invokeTimeout(GamebaseError.newErrorWithAppendMessage(onTimeoutTitle, 7002, "Image notice timeout ($timeout ms)."))
        }
    }
    return job!!
}
