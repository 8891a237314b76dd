/*
 * The title row of a feed being written.
 */
package write

import android.os.Parcel
import com.navercorp.nng.android.sdk.api.entity.community.Content

class TitleContent(var title: String = "") : Content() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)
}
