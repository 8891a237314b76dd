/*
 * Shows a full-screen overlay with an animated loading indicator on an Activity, after an optional
 * delay, and removes it on request or by itself after a time limit. show() starts a main-thread
 * coroutine that waits, builds the overlay, attaches it, starts the animation, then calls
 * dismiss() after 11 seconds. dismiss() cancels any pending show and starts its own main-thread
 * coroutine, which stops and detaches the views stored in the shared progressLayout and
 * progressView fields. The two job fields stop a call from overlapping a still-running call of the
 * same kind, and show() also cancels a running dismiss.
 */
package com.pridalio.android.gamebase.ui

import app.util.dpToPx
import app.util.hasEnoughMemory
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import com.pridalio.android.gamebase.R
import com.pridalio.android.gamebase.base.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can override memoryThreshold and createIndicatorView. logTag is passed
 * to every log line.
 */
open class GamebaseProgress(private val logTag: String = "GamebaseProgress") {

    private var progressLayout: FrameLayout? = null
    private var progressView: View? = null
    /**
     * Stays active from launch through the delay, display and 11-second wait, so show() treats the
     * overlay as busy during that whole time.
     */
    private var showJob: Job? = null
    private var dismissJob: Job? = null
    /**
     * Passed to MemoryUtil.hasEnoughMemory before every show; if the check fails, nothing is
     * displayed.
     */
    open val memoryThreshold = 640_000

    private fun getAnimationResId() =
        R.drawable.gamebase_member_webview_login_loading_animation

    /**
     * Shows at once, with a transparent background and no touch blocking.
     */
    fun showDefault(activity: Activity) =
        show(activity, false, false, 0)

    private fun createLayout(activity: Activity, ignoreBackgroundClick: Boolean, dimBackground: Boolean): FrameLayout =
        FrameLayout(activity).apply {
            // A dimmed overlay gets a translucent dark tint; otherwise the background is fully
            // transparent.
            setBackgroundColor(if (dimBackground) Color.parseColor("#50000000") else Color.TRANSPARENT)
            if (ignoreBackgroundClick) {
                // The listener returns true, so touches stop at the overlay and do not reach the
                // views beneath it.
                setOnTouchListener { view, event -> this@GamebaseProgress.consumeTouch(view, event) }
            }
        }

    /**
     * If an override returns null, the show coroutine ends without attaching anything.
     */
    open fun createIndicatorView(activity: Activity): View? =
        ImageView(activity).apply {
            setBackgroundResource(getAnimationResId())
        }

    // Swallows every touch so the views behind the progress overlay cannot be clicked.
    private fun consumeTouch(view: View, event: MotionEvent) = true

    fun show(activity: Activity, ignoreBackgroundClick: Boolean, dimBackground: Boolean, delayMillis: Long) {
        // A second show() while one is pending or on screen is ignored, not queued.
        if (showJob?.isActive == true) {
            ProgressLogger.debug(logTag, "previous show() is not finished. return")
            return
        }
        if (!hasEnoughMemory(activity, memoryThreshold)) {
            ProgressLogger.warn(logTag, "skip show Progress. low memory")
            return
        }
        ProgressLogger.debug(logTag, "Wait for dismissJob")
        // Waiting for a queued dismiss lets it remove the old overlay before the new one is
        // built, so it cannot clear the fields of the new overlay.
        val pendingDismiss = dismissJob

        showJob = CoroutineScope(Dispatchers.Main).launch {
            pendingDismiss?.join()
            ProgressLogger.debug(logTag, "show() - delay : $delayMillis")
            delay(delayMillis)
            ProgressLogger.debug(logTag, "show() - after delay")

            val layout = createLayout(activity, ignoreBackgroundClick, dimBackground)
            // The fields are set before the checks below, so dismiss() can still find the views
            // even if they never get attached.
            val progressView = (createIndicatorView(activity) ?: return@launch).also {
                this@GamebaseProgress.progressLayout = layout
                this@GamebaseProgress.progressView = it
            }

            if (activity.isFinishing) {
                ProgressLogger.debug(logTag, "activity isFinishing. return.")
                return@launch
            }

            if (layout.parent != null) {
                ProgressLogger.debug(logTag, "progressLayout already has parent. return.")
                return@launch
            }

            activity.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The indicator is a square of 35 dp, converted to pixels for this activity and
            // centered in the overlay.
            val l = 35.dpToPx(activity)
            layout.addView(
                progressView,
                FrameLayout.LayoutParams(l, l, Gravity.CENTER),
            )
            // After layout is requested, the frame animation starts only if the indicator's
            // background is an AnimationDrawable.
            layout.requestLayout()
            (progressView.background as? AnimationDrawable)?.start()

            // Hide the progress automatically if nobody dismissed it within 11 seconds.
            delay(11 * 1000L)
            // This runs inside showJob, so dismiss() cancels the job that called it, which is
            // already at its end.
            dismiss("by delay")
        }
    }

    fun dismiss(message: String? = null) {
        ProgressLogger.debug(logTag, "Cancel show()")
        // Cancelling first means a show that is still in its delay never attaches its overlay.
        showJob?.cancel()

        if (dismissJob?.isActive == true) {
            ProgressLogger.debug(logTag, "previous dismiss() is not finished. return")
            return
        }

        dismissJob = CoroutineScope(Dispatchers.Main).launch {
            ProgressLogger.debug(logTag, "dismiss($message)")
            // If nothing was ever shown, or the views were already cleared, there is nothing to
            // remove.
            val progressView = progressView ?: return@launch
            val progressLayout = progressLayout ?: return@launch

            (progressView.background as? AnimationDrawable)?.stop()
            // The overlay is hidden at once, before the views are detached.
            progressLayout.visibility = View.INVISIBLE

            // The indicator is removed from the overlay, and the overlay is then removed from
            // whatever parent holds it.
            if (progressLayout.children.contains(progressView)) {
                progressLayout.removeView(progressView)
            }
            (progressLayout.parent as ViewManager?)?.removeView(progressLayout)
            // Clearing both fields makes a repeated dismiss() stop early and lets the next show()
            // build fresh views.
            this@GamebaseProgress.progressView = null
            this@GamebaseProgress.progressLayout = null
        }
    }

    /**
     * Adds a fixed prefix to each message so progress logs can be told apart under any tag.
     */
    object ProgressLogger {

        fun debug(tag: String, message: String) {
            Logger.d(tag, "[GamebaseProgress] $message")
        }

        fun warn(tag: String, message: String) {
            Logger.w(tag, "[GamebaseProgress] $message")
        }

        fun error(tag: String, message: String) {
            Logger.e(tag, "[GamebaseProgress] $message")
        }

    }
}
