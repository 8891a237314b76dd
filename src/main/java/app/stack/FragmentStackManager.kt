/*
 * Keeps the stack of StackRecords, registers views by tag name and tells observers about each push
 * and pop. Changes arrive as StackOperation builder blocks: postStackOp replaces the top record
 * and runWhenStarted pushes onto it. Each change applies at once when the lifecycle is at least
 * STARTED and is queued in pendingRunnables otherwise; onStart runs the queue in arrival order. Lifecycle callbacks forward hooks to the
 * top view, and onDestroy detaches every registered view and clears all state. handleBack tries
 * the progress dialog, web history, editor confirmation and pop, in that order.
 */
package app.stack

import action.PopStackAction
import action.StackStopAction
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.dialog.ConfirmDialog
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.CloseAction
import com.navercorp.nng.android.sdk.StackOperationBlock
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import com.navercorp.nng.android.sdk.ui.custom.IndicatorView
import feed.write.FeedWriteFragment
import popup.ProgressDialogHelper
import java.util.Stack

class FragmentStackManager(lifecycle: LifecycleRegistry) :
    ActivityLifecycleListener, StackingListener {
    val observers = arrayListOf<StackObserver>()
    /**
     * Keyed by getTagName(). applyPop and applyPush add entries, and onDestroy empties the map.
     */
    val fragmentViewMap = hashMapOf<String, BaseStackView>()
    /**
     * Holds operations that arrived while the lifecycle was below STARTED.
     */
    val pendingRunnables = Stack<Runnable>()
    /**
     * The top element is the current record; currentRecord returns null when the stack is empty.
     */
    val stack = Stack<StackRecord>()
    val lifecycle: Lifecycle = lifecycle

    fun currentRecord(): StackRecord? {
        return if (stack.isEmpty()) null else stack.peek()
    }

    // Replaces the top record with the operation's record
    private fun applyPop(run: StackOperation.() -> Unit) {
        // The builder runs on a fresh operation, and its callbacks run and are cleared before any
        // view or stack change.
        val op = StackOperation(this).apply(run)
        op.callbacks.forEach { it() }
        op.callbacks.clear()
        // Only views with a non-empty tag are shown and registered; a null tag skips this block.
        if (op.fragment?.getTagName()?.isNotEmpty() == true) {
            if (currentRecord() != null) {
                op.fragment?.visibility = View.VISIBLE
                op.fragment?.onExit()

                (op.fragment?.viewPagerCallback as IndicatorView?)?.let {
                    // The indicator is visible only with at least one page, so pageCount 0 gives
                    // GONE.
                    if (it.pageCount <= 0) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }
            fragmentViewMap[op.fragment?.getTagName()!!] = op.fragment!!
        }
        val record = op.pushRecord

        val last = record
        if (last != null) {
            // A top record with a fragment is popped, hidden and reported with the reduced size
            // before the new record goes on. For example, size 2 pops to 1 and reports 1, then the
            // push reports 2. A top record without a fragment, or an empty stack, stays, so the
            // stack grows.
            val topRecord = currentRecord()
            val topFragment = topRecord?.fragment
            if (topFragment != null) {
                val poppedRecord = stack.pop()
                val fragment = topFragment
                fragment.visibility = View.GONE
                fragment.onEnter()
                (fragment.viewPagerCallback as IndicatorView?)?.visibility = View.GONE
                fragmentViewMap.remove(fragment.getTagName())
                observers.forEach { ob -> ob.onStackPopped(poppedRecord, stack.size) }
            }
            stack.push(last)
            observers.forEach { ob -> ob.onStackPushed(last, stack.size) }
        }
        // The view reference is dropped once it has been registered.
        op.fragment = null
    }

    private fun applyPush(run: StackOperation.() -> Unit) {
        val op = StackOperation(this).apply(run)
        op.callbacks.forEach { it() }
        op.callbacks.clear()
        if (op.fragment?.getTagName()?.isNotEmpty() == true) {
            if (currentRecord() != null) {
                op.fragment?.visibility = View.VISIBLE
                op.fragment?.onExit()

                (op.fragment?.viewPagerCallback as IndicatorView?)?.let {
                    if (it.pageCount <= 0) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }
            fragmentViewMap[op.fragment?.getTagName()!!] = op.fragment!!
        }
        // Unlike applyPop, the current top stays on the stack and is only hidden. For example,
        // size 1 becomes size 2, and observers get 2.
        op.pushRecord?.let { record ->
            val currentRecord = currentRecord()
            val fragment = currentRecord?.fragment
            if (fragment != null) {
                fragment.visibility = View.GONE
                fragment.onEnter()
                (fragment.viewPagerCallback as IndicatorView?)?.visibility = View.GONE
                fragment.visibility = View.GONE
            }
            stack.push(record)
            observers.forEach { ob -> ob.onStackPushed(record, stack.size) }
        }
        op.fragment = null
    }

    fun postStackOp(run: StackOperationBlock) {
        var runnable = Runnable {
            applyPop(run)
        }
        // isAtLeast(STARTED) is true in both STARTED and RESUMED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            runnable.run()
        } else {
            pendingRunnables.push(runnable)
        }
    }

    fun runWhenStarted(run: StackOperation.() -> Unit) {
        var runnable = Runnable {
            applyPush(run)
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            runnable.run()
        } else {
            pendingRunnables.push(runnable)
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        // Views are copied out of the map before they are removed from their parents. The clears
        // that follow drop queued operations as well as records.
        val arr: ArrayList<BaseStackView> = arrayListOf()
        fragmentViewMap.keys.forEach {
            fragmentViewMap[it]?.let { e -> arr.add(e) }
        }
        arr.forEach {
            it.parentView?.removeView(it)
        }
        arr.clear()
        pendingRunnables.clear()
        stack.clear()
        fragmentViewMap.clear()
    }

    fun addObserver(observer: StackObserver) {
        observers.add(observer)
    }


    override fun onResume(owner: LifecycleOwner) {

        // Each of these lifecycle hooks reaches only the top record's view: onResume calls
        // onPreDetach, onStart calls onExit and onPause calls onEnter.
        currentRecord()?.fragment?.onPreDetach()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Changes queued before the start run first, oldest first.
        while (pendingRunnables.isNotEmpty()) {
            pendingRunnables.removeAt(0).run()
        }
        currentRecord()?.fragment?.onExit()
    }

    override fun onPause(owner: LifecycleOwner) {
        currentRecord()?.fragment?.onEnter()
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        ActionDispatcher.dispatch(StackStopAction(
            this
        ))
    }


    private fun onCancelConfirmed(dialogInterface: DialogInterface, i: Int) {
        ActionDispatcher.dispatch(CloseAction(true))
    }

    /**
     * Returns true whenever the top is an editing FeedWriteFragment, even when there is no current
     * activity and so no dialog is shown. Confirming the dialog dispatches CloseAction(true).
     */
    fun tryHandleEditorExit(): Boolean {
        val topFragment = currentRecord()?.fragment
        if (topFragment is FeedWriteFragment && (topFragment).isEditing()) {
            AppContext.currentActivity?.let {
                ConfirmDialog.show(
                    it, "글작성을 취소하시겠습니까?"
                ) { dialog, which ->
                    onCancelConfirmed(
                        dialog,
                        which
                    )
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns true when a step handles the back press. It returns false when none applies, for
     * example with one non-web record and no progress dialog.
     */
    fun handleBack(): Boolean {
        if (ProgressDialogHelper.isShowing2()) {
            ProgressDialogHelper.dismiss2()
            return true;
        }
        val topFragment = currentRecord()?.fragment
        // canGoBack is read only after initialized is true, because the && check short-circuits.
        if (topFragment is WebViewFragment && (topFragment).initialized && topFragment.webView.canGoBack()) {
            if (topFragment.initialized) {
                topFragment.webView.goBack()
            }
            return true
        }
        // Confirming the dialog goes to onBackConfirmed, which pops or closes depending on the
        // stack size.
        if (topFragment is FeedWriteFragment && (topFragment).isEditing()) {
            AppContext.currentActivity?.let {
                ConfirmDialog.show(
                    it, "글작성을 취소하시겠습니까?"
                ) { dialog, which ->
                    onBackConfirmed(
                        dialog,
                        which
                    )
                }
            }
            return true
        }
        // A pop is dispatched only when at least one record would remain.
        if (topFragment != null && stack.size > 1) {
            if (stack.size == 0) return true
            ActionDispatcher.dispatch(PopStackAction(
                this
            ))
            return true
        }
        return false
    }

    /**
     * With more than one record, confirming pops the editor's record; otherwise the whole flow is
     * closed with CloseAction(true).
     */
    private fun onBackConfirmed(dialog: DialogInterface, which: Int) {
        if (stack.size > 1) {
            if (stack.size == 0) return
            ActionDispatcher.dispatch(PopStackAction(
                this
            ))

        } else {
            ActionDispatcher.dispatch(CloseAction(true))
        }
    }
}
