/*
 * Colours the SDK's windows use.
 */
package app.ui

import android.graphics.Color

object UiColors {
    val transparent = Color.TRANSPARENT
}
