/*
 * Base dialog that owns its own LifecycleRegistry and hands lifecycle calls to a
 * FragmentStackManager, checking the host Lifecycle it was given before forwarding start and
 * pause. The registry moves to ON_CREATE in onCreate, ON_RESUME on window attach, ON_PAUSE on
 * detach and ON_DESTROY in dismiss. The stack manager also gets onStart whenever window focus
 * returns while the host is started. Showing copies the host activity's window flags and immersive
 * system UI flags onto the dialog window, and keyboard changes switch between immersive modes.
 */
package app.stack

import action.DialogAttachedAction
import action.DialogCreatedAction
import action.DialogDismissedAction

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.R

import logging.LoggerFactory

import util.KeyboardVisibilityChangeListener

abstract class BaseDialog(context: Context, lifecycle: LifecycleRegistry, themeResId: Int) : Dialog(
    context, themeResId
), LifecycleOwner, ActivityLifecycleListener, StackObserver, KeyboardVisibilityChangeListener {
    private val logger = LoggerFactory.create("BaseDialog")
    /**
     * The dialog's own lifecycle, driven by onCreate, window attach and detach, and dismiss;
     * exposed through lifecycle.
     */
    val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Host lifecycle passed in; only its current state is read here, to gate calls into
     * lifecycleDispatcher.
     */
    val hostLifecycle: Lifecycle = lifecycle
    /**
     * Stack manager bound to the dialog's registry; receives back presses and start and pause
     * calls from this class.
     */
    val lifecycleDispatcher = FragmentStackManager(lifecycleRegistry)
    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        // Attaches this dialog to its stack manager during construction, before any window
        // callback can reach it.
        lifecycleDispatcher.addObserver(this)
    }

    final override fun onBackPressed() {
        // A true result means the stack manager consumed the back press, so the default Dialog
        // handling is skipped.
        if (lifecycleDispatcher.handleBack()) {
            return
        }
        super.onBackPressed()
    }

    final override fun onDestroy(owner: LifecycleOwner) {
    }

    final override fun onStop(owner: LifecycleOwner) {
    }

    final override fun onResume(owner: LifecycleOwner) {
        // Runs only once the host is at least STARTED. It is also called from onWindowFocusChanged
        // each time focus returns, so the stack manager may receive onStart repeatedly.
        if (hostLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleDispatcher.onStart(this@BaseDialog)
            val window = window
            if (window != null) {
                getHostActivity()?.apply {
                    // the dialog takes over the host activity's system UI flags
                    var flags: Int = this.window.decorView.systemUiVisibility
                    flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // Inside apply the local window is the dialog's window, so the host decor
                    // view's flags plus the three immersive flags end up on the dialog's decor
                    // view.
                    window.decorView.systemUiVisibility = flags
                }
            }
        }
    }

    final override fun onPause(owner: LifecycleOwner) {
        if (hostLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleDispatcher.onPause(this@BaseDialog)
        }
    }

    final override fun onCreate(owner: LifecycleOwner) {
    }

    final override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Only the full-screen flag is used; it picks which system UI mode applyFullscreen sets.
     */
    override fun onKeyboardVisibilityChanged(isFullScreen: Boolean, width: Int, height: Int, density: Int) {
        applyFullscreen(isFullScreen)
    }

    /**
     * Returns the Activity behind the dialog's context: the base context of a themed or plain
     * wrapper when that is an Activity, the context itself when it is one, otherwise null. Only
     * one level of wrapping is unwrapped.
     */
    fun getHostActivity(): Activity? {
        if (context is ContextThemeWrapper && (context as ContextWrapper).baseContext is Activity) return (context as ContextWrapper).baseContext as Activity?
        if (context is ContextWrapper && (context as ContextWrapper).baseContext is Activity) return (context as ContextWrapper).baseContext as Activity?
        if (context is Activity) return context as Activity
        return null
    }

    open fun onPreShow() {
    }

    fun applyFullscreen(fullscreen: Boolean) {

        // In landscape, a full-screen request leaves the flags unchanged. In portrait the dialog
        // decor view's flags are replaced by SYSTEM_UI_FLAG_IMMERSIVE alone. When not full screen,
        // the host's flags plus hide-navigation, immersive-sticky and layout-stable are copied to
        // the dialog. Both branches need a host activity.
        val isLandscape = (context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
        if (fullscreen) {
            if (isLandscape) {
                return
            }
            window?.run {
                if (getHostActivity() != null) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                }
            }
        } else {
            window?.run {
                getHostActivity()?.run {
                    // Here window is the host activity's window, while decorView resolves to the
                    // dialog window from the outer run.
                    val hostFlags = window.decorView.systemUiVisibility
                    var flags: Int = hostFlags
                    flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    decorView.systemUiVisibility = flags
                }
            }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching moves the dialog's registry straight from created to resumed; the stack
        // manager is started only when the host is already RESUMED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        ActionDispatcher.dispatch(DialogAttachedAction(lifecycleDispatcher))
        if (hostLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleDispatcher.onStart(this@BaseDialog)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The registry is marked destroyed only after super.dismiss has run, and
        // DialogDismissedAction is dispatched after that.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        ActionDispatcher.dispatch(DialogDismissedAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registry reaches CREATED before DialogCreatedAction is dispatched.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        ActionDispatcher.dispatch(DialogCreatedAction)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Mirrors onAttachedToWindow: the stack manager is paused only if the host is still
        // RESUMED, and the registry drops to paused last.
        if (hostLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleDispatcher.onPause(this@BaseDialog)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus reruns onResume, so the host-gated start and the immersive flags are
        // applied again.
        if (hasFocus) {
            onResume(this)
        }
    }

    override fun show() {
        window?.run {
            // Without a host activity the whole window setup is skipped and only super.show runs.
            val host: Activity = getHostActivity() ?: return@run
            val wnd: Window = host.window
            val layoutParams: WindowManager.LayoutParams = attributes
            val hostFlags = wnd.attributes.flags
            // Starts from the host window's flags, then adds dimming, non-modal touch and
            // outside-touch watching.
            var flags: Int = hostFlags

            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            flags = flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH


            // Replaces the dialog's own flags rather than adding to them.
            layoutParams.flags = flags

            // Subclass hook runs after the flags are set on layoutParams but before attributes
            // applies them.
            onPreShow()


            // Dim strength for FLAG_DIM_BEHIND, on the scale from 0 for none to 1 for black.
            val dimAmount = 0.7f

            layoutParams.dimAmount = dimAmount
            layoutParams.windowAnimations = R.style.NngStackDialogAnimation
            // Assigning attributes back applies the flags, dim and animations in one window
            // update.
            attributes = layoutParams

            setNavigationBarColor(Color.TRANSPARENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Immersive flags come from the host decor view, as in onResume.
            var uiFlags = wnd.decorView.systemUiVisibility
            uiFlags = uiFlags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            uiFlags = uiFlags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            uiFlags = uiFlags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // not focusable while showing so the system bars stay hidden
            addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            decorView.systemUiVisibility = uiFlags
        }
        super.show()
        // Clearing the flag after super.show lets the shown dialog take focus and input again.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
