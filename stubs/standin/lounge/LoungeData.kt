/*
 * Stand-in for the lounge API server (outside service): the data it keeps for one lounge. Banners,
 * boards and feeds start from a small sample and grow with what clients post; members are the
 * bearer tokens that joined; photos are the uploaded files; logs are the log bodies received.
 */
package standin.lounge

import com.google.gson.JsonObject

class LoungeData(val loungeId: String) {
    class Board(val id: Int, val name: String, val memberRead: Boolean = false, val memberWrite: Boolean = false)
    class Feed(val id: Long, val boardId: Int, val title: String, val body: String, val writer: String, val photos: List<String> = emptyList())
    class Banner(val type: String, val image: String, val landing: String, val feedId: Long = 0, val boardId: Int? = null, val scheme: String? = null)
    class Photo(val type: String, val bytes: ByteArray)

    var loungeName = "스탠드인 라운지"
    val templateType = "DUAL"
    val banners = mutableListOf(
        Banner("IMAGE_DUAL_MAIN", "main", "FEED", feedId = 1),
        Banner("IMAGE_DUAL_SUB", "board", "MENU", boardId = 2),
        Banner("IMAGE_DUAL_SUB", "shop", "SCHEME", scheme = "shop"),
    )
    val boards = mutableListOf(
        Board(1, "공지사항"),
        Board(2, "자유게시판"),
        Board(3, "멤버게시판", memberRead = true, memberWrite = true),
    )
    val feeds = (1L..25L).map { Feed(it, if (it % 5 == 0L) 1 else 2, "글 $it", "본문 $it", "writer${it % 3}") }.toMutableList()
    val members = HashSet<String>()
    val gameUsers = HashMap<String, String>()
    val photos = ArrayList<Photo>()
    val logs = ArrayList<JsonObject>()
    /** When set, the banner call answers this status with an error body. */
    var bannerFailure: Int? = null
}
