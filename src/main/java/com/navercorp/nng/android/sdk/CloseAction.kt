/*
 * Closes the stack dialog. Unless force is set, an editor with unsaved writing first asks to
 * cancel it, and confirming comes back here forced.
 */
package com.navercorp.nng.android.sdk

import action.Action

class CloseAction(private val force: Boolean) : Action {
    override fun run() {
        val dialog = AppContext.dialog ?: return
        if (!force && dialog.lifecycleDispatcher.tryHandleEditorExit()) return
        dialog.dismiss()
    }
}
