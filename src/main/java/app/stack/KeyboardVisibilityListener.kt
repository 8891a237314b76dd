/*
 * Keeps a screen's anchor view above the soft keyboard: while the keyboard shows, the anchor gets
 * the keyboard's height as bottom padding, and loses it when the keyboard hides.
 */
package app.stack

import android.view.View
import util.KeyboardVisibilityChangeListener

class KeyboardVisibilityListener(private val anchorView: View, private val screen: BaseStackView) :
    KeyboardVisibilityChangeListener {
    override fun onKeyboardVisibilityChanged(isFullScreen: Boolean, width: Int, height: Int, density: Int) {
        if (!screen.isAttachedToWindow) return
        anchorView.setPadding(anchorView.paddingLeft, anchorView.paddingTop, anchorView.paddingRight, if (isFullScreen) 0 else height)
    }
}
