/*
 * FrameLayout base for stacked screens whose setup and teardown follow window attachment.
 * Attaching sets a private attached flag, calls onInit with the last saved state and builds the
 * content through createView. When createView returns a view, a keyboard listener is registered
 * and onAttachedPostLayout runs, before any pending state is restored. Detaching reverses this and
 * drops parentView and arguments. Saved state is a Bundle wrapping the superclass state.
 */
package app.stack

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import logging.LoggerFactory

import util.KeyboardDetector

import java.lang.ref.WeakReference

abstract class BaseStackView : FrameLayout {
    private val logger = LoggerFactory.create("BaseStackView")
    /**
     * Set by both save and restore; handed to onInit and attachKeyboardListener on the next
     * attach.
     */
    var savedInstanceState: Bundle? = null
    var viewPagerCallback: IndicatorHolder? = null
    private val superStateKey = "bundle_super"
    /**
     * Delivered once to onRestorePending at the end of onAttachedToWindow, then cleared; the
     * opener of a screen sets it.
     */
    var pendingState: Any? = null
    var parentView: ViewGroup? = null
    var arguments: Bundle? = null
    var keyboardDetector: KeyboardDetector? = null
    private var keyboardListener: KeyboardVisibilityListener? = null
    open fun getTagName(): String {
        // Default tag is built from the instance hash, for example Stack_1234 for hash 1234.
        return "Stack_" + this.hashCode()
    }

    open fun isKeyboardAware(): Boolean {
        return false
    }

    abstract fun onInit(instanceState: Bundle?)
    open fun onPreDetach() {
    }

    open fun onStackDetached() {
    }

    abstract fun onEnter()
    abstract fun onExit()
    open fun getAnchorViewUsingByKeyboardDetector(): View? {
        return null
    }

    abstract fun onRestorePending(obj: Any?)
    open fun onAttachedPostLayout() {
    }

    private var attached = false

    /**
     * Follows focusedChild down from this view and returns the first view that is itself focused.
     * It returns null if the chain ends before one is found, such as when nothing inside has
     * focus.
     */
    fun getDeepestFocusedChild(): View? {
        var focus: View? = this
        while (focus != null) {
            if (focus.isFocused) {
                return focus
            }
            if (focus is ViewGroup) {
                focus = focus.focusedChild
            } else {
                focus = null
            }
        }
        return null
    }

    final override fun dispatchWindowFocusChanged(hasFocus: Boolean) {
        super.dispatchWindowFocusChanged(hasFocus)
    }

    override fun onDetachedFromWindow() {
        // The flag is cleared first, so isAttachedToWindow is already false while subclasses run
        // their detach hooks.
        attached = false
        onPreDetach()
        onStackDetached()
        // References are dropped before super runs, so a detached view keeps no parent or
        // arguments.
        parentView = null
        arguments = null
        super.onDetachedFromWindow()
    }

    final override fun isAttachedToWindow(): Boolean {
        // Reports the flag kept by the attach and detach callbacks rather than the window state
        // View tracks.
        return attached
    }
    open fun attachKeyboardListener(view: View?, instanceState: Bundle?) {
        // Registers only when a subclass supplies an anchor view and a keyboardDetector has been
        // assigned; the detector's list holds only a weak reference to the new listener, so this
        // view keeps the strong one.
        val anchorView = getAnchorViewUsingByKeyboardDetector()
        if (anchorView != null) {
            val detector = keyboardDetector
            if (detector != null) {
                val listener = KeyboardVisibilityListener(anchorView, this)
                keyboardListener = listener
                detector.listeners.add(WeakReference(listener))
            }
        }
    }

    abstract fun createView(inflater: LayoutInflater): View?
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set before onInit, so subclass code and onMeasure already see the view as attached.
        attached = true
        onInit(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        val view = createView(inflater)
        if (view != null) {
            attachKeyboardListener(view, savedInstanceState)
            onAttachedPostLayout()
        }

        if (pendingState != null) {
            onRestorePending(pendingState)
            pendingState = null
        }

    }

    // nothing is measured until the view is attached
    final override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (isAttachedToWindow()) {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    final override fun onRestoreInstanceState(state: Parcelable?) {
        // A Bundle is kept as savedInstanceState, and the superclass gets the state stored under
        // superStateKey, or the whole Bundle if that key is missing. Any other state goes straight
        // to the superclass.
        if (state is Bundle) {
            savedInstanceState = state
            val superState = state.getParcelable<Parcelable>(superStateKey)
            if (superState != null) {
                super.onRestoreInstanceState(superState)
            } else {
                super.onRestoreInstanceState(state)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        // Wraps the superclass state under superStateKey; the same Bundle is kept in
        // savedInstanceState so a later attach sees it.
        val bundle = Bundle()
        savedInstanceState = bundle
        bundle.putParcelable(superStateKey, super.onSaveInstanceState())
        return bundle
    }
}
