/*
 * What a finished post hands to the screen that wrote it: the new feed's id.
 */
package posting

import android.os.Parcel
import android.os.Parcelable
import com.navercorp.nng.android.sdk.api.entity.community.FeedId

class PostingData(val feed: FeedId?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(feed?.feedId ?: -1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostingData> {
            override fun createFromParcel(source: Parcel) = PostingData(source.readLong().takeIf { it >= 0 }?.let { FeedId(it) })
            override fun newArray(size: Int): Array<PostingData?> = arrayOfNulls(size)
        }
    }
}
