/*
 * Posting a feed: what is sent (board, title, body and the uploaded photos' addresses), and the id
 * of the feed it made. BoardAuthority is what the board-authority call returns.
 */
package com.navercorp.nng.android.sdk.api.entity.community

class FeedSimpleWriteParam(
    val boardId: Int,
    val title: String,
    val contents: String,
    val imageUrls: List<String>,
)

class FeedWriteResponse(val feedId: Long = 0)

class FeedId(val feedId: Long = 0)

class BoardAuthority
