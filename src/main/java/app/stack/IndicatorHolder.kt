/*
 * Shows which page of a pager is on screen.
 */
package app.stack

interface IndicatorHolder {
    fun onPageSelected(position: Int)
}
