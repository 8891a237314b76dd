/*
 * Progress indicator that shows the ic_progress drawable as an ImageView background, with a fixed
 * timeoutMillis as its memory threshold.
 */
package app.ui.progress

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.pridalio.android.gamebase.ui.GamebaseProgress
import com.pridalio.android.gamebase.R

class ImageProgress (logTag: String) : GamebaseProgress(logTag) {
    private val timeoutMillis = 10944000;

    override val memoryThreshold: Int
        get() = timeoutMillis

    /**
     * Builds a fresh ImageView on each call.
     */
    override fun createIndicatorView(activity: Activity): View {
        val view = ImageView(activity);
        view.setBackgroundResource(R.drawable.ic_progress);
        return view;
    }
}
