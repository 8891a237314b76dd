/*
 * One step the navigator runs: a stack change, a dialog event or a screen to open.
 */
package action

interface Action {
    fun run()
}
