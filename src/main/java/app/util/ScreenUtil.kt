/*
 * Converts between dp and pixels, measures the screen, and sets fullscreen and display cutout
 * options on a Window. The dp conversions scale by densityDpi over 160 and round to the nearest
 * int. setFullscreen lifts the layout limits, then hides the bars through the insets controller on
 * R and above, or through legacy system UI flags below it.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import kotlin.math.roundToInt

fun Int.dpToPx(context: Context): Int = this.toFloat().dpToPx(context)

/**
 * At 480 dpi, 10dp becomes 10 * 3.0 = 30px, and 1.3dp gives 3.9, which rounds to 4.
 */
fun Float.dpToPx(context: Context): Int = this.dpToPxExact(context).roundToInt()

private fun Float.dpToPxExact(context: Context): Float {
    val dpi = context.resources.displayMetrics.densityDpi
    return this * (dpi.toFloat() / 160)
}

fun Float.pxToDp(context: Context): Int = pxToDpExact(context).roundToInt()

fun Int.pxToDp(context: Context): Int = this.toFloat().pxToDp(context)

private fun Float.pxToDpExact(context: Context): Float {
    val dpi = context.resources.displayMetrics.densityDpi
    // This is the inverse: at 480 dpi, 30px gives 10dp.
    return this / (dpi.toFloat() / 160)
}

fun scaleByDensity(activity: Activity, px: Int): Int {
    // Uses displayMetrics.density from the application context rather than densityDpi, and rounds
    // the product.
    val density = activity.applicationContext.resources.displayMetrics.density
    return (px * density).roundToInt()
}

private fun getStatusBarHeight(context: Context): Int {
    val resourceId = context.resources.getIdentifier(
        "status_bar_height",
        "dimen",
        "android"
    )
    // A missing status_bar_height resource gives an identifier of 0, and the height is then taken
    // as 0.
    return if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun getWindowSize(activity: Activity): Point = Point(
    activity.window.decorView.width,
    activity.window.decorView.height
)

fun getScreenSize(activity: Activity): Point {
    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    // On R and above, the bar and cutout insets are subtracted whether or not they are visible:
    // bounds of 1080x2400 with top 80 and bottom 48 give 1080x2272. Below R, only the status bar
    // height is taken off the height.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val currentMetrics = wm.currentWindowMetrics
        val insets = currentMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
        )
        val x = currentMetrics.bounds.width() - insets.left - insets.right
        val y = currentMetrics.bounds.height() - insets.bottom - insets.top
        Point(x, y)
    } else {
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        val height =  displayMetrics.heightPixels - getStatusBarHeight(activity)
        Point(displayMetrics.widthPixels, height)
    }
}

fun applyRtlPadding(
    v: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) {
    val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
    // In right-to-left layouts the left and right values are swapped, so left acts as the start
    // edge: left 16 and right 0 become padding left 0 and right 16.
    val paddingLeft = if (isRtl) right else left
    val paddingRight = if (isRtl) left else right
    v.setPadding(paddingLeft, top, paddingRight, bottom)
}

fun View.hasDisplayCutoutOverlap(insets: WindowInsets?): Boolean {
    val cutout = insets?.displayCutout ?: return false
    // The view's on-screen rectangle is compared with each cutout rectangle; no insets or no
    // cutout gives false.
    val viewRect = Rect().also { getGlobalVisibleRect(it) }
    return cutout.boundingRects.any { rect -> Rect.intersects(rect, viewRect) }
}

fun hideSystemBars(window: Window?) {
    window?.let { win ->
        win.insetsController?.apply {
            hide(WindowInsets.Type.navigationBars()) // 스와이프 시 잠깐 표시
            // Bars hidden here reappear briefly on a swipe and then hide again.
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}

fun setFullscreen(window: Window?) {
    window?.let {
        // 화면 영역 제한 해제
        it.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hideSystemBars(window)
        } else {
            setLegacyFullscreen(window)
        }
    }
}

@Suppress("DEPRECATION")
fun setLegacyFullscreen(window: Window?) {
    if (window == null) return
    val flags = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    window.decorView.systemUiVisibility = flags
}

fun setWindowLayoutMode(window: Window?) {
    window?.let {
        val current = Build.VERSION.SDK_INT
        // From R up to before VANILLA_ICE_CREAM the mode is ALWAYS, and from P up to before R it
        // is SHORT_EDGES. On other levels the attributes are left as they are.
        if (current in Build.VERSION_CODES.R..< Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowLayoutUtil.setLayoutInDisplayCutoutMode(
                it.attributes,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
            )
        } else if (current in Build.VERSION_CODES.P..<Build.VERSION_CODES.R) {
            WindowLayoutUtil.setLayoutInDisplayCutoutMode(
                it.attributes,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            )
        }
    }
}
