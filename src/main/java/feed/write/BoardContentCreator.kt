/*
 * Reads a BoardContent back from a Parcel: the board id, then the name, as they were written.
 */
package feed.write

import android.os.Parcel
import android.os.Parcelable
import write.BoardContent

class BoardContentCreator : Parcelable.Creator<BoardContent> {
    override fun createFromParcel(source: Parcel): BoardContent = BoardContent(source.readInt(), source.readString())

    override fun newArray(size: Int): Array<BoardContent?> = arrayOfNulls(size)
}
