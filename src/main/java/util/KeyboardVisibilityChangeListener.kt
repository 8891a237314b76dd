/*
 * Hears the soft keyboard appear and go: isFullScreen is true once it has gone, and width and
 * height are the keyboard's size in pixels at the screen's density.
 */
package util

interface KeyboardVisibilityChangeListener {
    fun onKeyboardVisibilityChanged(isFullScreen: Boolean, width: Int, height: Int, density: Int)
}
