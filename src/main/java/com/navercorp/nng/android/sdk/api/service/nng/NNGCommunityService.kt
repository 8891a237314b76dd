/*
 * Describes the lounge community endpoints on NNG_API, which cover listing feeds, checking board
 * authority, mapping temporary feed ids, listing boards and posting a feed. Several calls come in
 * pairs that differ only in the second path segment: nng_main_sdk in the plain form and
 * nng_naver_sdk in the WithLogin form. Writing a feed exists only under nng_naver_sdk, and
 * getFeedId uses its own nng_main/v1/community route.
 */
package com.navercorp.nng.android.sdk.api.service.nng

import com.navercorp.nng.android.sdk.api.ApiCall
import com.navercorp.nng.android.sdk.api.Host
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.FeedWriteResponse
import com.navercorp.nng.android.sdk.api.entity.community.Feeds

import network.Scheme

import endpoint.ApiEndpoint

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

object NNGCommunityService : ApiEndpoint {
    override fun getScheme() = Scheme.HTTPS
    override fun getDomain() = Host.NNG_API
    override fun getApiClass(): Class<ApiService> = ApiService::class.java

    interface ApiService {
        /**
         * When Kotlin callers leave out orderType, "NEW" is sent. Each entry in page becomes an
         * extra query parameter, so mapOf("k" to "2") produces ?boardId=…&orderType=NEW&k=2.
         */
        @GET("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun getArticles(
            @Path("loungeId") loungeId: String,
            @Query("boardId") boardId: Int,
            @Query("orderType") orderType: String = "NEW",
            @QueryMap page: Map<String, String>,
        ): ApiCall<Feeds>

        /**
         * Has the same parameters and defaults as getArticles, but the path goes through
         * nng_naver_sdk.
         */
        @GET("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun getArticlesWithLogin(
            @Path("loungeId") loungeId: String,
            @Query("boardId") boardId: Int,
            @Query("orderType") orderType: String = "NEW",
            @QueryMap page: Map<String, String>,
        ): ApiCall<Feeds>

        /**
         * The feedId is a Long that fills the path, and the response describes board authority for
         * that one feed.
         */
        @GET("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/feeds/{feedId}/board-authority")
        fun getBoardAuthority(
            @Path("loungeId") loungeId: String,
            @Path("feedId") feedId: Long,
        ): ApiCall<BoardAuthority>

        /**
         * Looks up the permanent FeedId for a tempFeedId in the given lounge.
         */
        @GET("/nng_main_sdk/nng_main_sdk/nng_main/v1/community/lounge/{loungeId}/tempFeed/{tempFeedId}/feedId")
        fun getFeedId(
            @Path("loungeId") loungeId: String,
            @Path("tempFeedId") tempFeedId: Long,
        ): ApiCall<FeedId>

        /**
         * Returns Boards for the lounge through the nng_main_sdk path.
         */
        @GET("/nng_main_sdk/nng_main_sdk/sdk/v1/lounges/{loungeId}/boards")
        fun getWritableCategory(@Path("loungeId") loungeId: String): ApiCall<Boards>

        /**
         * Returns the same Boards as the call above, but through the nng_naver_sdk path.
         */
        @GET("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/boards")
        fun getWritableCategoryWithLogin(@Path("loungeId") loungeId: String): ApiCall<Boards>

        /**
         * Sends the FeedSimpleWriteParam as the request body, and a FeedWriteResponse comes back.
         */
        @POST("/nng_main_sdk/nng_naver_sdk/sdk/v1/lounges/{loungeId}/feeds")
        fun writeFeed(
            @Path("loungeId") loungeId: String,
            @Body feed: FeedSimpleWriteParam,
        ): ApiCall<FeedWriteResponse>
    }
}
