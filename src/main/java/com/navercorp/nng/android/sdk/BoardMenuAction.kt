/*
 * Opens a board's feed list, made by PopupCreator for the stack dialog, on top of the stack.
 */
package com.navercorp.nng.android.sdk

import action.Action
import android.app.Activity

class BoardMenuAction(private val activity: Activity, private val boardId: Int) : Action {
    override fun run() {
        val board = PopupCreator(activity)(ActionDispatcher.stackDialog(activity))
        board.boardId = boardId
        ActionDispatcher.push(activity, board)
    }
}
