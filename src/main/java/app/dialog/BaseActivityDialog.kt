/*
 * Activity-bound dialog base whose show copies the host activity's window look onto the dialog
 * before it appears. The host is found by unwrapping the dialog context one level, or by taking
 * the context directly. When no host is found, or the window is null, the dialog shows with its
 * default window settings.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import app.ui.UiColors
import com.navercorp.nng.android.sdk.R

abstract class BaseActivityDialog(context: Activity) : Dialog(context) {
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    public final override fun show() {
        val window = getWindow()
        if (window != null) {
            val context = getContext()
            var activity: Activity? = null
            // Only one getBaseContext step is taken, so an activity wrapped twice is not found
            // here.
            if (context is ContextThemeWrapper && context.getBaseContext() is Activity) {
                activity = context.getBaseContext() as Activity
            } else if (context is ContextWrapper && context.getBaseContext() is Activity) {
                activity = context.getBaseContext() as Activity
            } else if (context is Activity) {
                activity = context
            }
            // Copy the host activity's window flags and system UI visibility onto the dialog
            if (activity != null) {
                val window2: Window = activity.getWindow()
                val attributes = window.getAttributes()
                // The host flags are kept and the fixed bits are ORed on top, so the dialog never
                // drops a flag the activity window has.
                attributes.flags = window2.getAttributes().flags or 0x40022
                attributes.windowAnimations = R.style.NngDialogAnimation
                window.setAttributes(attributes)
                UiColors.transparent
                window.setNavigationBarColor(0)
                window.setSoftInputMode(48)
                window.setBackgroundDrawable(ColorDrawable(0))
                // System UI visibility also starts from the host decor view, so the dialog begins
                // from the host's current setting before the extra bits are added.
                var systemUiVisibility = window2.getDecorView().getSystemUiVisibility()
                systemUiVisibility = systemUiVisibility or 0x1102
                // Flag 8 is set only for the super.show call and is cleared right after that call
                // returns.
                window.setFlags(8, 8)
                window.getDecorView().setSystemUiVisibility(systemUiVisibility)
            }
        }
        super.show()
        val window3 = getWindow() ?: return
        window3.clearFlags(8)
    }
}
