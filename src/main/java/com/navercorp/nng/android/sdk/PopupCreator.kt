/*
 * Function from a Dialog to a new BoardPresenter built on the activity given at construction.
 */
package com.navercorp.nng.android.sdk

import android.app.Activity
import android.app.Dialog
import app.banner.ui.BoardPresenter

internal class PopupCreator(
    private val activity: Activity,
) : (Dialog) -> BoardPresenter {

    override fun invoke(showPopup: Dialog): BoardPresenter =
        BoardPresenter(activity)
}
