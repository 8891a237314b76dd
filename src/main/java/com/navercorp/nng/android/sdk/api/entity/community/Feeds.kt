/*
 * One page of a board's feeds and the paging that leads to the next. A feed's contents are read by
 * FeedContentDeserializer, which keeps a content type it does not know as null.
 */
package com.navercorp.nng.android.sdk.api.entity.community

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.navercorp.nng.android.sdk.api.entity.paging.Page
import java.lang.reflect.Type

class Feeds(val feeds: FeedList? = null) {
    class FeedList(val data: List<Feed>? = null, val page: Page? = null)
}

class Feed(
    val feedId: Long = 0,
    val boardName: String? = null,
    val title: String = "",
    val writer: String? = null,
    val contents: List<FeedContent>? = null,
)

enum class RepresentContentType {
    TEXT, PHOTO, VIDEO
}

class FeedContent(val type: RepresentContentType?, val value: String)

class FeedContentDeserializer : JsonDeserializer<FeedContent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FeedContent {
        val obj = json.asJsonObject
        val typeName = obj.get("type")?.asString
        val type = RepresentContentType.entries.firstOrNull { it.name.equals(typeName, ignoreCase = true) }
        return FeedContent(type, obj.get("value")?.asString ?: "")
    }
}
