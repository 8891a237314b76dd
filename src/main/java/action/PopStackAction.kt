/*
 * Takes the top screen off the stack: its view leaves the dialog, the screen below shows again and
 * hears onExit, and observers get the new size.
 */
package action

import android.view.View
import app.stack.FragmentStackManager

class PopStackAction(private val manager: FragmentStackManager) : Action {
    override fun run() {
        if (manager.stack.isEmpty()) return
        val record = manager.stack.pop()
        record.fragment?.let { view ->
            manager.fragmentViewMap.remove(view.getTagName())
            view.parentView?.removeView(view)
        }
        manager.currentRecord()?.fragment?.apply {
            visibility = View.VISIBLE
            onExit()
        }
        manager.observers.forEach { it.onStackPopped(record, manager.stack.size) }
    }
}
