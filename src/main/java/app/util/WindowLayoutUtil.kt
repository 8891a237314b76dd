/*
 * Sets the display cutout mode of a window's layout attributes (ScreenUtil.setWindowLayoutMode).
 */
package app.util

import android.view.WindowManager

object WindowLayoutUtil {
    fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, mode: Int) {
        params.layoutInDisplayCutoutMode = mode
    }
}
