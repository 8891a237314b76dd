/*
 * Appends a picked photo URI to the adapter's main contents and redraws; a null URI or a missing
 * adapter changes nothing.
 */
package write

import android.net.Uri
import com.navercorp.nng.android.sdk.api.entity.community.PhotoUriContent
import feed.write.FeedWriteFragment

internal class PhotoAddedHandler(
    private val fragment: FeedWriteFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Uri?
        p1?.let {
            // With four items, the one at index 3 is dropped before the new photo is added
            if (fragment.adapter != null && fragment.adapter!!.mainContents.size == 4) {
                fragment.adapter!!.mainContents.removeAt(3)
            }
            if (fragment.adapter != null) {
                fragment.adapter!!.mainContents.add(PhotoUriContent(p1))
            }
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
