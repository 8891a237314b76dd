/*
 * Whether PopupWindow.setWindowLayoutType can be called directly on this Android version.
 */
package compat

import android.os.Build

object PopupCompat {
    fun canSetWindowLayoutType(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
