/*
 * Converts between dp and pixels using the display density, names an orientation, and reads a
 * JSONArray into a list of longs.
 */
package app.notice

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import org.json.JSONArray

fun dpToPx(activity: Activity, dp: Int): Float {
    val metrics = activity.applicationContext.resources.displayMetrics
    return dp * metrics.density
}

fun pxToDp(px: Float, context: Context): Int {
    val metrics = context.resources.displayMetrics
    // The result is truncated toward zero, so 7.5px at density 2.0 gives 3dp.
    return (px / metrics.density).toInt()
}

fun orientationName(orientation: Int): String {
    return if (orientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
}

fun JSONArray.toLongList(): List<Long> {
    // If any element fails getLong, the whole result is an empty list rather than a partial one.
    return try {
        val list = ArrayList<Long>()
        for (index in 0 until length()) {
            list.add(getLong(index))
        }
        list
    } catch (_: Exception) {
        ArrayList()
    }
}
