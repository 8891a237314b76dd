/*
 * The navigator: it runs the actions that screens and the stack dispatch, and opens screens in the
 * stack dialog over the host Activity. The dialog is created on first use, with the headless
 * PermissionFragment (tag LIFECYCLE_FRAGMENT_TAG) as its host lifecycle and observer list. push
 * puts a screen on top; replace puts it in the top screen's place. Either waits, when the dialog
 * has not started yet, until it has.
 */
package com.navercorp.nng.android.sdk

import action.Action
import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import api.ProfileApi
import apierror.ApiCallExceptionHandler
import app.dialog.MessageDialogBuilder
import app.stack.BaseStackView
import app.stack.PermissionFragment
import app.stack.StackDialogFragment
import app.stack.StackRecord
import callback.SimpleApiCallback
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import feed.write.FeedWriteFragment
import logging.LoggerFactory
import login.UserCallback

object ActionDispatcher {
    private val logger = LoggerFactory.create("ActionDispatcher")

    fun dispatch(action: Action) {
        logger.debug("dispatch %s", action.javaClass.simpleName)
        action.run()
    }

    fun currentActivity(): Activity? = AppContext.currentActivity

    fun push(activity: Activity, view: BaseStackView) {
        val dialog = stackDialog(activity)
        dialog.lifecycleDispatcher.runWhenStarted(insert(dialog, view))
    }

    fun replace(activity: Activity, view: BaseStackView) {
        val dialog = stackDialog(activity)
        dialog.lifecycleDispatcher.postStackOp(insert(dialog, view))
    }

    /** Opens a page in the web view; see WebViewOpener. */
    fun openUrl(activity: Activity, url: String) = dispatch(WebViewOpener(activity, url, false))

    /** Logs in, and then hands the result to callback. */
    fun loginThen(activity: Activity, callback: (Boolean) -> Unit) = NaverLoginFacade.login(activity, callback)

    fun openFeedWrite(activity: Activity, boardId: Int, photo: Uri? = null) =
        push(activity, FeedWriteFragment(activity, boardId, photo))

    /**
     * Asks the user to join the lounge with message. Joining logs in first when needed, then joins,
     * reloads the member state and hands the lounge to onJoin; declining runs onCancel.
     */
    fun requestJoin(message: String, onJoin: (SimpleLounge) -> Unit, onCancel: () -> Unit) {
        val activity = AppContext.currentActivity ?: return
        MessageDialogBuilder(activity).apply {
            this.message = message
            positiveText = activity.getString(R.string.nng_join)
            negativeText = activity.getString(R.string.nng_cancel)
            positiveListener = DialogInterface.OnClickListener { _, _ ->
                NaverLoginFacade.loginIfNeeded(activity) { loggedIn -> if (loggedIn) join(onJoin) }
            }
            negativeListener = DialogInterface.OnClickListener { _, _ -> onCancel() }
        }.build().show()
    }

    private fun join(onJoin: (SimpleLounge) -> Unit) {
        ProfileApi.getInstance().postLoungeUserCall()?.enqueue(object : SimpleApiCallback<SimpleLounge>() {
            override fun onSuccess(response: SimpleLounge) {
                ProfileApi.getInstance().loungeUserCall()
                    ?.enqueue(UserCallback { onJoin(response) }, ApiCallExceptionHandler())
            }
        }, ApiCallExceptionHandler())
    }

    /** The open stack dialog, or a new one shown over activity. */
    fun stackDialog(activity: Activity): StackDialogFragment {
        AppContext.dialog?.takeIf { it.isShowing }?.let { return it }
        AppContext.activity = activity
        val manager = activity.fragmentManager
        val host = manager.findFragmentByTag(PermissionFragment.TAG) as PermissionFragment?
            ?: PermissionFragment().also { manager.beginTransaction().add(it, PermissionFragment.TAG).commitNow() }
        val dialog = StackDialogFragment(activity, host.lifecycleRegistry, R.style.NngStackDialog)
        host.observers.add(dialog)
        AppContext.dialog = dialog
        dialog.show()
        return dialog
    }

    private fun insert(dialog: StackDialogFragment, view: BaseStackView): StackOperationBlock = {
        callbacks.add {
            view.parentView = dialog.contentView
            view.viewPagerCallback = dialog.indicator
            view.keyboardDetector = dialog.keyboardDetector
            (view as? WebViewFragment)?.pageFinishedListener = dialog
            dialog.contentView.addView(view)
        }
        fragment = view
        pushRecord = StackRecord(view)
    }
}
