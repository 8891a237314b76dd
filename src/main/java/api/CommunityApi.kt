/*
 * Builds calls against the community and community web services. Every method follows the same
 * path: call serviceMode() from BaseApi, ensure DelayProxyHolder's lock is initialized, create a
 * proxy service and cast it to the matching ApiService, then pass the platformId from
 * credentialsProvider() along with the request arguments. Lock initialization always precedes
 * createService. Instances come only from Factory.create because the constructor is private.
 */
package api

import android.app.Activity
import android.content.Context
import com.navercorp.nng.android.core.api.entity.WebViewCall
import com.navercorp.nng.android.sdk.V_2
import com.navercorp.nng.android.sdk.api.entity.community.FeedSimpleWriteParam
import com.navercorp.nng.android.sdk.api.entity.paging.Page
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityService
import com.navercorp.nng.android.sdk.api.service.nng.NNGCommunityWebService
import com.navercorp.navergamesdk.nidadapter.b_2
import proxy.DelayProxyHolder

class CommunityApi private constructor() : BaseApi() {

    companion object Factory {
        fun create(): CommunityApi {
            return CommunityApi()
        }
    }

    fun articlesCall(type: Int, page: Page): com.navercorp.nng.android.sdk.api.ApiCall? {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        val service = DelayProxyHolder.createService(NNGCommunityService) as NNGCommunityService.ApiService
        val credentials = credentialsProvider().credentials()
        // Returns null when V_2.d is null; by then the service and credentials above have already
        // been obtained.
        val activity = V_2.d ?: return null
        // When b_2.a.b returns true for the activity, the WithLogin endpoint is used, otherwise
        // the plain one; both receive page.next as next.
        if (b_2.a.b(activity)) {
            return service.getArticlesWithLogin(credentials.platformId, type, next = page.next)
        } else {
            return service.getArticles(credentials.platformId, type, next = page.next)
        }
    }

    fun boardAuthorityCall(id: Long): com.navercorp.nng.android.sdk.api.ApiCall {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        return (DelayProxyHolder.createService(NNGCommunityService) as NNGCommunityService.ApiService).getBoardAuthority(credentialsProvider().credentials().platformId, id)
    }

    fun feedIdCall(id: Long): com.navercorp.nng.android.sdk.api.ApiCall {
        DelayProxyHolder.lock.ensureInitialized()
        return (DelayProxyHolder.createService(NNGCommunityService) as NNGCommunityService.ApiService).getFeedId(credentialsProvider().credentials().platformId, id)
    }

    fun createOauthUrlCall(activity: Activity, id: Long): WebViewCall {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        // Uses the web service instead of the API service and returns a WebViewCall.
        return (DelayProxyHolder.createService(NNGCommunityWebService) as NNGCommunityWebService.ApiService).getOauthUrl(credentialsProvider().credentials().platformId, id)
    }

    fun writeFeedCall(feed: FeedSimpleWriteParam): com.navercorp.nng.android.sdk.api.ApiCall {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        return (DelayProxyHolder.createService(NNGCommunityService) as NNGCommunityService.ApiService).writeFeed(credentialsProvider().credentials().platformId, feed)
    }

    fun writableCategoryCall(context: Context): com.navercorp.nng.android.sdk.api.ApiCall {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        val service = DelayProxyHolder.createService(NNGCommunityService) as NNGCommunityService.ApiService
        // Same endpoint choice as articlesCall, but made from the given context and with no null
        // return.
        return if (b_2.a.b(context)) {
            service.getWritableCategoryWithLogin(credentialsProvider().credentials().platformId)
        } else {
            service.getWritableCategory(credentialsProvider().credentials().platformId)
        }
    }
}
