/*
 * Reacts to upload status broadcasts by reading the broadType, postingData and errorMessage
 * extras. The loading message shows the progress dialog, and the other two close it. On success
 * it shows a toast, and it opens the posted feed through WebViewLaunchCall and WebViewLaunchTask
 * only while the progress dialog was still showing. On error it shows the message as a toast, or as a one-button message dialog when the
 * progress dialog was showing. A null intent is ignored.
 */
package feed.write

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import api.CommunityApi
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.WebViewLaunchCall
import com.navercorp.nng.android.sdk.WebViewLaunchTask
import app.dialog.MessageDialogBuilder
import kotlin.jvm.internal.Ref
import posting.PostingData
import popup.ProgressDialogHelper
import toast.ToastUtil
import upload.BroadType

class UploadResultReceiver(private val fragment: FeedWriteFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val broadType = it.getSerializableExtra("broadType") as BroadType
            val postingData = it.getParcelableExtra<PostingData>("postingData")
            val errorMessage = it.getStringExtra("errorMessage")
            when (broadType) {
                BroadType.TYPE_LOADING_SHOW -> {
                    ProgressDialogHelper.show(fragment.parentActivity, false)
                }

                BroadType.TYPE_DONE -> {
                    // When the progress dialog is already gone, only the plain success toast is
                    // shown and the posted feed is not opened.
                    if (!ProgressDialogHelper.isShowing2()) {
                        ProgressDialogHelper.dismiss2()
                        ToastUtil.show("글이 게시되었습니다.")
                        return
                    }
                    ProgressDialogHelper.dismiss2()
                    // With no postingData or no feed, only the toast below is shown.
                    postingData?.feed?.let { feed ->
                        val activity = fragment.parentActivity!!
                        // Opens the feed that was just posted
                        AppContext.activity = activity
                        // The service sits in one ObjectRef, so the task and the call receive the
                        // same holder.
                        val api = Ref.ObjectRef<Any?>()
                        api.element = CommunityApi.getInstance()
                        val callback = WebViewLaunchTask(api, activity, feed.feedId, true)
                        WebViewLaunchCall(api, feed.feedId, activity, callback).invoke()
                    }
                    ToastUtil.show("글이 게시되었습니다. \n작성된 글로 이동중입니다.")

                }

                BroadType.TYPE_ERROR -> {
                    if (!ProgressDialogHelper.isShowing2()) {
                        ProgressDialogHelper.dismiss2()
                        ToastUtil.show(errorMessage)
                        return
                    }
                    ProgressDialogHelper.dismiss2()
                    val activity = fragment.parentActivity
                    // R.string.nng_confirm is a string resource id, read below for the confirm button label.
                    val confirmTextId = R.string.nng_confirm
                    if (activity != null) {
                        val builder = MessageDialogBuilder(activity)
                        builder.title = null
                        builder.message = errorMessage
                        builder.positiveText = builder.activity.resources.getString(confirmTextId)
                        builder.positiveListener = null
                        builder.build().show()
                    }
                }

                else -> {}
            }
            Unit
        }
    }
}
