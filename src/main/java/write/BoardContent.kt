/*
 * Holds a board id and a nullable name in a mutable Parcelable; the no-argument form starts at id
 * -1 with no name.
 */
package write

import android.os.Parcel
import com.navercorp.nng.android.sdk.api.entity.community.Content
import feed.write.BoardContentCreator

class BoardContent : Content {
    var boardId: Int
    var boardName: String?

    constructor() : this(-1, null)

    constructor(boardId: Int, boardName: String?) {
        this.boardId = boardId
        this.boardName = boardName
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written id first, then name, and any reader such as CREATOR must consume them in
     * that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(boardId)
        dest.writeString(boardName)
    }

    companion object {
        @JvmField
        val CREATOR: BoardContentCreator = BoardContentCreator()
    }
}
