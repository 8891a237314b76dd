/*
 * Reacts to upload status broadcasts by reading the broadType, postingData and errorMessage
 * extras, and it closes the progress dialog in every handled case. On success it shows a toast,
 * and it opens the posted feed through x_2 and y_2 only while the progress dialog was still
 * showing. On error it shows the message as a toast, or as a one-button message dialog when the
 * progress dialog was showing. A null intent is ignored.
 */
package feed.write

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import api.ApiClient
import com.navercorp.nng.android.sdk.V_2
import com.navercorp.nng.android.sdk.i_2
import com.navercorp.nng.android.sdk.x_2
import com.navercorp.nng.android.sdk.y_2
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
                    ProgressDialogHelper.dismiss2()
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
                        V_2.d = activity
                        // The service sits in one ObjectRef, so y_2 and x_2 receive the same
                        // holder.
                        val api = Ref.ObjectRef<Any?>()
                        api.element = ApiClient.instance.service()
                        val callback = y_2(api, activity, feed.feedId, true)
                        x_2(api, feed.feedId, activity, callback).invoke()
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
                    // i_2.c is a string resource id, read below for the confirm button label.
                    val confirmTextId = i_2.c
                    if (activity != null) {
                        val builder = MessageDialogBuilder(activity)
                        builder.title = null
                        builder.message = errorMessage
                        builder.positiveText = builder.context.resources.getString(confirmTextId)
                        builder.positiveListener = null
                        builder.create().show()
                    }
                }

                else -> {}
            }
            Unit
        }
    }
}
