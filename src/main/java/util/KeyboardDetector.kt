/*
 * Watches a root view's layouts for the soft keyboard: when the visible frame shrinks by more than
 * a quarter of the root's height the keyboard counts as shown. Each change goes to the attached
 * listener and to every listener still held in listeners.
 */
package util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.stack.KeyboardVisibilityListener
import java.lang.ref.WeakReference

class KeyboardDetector {
    val listeners = ArrayList<WeakReference<KeyboardVisibilityListener>>()
    private var root: View? = null
    private var shown = false
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayout() }
    private var listener: KeyboardVisibilityChangeListener? = null

    fun attach(root: View, listener: KeyboardVisibilityChangeListener) {
        this.root = root
        this.listener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun detach() {
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        root = null
        listener = null
    }

    private fun onLayout() {
        val view = root ?: return
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val height = view.rootView.height - frame.bottom
        val nowShown = height > view.rootView.height / 4
        if (nowShown == shown) return
        shown = nowShown
        val density = view.resources.displayMetrics.densityDpi
        listener?.onKeyboardVisibilityChanged(!shown, frame.width(), height, density)
        listeners.forEach { it.get()?.onKeyboardVisibilityChanged(!shown, frame.width(), height, density) }
    }
}
