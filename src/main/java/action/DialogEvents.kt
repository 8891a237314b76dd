/*
 * The stack dialog's own events. Creation needs nothing more; once attached, the dialog's buttons
 * follow the stack it already holds; a dismissed dialog is let go of, by the permission fragment's
 * observers and, if it was the open stack dialog, by AppContext.
 */
package action

import app.stack.FragmentStackManager
import app.stack.PermissionFragment
import com.navercorp.nng.android.sdk.AppContext

object DialogCreatedAction : Action {
    override fun run() {}
}

class DialogAttachedAction(private val manager: FragmentStackManager) : Action {
    override fun run() {
        AppContext.dialog?.takeIf { it.lifecycleDispatcher === manager }?.updateButtons()
    }
}

object DialogDismissedAction : Action {
    override fun run() {
        (AppContext.activity?.fragmentManager?.findFragmentByTag(PermissionFragment.TAG) as PermissionFragment?)
            ?.observers?.removeAll { it is android.app.Dialog && !it.isShowing }
        if (AppContext.dialog?.isShowing == false) {
            AppContext.dialog = null
        }
    }
}
