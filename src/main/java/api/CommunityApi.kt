/*
 * Builds calls against the community and community web services. Every method follows the same
 * path: call serviceMode() from BaseApi, ensure RetrofitFactory's lock is initialized, create a
 * proxy service and cast it to the matching ApiService, then pass the platformId from
 * credentialsProvider() along with the request arguments. Lock initialization always precedes
 * createService. Instances come only from Factory.create because the constructor is private;
 * getInstance shares one until reset drops it.
 */
package api

import android.app.Activity
import android.content.Context
import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.api.entity.community.BoardAuthority
import com.navercorp.nng.android.sdk.api.entity.community.Boards
import com.navercorp.nng.android.sdk.api.entity.community.FeedId
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.community.FeedWriteResponse
import com.navercorp.nng.android.sdk.api.entity.community.Feeds
import com.navercorp.nng.android.sdk.api.entity.paging.Page
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityService
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityWebService
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import app.http.RetrofitFactory

class CommunityApi private constructor() : BaseApi() {

    companion object Factory {
        fun create(): CommunityApi {
            return CommunityApi()
        }

        private var shared: CommunityApi? = null

        fun getInstance(): CommunityApi = shared ?: create().also { shared = it }

        fun reset() {
            shared = null
        }
    }

    fun articlesCall(type: Int, page: Page): com.navercorp.nng.android.sdk.api.ApiCall<Feeds>? {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        val service = RetrofitFactory.createService(NNGCommunityService) as NNGCommunityService.ApiService
        val credentials = credentialsProvider().credentials()
        // Returns null when AppContext.activity is null; by then the service and credentials above have already
        // been obtained.
        val activity = AppContext.activity ?: return null
        // When the user is logged in, the WithLogin endpoint is used, otherwise the plain one; both
        // receive page.next as the next query parameter.
        if (NaverLoginFacade.isLoggedIn(activity)) {
            return service.getArticlesWithLogin(credentials.platformId, type, page = page.toQueryMap())
        } else {
            return service.getArticles(credentials.platformId, type, page = page.toQueryMap())
        }
    }

    fun boardAuthorityCall(id: Long): com.navercorp.nng.android.sdk.api.ApiCall<BoardAuthority> {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        return (RetrofitFactory.createService(NNGCommunityService) as NNGCommunityService.ApiService).getBoardAuthority(credentialsProvider().credentials().platformId, id)
    }

    fun feedIdCall(id: Long): com.navercorp.nng.android.sdk.api.ApiCall<FeedId> {
        RetrofitFactory.lock.ensureInitialized()
        return (RetrofitFactory.createService(NNGCommunityService) as NNGCommunityService.ApiService).getFeedId(credentialsProvider().credentials().platformId, id)
    }

    fun createOauthUrlCall(activity: Activity, id: Long): WebViewCall {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        // Uses the web service instead of the API service and returns a WebViewCall.
        return (RetrofitFactory.createService(NNGCommunityWebService) as NNGCommunityWebService.ApiService).getOauthUrl(credentialsProvider().credentials().platformId, id)
    }

    fun writeFeedCall(feed: FeedSimpleWriteParam): com.navercorp.nng.android.sdk.api.ApiCall<FeedWriteResponse> {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        return (RetrofitFactory.createService(NNGCommunityService) as NNGCommunityService.ApiService).writeFeed(credentialsProvider().credentials().platformId, feed)
    }

    fun writableCategoryCall(context: Context): com.navercorp.nng.android.sdk.api.ApiCall<Boards> {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        val service = RetrofitFactory.createService(NNGCommunityService) as NNGCommunityService.ApiService
        // Same endpoint choice as articlesCall, but made from the given context and with no null
        // return.
        return if (NaverLoginFacade.isLoggedIn(context)) {
            service.getWritableCategoryWithLogin(credentialsProvider().credentials().platformId)
        } else {
            service.getWritableCategory(credentialsProvider().credentials().platformId)
        }
    }
}
