/*
 * Shows one progress popup over an activity after a 300 ms delay and tracks it so it can be
 * dismissed or queried. The active flag ties the steps together: show sets it before posting,
 * showPopup aborts if it has been cleared meanwhile, and dismiss2 clears it, so a dismiss during
 * the delay cancels the pending popup. The popup is anchored to the root view of the last
 * BaseDialog observer of the PermissionFragment found by tag.
 */
package popup

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import app.stack.BaseDialog
import app.stack.PermissionFragment
import logging.Logger2
import java.lang.ref.WeakReference

object ProgressDialogHelper {

    private val logger = Logger2("ProgressDialogHelper")

    /**
     * Weak, so the helper does not keep the popup alive; once collected, it counts as not showing.
     */
    private var popupRef: WeakReference<PopupWindow>? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private var active:Boolean = false


    private fun showPopup(activity: Activity, closeable: Boolean, listener: View.OnClickListener?) {
        if (activity.isFinishing || !active) return
        try {
            val popup = ProgressPopup(activity,closeable)
            popup.setCloseListener(listener)
            var view: View? = null
            val fragmentManager = activity.fragmentManager
            val frag = fragmentManager.findFragmentByTag("LIFECYCLE_FRAGMENT_TAG")
            if (frag is PermissionFragment) {
                val permissionFragment = frag
                if (permissionFragment.observers.isNotEmpty()) {
                    val lastVisibleObserver = permissionFragment.observers.last() as? BaseDialog
                    if (lastVisibleObserver != null) {
                        val dialogWindow = lastVisibleObserver.window
                        if (dialogWindow != null) {
                            view = dialogWindow.decorView.getRootView()
                        }
                    }
                }
            }
            // The popup is shown only when a dialog window was found, centered on its root view
            // with no offset.
            if (view != null) {
                popup.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            // Each call replaces the reference, so only the most recent popup can be dismissed
            // through this helper.
            popupRef = WeakReference(popup)
        } catch (e: Exception) {
            // After a failure only popupRef decides what isShowing2 reports.
            active = false;
            logger.logError(e, e.message)
        }
    }


    fun dismiss2() {
        active = false
        try {
            // popupRef is cleared only when its popup was actually showing; otherwise the old
            // reference stays.
            if (popupRef != null && popupRef!!.get() != null && popupRef!!.get()!!.isShowing) {
                popupRef!!.get()!!.dismiss()
                popupRef = null
            }
        } catch (e: Exception) {
            logger.logError(e, e.message)
        }
    }

    fun isShowing2(): Boolean {
        try {
            // Returns true while active is set, even before the delayed popup appears, for example
            // right after show. Once active is false, it is true only while the stored popup is
            // still showing.
            if (!active && (popupRef == null || popupRef!!.get() == null || !popupRef!!.get()!!.isShowing)) {
                return false
            }
            return true
        } catch (e: Exception) {
            logger.logError(e, e.message)
        }
        return false
    }
    fun show(activity: Activity, closeable: Boolean = true, listener: View.OnClickListener? = null) {
        active = true
        // The 300 ms delay lets dismiss2 cancel the popup by clearing active; the posted callback
        // itself is never removed from mainHandler.
        mainHandler.postDelayed({ showPopup(activity, closeable, listener) }, 300)
    }
}
