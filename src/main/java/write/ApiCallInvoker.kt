/*
 * Builds the writable-category call for the fragment's activity and passes it a
 * WriteableBoardsCallback carrying the fragment and position plus a WriteErrorCallback; it returns
 * Unit when a call existed and null otherwise.
 */
package write

import api.CommunityApi
import feed.write.FeedWriteFragment
import feed.write.WriteErrorCallback
import feed.write.WriteableBoardsCallback

internal class ApiCallInvoker(private val fragment: FeedWriteFragment, private val position: Int) :
    () -> Any?
{
    override fun invoke(): Any? {
        val call = CommunityApi.getInstance().writableCategoryCall(fragment.parentActivity)
        if (call != null) {
            val httpResponseCallback = WriteableBoardsCallback(fragment, position)
            val errorCallback = WriteErrorCallback()
            call.enqueue(httpResponseCallback, errorCallback)
            return Unit
        }
        return null
    }
}
