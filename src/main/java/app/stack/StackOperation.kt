/*
 * Holds one stack change: a record to push, a view to register, and callbacks that run first.
 */
package app.stack

class StackOperation(stackingListener: StackingListener) {


    var pushRecord: StackRecord? = null
    var fragment: BaseStackView? = null
    val callbacks = ArrayList<() -> Unit>()
}
