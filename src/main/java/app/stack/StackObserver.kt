/*
 * Hears each push onto and pop off a FragmentStackManager's stack, with the stack's new size.
 */
package app.stack

interface StackObserver {
    fun onStackPushed(stackRecord: StackRecord, size: Int)
    fun onStackPopped(stackRecord: StackRecord, size: Int)
}
