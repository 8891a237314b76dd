/*
 * Stand-in for the lounge API server (outside service): answers the SDK's calls from LoungeData.
 * JSON answers carry their value under "content" (feeds also under "paging"); errors carry
 * errorCode and errorMessage. Calls on the nng_naver_sdk paths need a bearer token, and a token
 * that joined the lounge is a member. Feeds come newest first, PAGE_SIZE a page, "next" being
 * where the next page starts. Pages and images are served as well: the article pages, the photos
 * uploaded, and a plain image for each banner.
 */
package standin.lounge

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class LoungeDispatcher(private val data: LoungeData, private val baseUrl: () -> String) : Dispatcher() {
    private class Failure(val status: Int, message: String) : Exception(message)

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(data) {
        try {
            route(request)
        } catch (e: Failure) {
            json(JsonObject().apply { addProperty("errorCode", e.status * 100); addProperty("errorMessage", e.message!!) }, e.status)
        }
    }

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath
        val post = request.method == "POST"
        val lounge = Regex("/lounges?/([^/]+)/").find(path)?.groupValues?.get(1)
        if (lounge != null && lounge != data.loungeId) throw Failure(404, "없는 라운지입니다.")
        if (path.startsWith("/nng_main_sdk/") && request.getHeader("X-Naver-Client-Id").isNullOrEmpty()) throw Failure(401, "client id missing")
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        if (path.startsWith("/nng_main_sdk/nng_naver_sdk/") && token.isNullOrEmpty()) throw Failure(401, "로그인이 필요합니다.")
        val member = token != null && token in data.members
        return when {
            path.endsWith("/banners") -> {
                data.bannerFailure?.let { throw Failure(it, "배너를 불러오지 못했습니다.") }
                content(banners(data.banners))
            }
            path.endsWith("/downtime") -> content(banners(emptyList()))
            path.endsWith("/boards") -> content(JsonObject().apply {
                add("writableBoardViews", JsonArray().apply { data.boards.forEach { add(JsonObject().apply { add("board", board(it)) }) } })
            })
            path.endsWith("/feeds") && post -> content(JsonObject().apply { addProperty("feedId", write(request, token!!, member)) })
            path.endsWith("/feeds") -> feeds(url.queryParameter("boardId")?.toInt() ?: 0, url.queryParameter("next")?.toInt() ?: 0, member)
            path.endsWith("/board-authority") -> content(JsonObject())
            path.endsWith("/feedId") -> content(JsonObject().apply { addProperty("feedId", path.split("/").dropLast(1).last().toLong()) })
            path.endsWith("/me") && post -> {
                data.members.add(token!!)
                content(JsonObject().apply { addProperty("loungeId", data.loungeId); addProperty("loungeName", data.loungeName) })
            }
            path.endsWith("/me") -> content(JsonObject().apply {
                addProperty("nickname", "member-" + token!!.takeLast(4))
                addProperty("joinStatus", if (member) "JOIN" else "NONE")
            })
            path.endsWith("/gameUsers") -> {
                data.gameUsers[token!!] = JsonParser.parseString(request.body.readUtf8()).asJsonObject.get("gameId").asString
                MockResponse()
            }
            path.endsWith("/photo/upload") -> content(JsonArray().apply { add(JsonObject().apply { addProperty("url", upload(request)) }) })
            path.endsWith("/photo/uploadToken") -> content(JsonObject())
            path.startsWith("/photos/") -> data.photos.getOrNull(path.substringAfterLast("/").toInt())
                ?.let { MockResponse().setHeader("Content-Type", it.type).setBody(Buffer().write(it.bytes)) }
                ?: throw Failure(404, "없는 사진입니다.")
            path.startsWith("/images/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(image()))
            Regex("/jackpotlog[^/]*/v1/logs").matches(path) || path == "/g/v1/nng" -> {
                data.logs.add(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
                content(JsonObject())
            }
            path == "/nng_main/nng_main/sdk/web/auth" -> MockResponse().setResponseCode(302).setHeader("Location", url.queryParameter("redirectUrl") ?: "/")
            path == "/sdkDetail" -> page("라운지", "<div id=\"detail\"></div>")
            Regex("/(sdk_lounge/[^/]+/board/detail|inapp_lounge/[^/]+/now)/(\\d+)").matches(path) -> {
                val feed = data.feeds.firstOrNull { it.id == path.substringAfterLast("/").toLong() } ?: throw Failure(404, "없는 글입니다.")
                page(feed.title, "<p>${feed.body}</p>" + feed.photos.joinToString("") { "<img src=\"$it\">" })
            }
            else -> throw Failure(404, "not found: $path")
        }
    }

    private fun banners(list: List<LoungeData.Banner>) = JsonObject().apply {
        addProperty("templateType", data.templateType)
        addProperty("layoutType", "PORTRAIT")
        add("bannerGroups", JsonArray().apply {
            list.groupBy { it.type }.forEach { (type, items) ->
                add(JsonObject().apply {
                    addProperty("bannerType", type)
                    add("bannerItems", Gson().toJsonTree(items.map {
                        mapOf("imageUrl" to "${baseUrl()}/images/${it.image}.png", "landingType" to it.landing,
                            "feedId" to it.feedId, "boardId" to it.boardId, "aosScheme" to it.scheme)
                    }))
                })
            }
        })
    }

    private fun board(it: LoungeData.Board) = JsonObject().apply {
        addProperty("boardId", it.id)
        addProperty("boardName", it.name)
        addProperty("memberReadBoard", it.memberRead)
        addProperty("memberWriteBoard", it.memberWrite)
    }

    private fun feeds(boardId: Int, start: Int, member: Boolean): MockResponse {
        val board = data.boards.firstOrNull { it.id == boardId }
        if (boardId != 0 && board == null) throw Failure(404, "없는 게시판입니다.")
        if (board?.memberRead == true && !member) throw Failure(403, "라운지 멤버만 볼 수 있는 게시판입니다.")
        val readable = data.boards.filter { !it.memberRead || member }.map { it.id }
        val all = data.feeds.filter { (boardId == 0 && it.boardId in readable) || it.boardId == boardId }.sortedByDescending { it.id }
        val page = all.drop(start).take(PAGE_SIZE)
        val end = start + page.size >= all.size
        val list = JsonArray()
        page.forEach { feed ->
            list.add(JsonObject().apply {
                addProperty("feedId", feed.id)
                addProperty("boardName", data.boards.firstOrNull { it.id == feed.boardId }?.name)
                addProperty("title", feed.title)
                addProperty("writer", feed.writer)
                add("contents", JsonArray().apply {
                    add(JsonObject().apply { addProperty("type", "TEXT"); addProperty("value", feed.body) })
                    feed.photos.forEach { url -> add(JsonObject().apply { addProperty("type", "PHOTO"); addProperty("value", url) }) }
                })
            })
        }
        val paging = JsonObject().apply { addProperty("next", if (end) null else (start + page.size).toString()); addProperty("isEndNextPage", end) }
        return json(JsonObject().apply {
            add("content", JsonObject().apply { add("feeds", JsonObject().apply { add("data", list); add("page", paging) }) })
            add("paging", paging)
        })
    }

    private fun write(request: RecordedRequest, token: String, member: Boolean): Long {
        val param = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        val board = data.boards.firstOrNull { it.id == param.get("boardId")?.asInt } ?: throw Failure(400, "게시판을 선택해 주세요.")
        val title = param.get("title")?.asString.orEmpty()
        if (title.isBlank()) throw Failure(400, "제목을 입력해 주세요.")
        if (board.memberWrite && !member) throw Failure(403, "라운지 멤버만 글을 쓸 수 있는 게시판입니다.")
        val photos = param.getAsJsonArray("imageUrls")?.map { it.asString }.orEmpty()
        val id = (data.feeds.maxOfOrNull { it.id } ?: 0) + 1
        data.feeds.add(LoungeData.Feed(id, board.id, title, param.get("contents")?.asString.orEmpty(), "member-" + token.takeLast(4), photos))
        return id
    }

    private fun upload(request: RecordedRequest): String {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "") ?: ""
        if (boundary.isEmpty()) throw Failure(400, "multipart expected")
        MultipartReader(request.body, boundary).use { reader ->
            val part = reader.nextPart() ?: throw Failure(400, "no file")
            data.photos.add(LoungeData.Photo(part.headers["Content-Type"] ?: "image/jpeg", part.body.readByteArray()))
        }
        return "${baseUrl()}/photos/${data.photos.size - 1}"
    }

    private fun image(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    private fun page(title: String, body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>")

    private fun content(value: com.google.gson.JsonElement) = json(JsonObject().apply { add("content", value) })

    private fun json(body: JsonObject, status: Int = 200) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        const val PAGE_SIZE = 10
    }
}
