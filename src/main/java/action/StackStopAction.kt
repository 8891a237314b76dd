/*
 * Tells the top screen that the host stopped, through its onPreDetach hook.
 */
package action

import app.stack.FragmentStackManager

class StackStopAction(private val manager: FragmentStackManager) : Action {
    override fun run() {
        manager.currentRecord()?.fragment?.onPreDetach()
    }
}
