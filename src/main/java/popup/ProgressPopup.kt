/*
 * Full-screen progress popup whose behaviour depends on closeable. A closeable popup has a
 * transparent background and is dismissed by a tap on its background view or by a touch outside. A
 * non-closeable one uses a colored background and takes no touches. Every dismissal, whether by
 * the user or by code, calls the registered close listener with the content view. The window
 * layout type is set directly when PopupCompat allows it, otherwise through reflection.
 */
package popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.navercorp.nng.android.sdk.R
import compat.PopupCompat

class ProgressPopup(context: Context,closeable: Boolean) : PopupWindow(context) {

    private var closeListener: View.OnClickListener? = null
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.progress_popup, null)

        contentView = view

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT

        // Routing dismissal through onDismissed means the close listener fires on every dismiss,
        // including ProgressDialogHelper.dismiss2.
        setOnDismissListener { onDismissed(this) }
        setBackgroundDrawable(if (closeable) ColorDrawable(Color.TRANSPARENT)
        else ColorDrawable(Color.parseColor("#b3000000")))

        animationStyle = R.style.ProgressPopupAnimation

        // With isTouchable false the popup receives no touches, so the background click and the
        // interceptor below never fire for a non-closeable popup.
        if (closeable) {
            isTouchable = true
            isOutsideTouchable = true
        } else {
            isTouchable = false
            isOutsideTouchable = false
        }

        if (!PopupCompat.canSetWindowLayoutType()) {
            // Look the setter up by name when it cannot be called directly
            val methodName = "setWindowLayoutType"
            // The first public method with this name is taken, whatever its parameters. If none
            // exists the type stays unset, and a failing invoke is only printed.
            val method = PopupWindow::class.java.methods.firstOrNull { it.name == methodName }
            if (method != null) {
                try {
                    method.invoke(this, 1999)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            setWindowLayoutType(1999)
        }

        view.findViewById<View>(R.id.progress_background)
            .setOnClickListener {
                onCloseClicked(closeable, this)
            }

        // ACTION_OUTSIDE reaches this interceptor only because isOutsideTouchable is set for
        // closeable popups.
        setTouchInterceptor(OutsideTouchListener(closeable, this))
    }

    /**
     * The listener in place at dismissal time is the one called, so it may be set after
     * construction.
     */
    fun setCloseListener(listener: View.OnClickListener?) {
        closeListener = listener
    }

    private fun onDismissed(popupWindow: ProgressPopup) {
        closeListener?.onClick(popupWindow.contentView)
    }

    private fun onCloseClicked(closeable: Boolean, popupWindow: ProgressPopup) {
        if (closeable) {
            popupWindow.dismiss()
        }
    }

    private class OutsideTouchListener(
        private val closeable: Boolean,
        private val popupWindow: ProgressPopup
    ) : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_OUTSIDE && closeable) {
                popupWindow.dismiss()
                return true
            }
            // Returning false for every other event leaves normal touch handling in place.
            return false
        }
    }



}
