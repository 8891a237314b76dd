/*
 * Posts a feed in the background and broadcasts each step to the app's UploadResultReceiver:
 * loading when it starts, then the photos are uploaded one by one as multipart, then the feed is
 * written with their addresses; done carries the new feed's PostingData, and error carries the
 * message of the call that failed.
 */
package feed.write

import android.content.Context
import android.content.Intent
import android.net.Uri
import api.CommunityApi
import api.PhotoApi
import apierror.ApiCallExceptionHandler
import callback.SimpleApiCallback
import com.navercorp.nng.android.sdk.StringResources
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.FeedWriteResponse
import com.navercorp.nng.android.sdk.api.entity.photo.PhotoUploadResponse
import posting.PostingData
import upload.BroadType

/**
 * Runs a post as a chain of asynchronous calls, where each success callback starts the next step.
 * uploadPhotos works through the list one photo at a time, adding every returned address to one
 * shared list, and write is called only after the last one. Failures from both calls go through
 * the single errorHandler, and because no success callback runs after a failure, the chain stops
 * at the first error. Results leave this class only as broadcasts.
 */
class FeedUploader(private val context: Context) {
    private val errorHandler = object : ApiCallExceptionHandler() {
        override fun handleApiError(statusCode: Int, code: Int, errorMessage: String) {
            // The base handling runs first, then the error is broadcast.
            super.handleApiError(statusCode, code, errorMessage)
            broadcast(BroadType.TYPE_ERROR, null, errorMessage)
        }
    }

    fun upload(boardId: Int, title: String, contents: String, photos: List<Uri>) {
        // Loading is announced before any request is made.
        broadcast(BroadType.TYPE_LOADING_SHOW, null, null)
        // The new list is the one list that every recursive step appends to.
        uploadPhotos(photos, ArrayList()) { urls -> write(FeedSimpleWriteParam(boardId, title, contents, urls)) }
    }

    private fun uploadPhotos(photos: List<Uri>, urls: ArrayList<String>, then: (List<String>) -> Unit) {
        // An empty list ends the chain; with no photos at all, the feed is written straight away
        // with no addresses.
        if (photos.isEmpty()) return then(urls)
        val call = PhotoApi.create().uploadImageCall(photos[0], context.contentResolver)
            ?: return broadcast(BroadType.TYPE_ERROR, null, context.getString(StringResources.apiErrorDefaultMessage))
        call.enqueue(object : SimpleApiCallback<List<PhotoUploadResponse>>() {
            override fun onSuccess(response: List<PhotoUploadResponse>) {
                // One upload may return several entries; all their addresses are kept, in order.
                urls.addAll(response.map { it.url })
                // For [a, b], a success on a recurses with [b], and a success on b recurses with
                // [], which calls then.
                uploadPhotos(photos.drop(1), urls, then)
            }
        }, errorHandler)
    }

    private fun write(param: FeedSimpleWriteParam) {
        CommunityApi.getInstance().writeFeedCall(param).enqueue(object : SimpleApiCallback<FeedWriteResponse>() {
            override fun onSuccess(response: FeedWriteResponse) {
                broadcast(BroadType.TYPE_DONE, PostingData(FeedId(response.feedId)), null)
            }
        }, errorHandler)
    }

    private fun broadcast(type: BroadType, postingData: PostingData?, errorMessage: String?) {
        // setPackage sends the broadcast only to this app, which matches the not-exported receiver
        // the writing screen registers.
        context.sendBroadcast(Intent(ACTION).setPackage(context.packageName)
            .putExtra("broadType", type).putExtra("postingData", postingData).putExtra("errorMessage", errorMessage))
    }

    companion object {
        const val ACTION = "com.navercorp.nng.android.sdk.UPLOAD_RESULT"
    }
}
