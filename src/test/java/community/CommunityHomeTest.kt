/*
 * Covers the community home and web page flows against the test server. The tests start the SDK,
 * load the banner list with its error and retry, follow each banner click, check click logging,
 * the web page's token injection and link routing, log in through a link, and check message
 * dialogs, joining the lounge, and back and close on the stack dialog. Screens are reached through
 * NNGLink and dispatched actions and awaited on the shared dialog's stack. server.data both shapes
 * the responses and records what the SDK sent. installBrowser and request let the link tests run
 * the web view client as a device would.
 */
package community

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.ui.AspectRatioImageViewHolder
import app.banner.ui.BannerFragment
import app.banner.ui.BannerUtils
import app.banner.ui.BannerView
import app.banner.ui.BoardPresenter
import app.dialog.MessageDialogBuilder
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.BoardMenuAction
import com.navercorp.nng.android.sdk.NNGCallbackListener
import com.navercorp.nng.android.sdk.NNGLink
import com.navercorp.nng.android.sdk.R
import com.navercorp.nng.android.sdk.WebViewOpener
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup
import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunityHomeTest : CommunityTestSupport() {

    /**
     * Waits until the banner frame has a child, then returns the RecyclerView inside its first
     * BannerView.
     */
    private fun bannerList(home: BannerFragment): RecyclerView {
        await { home.findViewById<View>(R.id.banner_list_frame).let { it is android.view.ViewGroup && it.childCount > 0 } }
        val bannerView = home.findViewById<android.view.ViewGroup>(R.id.banner_list_frame).getChildAt(0) as BannerView
        return bannerView.getChildAt(0) as RecyclerView
    }

    /**
     * Scrolls so the holder is bound, waits for it, clicks its image, and idles so the resulting
     * action runs.
     */
    private fun clickBanner(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        await { list.findViewHolderForAdapterPosition(position) != null }
        (list.findViewHolderForAdapterPosition(position) as AspectRatioImageViewHolder).imageView.performClick()
        idle()
    }

    @Test
    fun initialiseAndOpenTheCommunityHome() {
        // Starting the SDK shows the dialog with the banner home as its only screen.
        NNGLink.startSdk(activity)
        val home = awaitTop<BannerFragment>()
        assertTrue(dialog.isShowing)
        assertEquals(1, dialog.lifecycleDispatcher.stack.size)
        await { home.findViewById<View>(R.id.list_container).visibility == View.VISIBLE }
    }

    @Test
    fun bannerHomeShowsTheBannersAndRetriesAfterAnError() {
        // A 500 status makes the banner request fail until the failure is cleared.
        server.data.bannerFailure = 500
        NNGLink.startSdk(activity)
        val home = awaitTop<BannerFragment>()
        val error = home.findViewById<View>(R.id.error_container)
        await { error.visibility == View.VISIBLE }
        assertEquals("배너를 불러오지 못했습니다.", home.findViewById<TextView>(R.id.error_text).text)

        server.data.bannerFailure = null
        // Retrying after the failure is cleared loads three banners and hides the error.
        error.clickId(R.id.retry)
        val list = bannerList(home)
        assertEquals(View.GONE, error.visibility)
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun bannerClickOpensTheArticleABoardOrTheHostsMenuCode() {
        val codes = ArrayList<String>()
        // The host listener collects the menu codes passed on by banners.
        AppContext.callbackListener = object : NNGCallbackListener {
            override fun onCallInGameMenuCode(code: String) { codes.add(code) }
        }
        NNGLink.startSdk(activity)
        val list = bannerList(awaitTop())

        // Banner 0 opens an article: the web view loads the sdkDetail address, and its landing URL
        // is the feed's detail page.
        clickBanner(list, 0)
        val page = awaitTop<WebViewFragment>()
        assertEquals("http://${server.address}/sdkDetail", shadowOf(page.webView).lastLoadedUrl)
        assertEquals("http://${server.address}/sdk_lounge/$LOUNGE/board/detail/1", page.oauthLandingUrl)

        dialog.onBackPressed()
        // Back returns to the home before each next click; banner 1 opens board 2.
        clickBanner(list, 1)
        assertEquals(2, awaitTop<BoardPresenter>().boardId)

        dialog.onBackPressed()
        // Banner 2 hands the shop menu code to the host and opens no screen.
        clickBanner(list, 2)
        assertEquals(listOf("shop"), codes)
    }

    @Test
    fun clickLogsReachTheLogStandIn() {
        NNGLink.startSdk(activity)
        clickBanner(bannerList(awaitTop()), 2)
        // Waits until a log batch contains the home banner click classifier.
        await { server.data.logs.any { log -> log.getAsJsonArray("logs").any { it.asJsonObject["classifier"].asString == "sdk_home_banner_click" } } }
        val log = server.data.logs.last()
        // The last batch carries the lounge id in its first log's extra and the service id in its
        // common block.
        assertEquals(LOUNGE, log.getAsJsonArray("logs")[0].asJsonObject["extra"].asJsonObject["lounge_id"].asString)
        assertEquals("nng", log.getAsJsonObject("common")["service_id"].asString)
    }

    @Test
    fun webPageLoadsWithTheTokenInjectedAndPluginsRouteLinks() {
        // Login provides the access token that is injected below.
        login()
        val article = "http://${server.address}/sdk_lounge/$LOUNGE/board/detail/3"
        ActionDispatcher.dispatch(WebViewOpener(activity, article, false))
        val page = awaitTop<WebViewFragment>()
        val authPage = shadowOf(page.webView).lastLoadedUrl
        // Finishing the first load makes the fragment call the page's onLoadDetail with the bearer
        // token and the article URL.
        page.webViewClient.onPageFinished(page.webView, authPage)
        val token = NaverLoginFacade.getAccessToken(activity)
        assertEquals("javascript:window.nng.onLoadDetail(\"Bearer $token\",\"$article\");", shadowOf(page.webView).lastLoadedUrl)

        // With a browser installed, links to outside pages are handled by starting that browser.
        installBrowser()
        val outside = "https://example.org/outside"
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, request(outside)))
        assertEquals(outside, shadowOf(activity).nextStartedActivity.dataString)
        // A host that merely begins with a known name is still treated as outside.
        val lookalike = "https://game.naver.com.example.org/outside"
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, request(lookalike)))
        assertEquals(lookalike, shadowOf(activity).nextStartedActivity.dataString)
        // An intent link naming a component in this app becomes a browsable VIEW with no
        // component, using the https scheme given in the link.
        val intentLink = "intent://example.org/app#Intent;scheme=https;component=${activity.packageName}/.Private;end"
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, request(intentLink)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.org/app", started.dataString)
        assertNull(started.component)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        // A lounge page on the test server loads in place.
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(page.webView, request("http://${server.address}/inapp_lounge/$LOUNGE/now/3")))
        // The close link of the glink scheme dismisses the dialog and clears AppContext.dialog
        // once idle.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, request("glink://close")))
        idle()
        assertNull(AppContext.dialog)
    }

    @Test
    fun withABrowserTheNaverLoginLinkSignsInAndOpensItsPageInTheSdk() {
        ActionDispatcher.dispatch(WebViewOpener(activity, "http://${server.address}/sdk_lounge/$LOUNGE/board/detail/3", false))
        val page = awaitTop<WebViewFragment>()
        installBrowser()
        val next = "http://${server.address}/inapp_lounge/$LOUNGE/now/3"

        // A login link carrying the next page as its url parameter is handled inside the SDK: the
        // user is signed in, the next page loads in the top web view, and nothing is started
        // outside.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page.webView, request("https://nid.naver.com/nidlogin.login?url=" + Uri.encode(next))))
        await { (top as? WebViewFragment)?.let { shadowOf(it.webView).lastLoadedUrl == next } == true }
        assertTrue(NaverLoginFacade.isLoggedIn(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aMessageDialogTellsItsDismissListenerWhenAButtonClosesIt() {
        var dismissed = false
        val dialog = MessageDialogBuilder(activity).apply {
            positiveText = "OK"
            dismissListener = DialogInterface.OnDismissListener { dismissed = true }
        }.build()
        dialog.show()
        // Closing by the positive button must still reach the dismiss listener set on the builder.
        dialog.positiveButton.performClick()
        idle()
        assertTrue(dismissed)
    }

    @Test
    fun joiningTheLoungeMakesTheUserAMember() {
        login()
        // A new login starts with join status NONE.
        assertEquals("NONE", AppContext.user!!.joinStatus)
        var joined: String? = null
        // requestJoin asks with a confirm dialog; confirming calls back with the lounge name, sets
        // the status to JOIN, and the server records one member.
        ActionDispatcher.requestJoin("가입하시겠습니까?", { joined = it.loungeName }, {})
        latestDialog().findViewById<View>(R.id.buttonDefaultPositive).performClick()
        await { joined != null }
        assertEquals(server.data.loungeName, joined)
        assertEquals("JOIN", AppContext.user!!.joinStatus)
        assertEquals(1, server.data.members.size)
    }

    @Test
    fun backAndCloseNavigateTheStackDialog() {
        NNGLink.startSdk(activity)
        awaitTop<BannerFragment>()
        ActionDispatcher.dispatch(BoardMenuAction(activity, 1))
        awaitTop<BoardPresenter>()
        // With two screens stacked, the back button shows; going back shows the banner home again
        // and hides the button.
        assertEquals(View.VISIBLE, dialog.backButton.visibility)

        dialog.backButton.performClick()
        assertTrue(top is BannerFragment)
        assertEquals(View.VISIBLE, top!!.visibility)
        assertEquals(View.GONE, dialog.backButton.visibility)

        // The dialog is held in a local so it can be checked after close, when AppContext.dialog
        // is expected to be null.
        val closing = dialog
        closing.closeButton.performClick()
        idle()
        assertFalse(closing.isShowing)
        assertNull(AppContext.dialog)
    }

    @Test
    fun aFollowUpPageTakesTheTopsPlaceEvenOnAnEmptyStack() {
        val first = "http://${server.address}/inapp_lounge/$LOUNGE/now/1"
        // With the true flag, the second page takes the top's place, so the stack still holds one
        // screen.
        ActionDispatcher.dispatch(WebViewOpener(activity, first, true))
        assertEquals(first, shadowOf(awaitTop<WebViewFragment>().webView).lastLoadedUrl)
        val second = "http://${server.address}/inapp_lounge/$LOUNGE/now/2"
        ActionDispatcher.dispatch(WebViewOpener(activity, second, true))
        await { shadowOf((top as WebViewFragment).webView).lastLoadedUrl == second }
        assertEquals(1, dialog.lifecycleDispatcher.stack.size)
    }

    @Test
    fun indexOfItemCountsWithinTheItemsOwnGroup() {
        // indexOfItem counts within the item's own group: b is at 1 in the first group, and c is
        // at 0 in the second.
        val a = BannerItem(); val b = BannerItem(); val c = BannerItem()
        val response = BannerResponse(bannerGroups = listOf(BannerGroup(bannerItems = listOf(a, b)), BannerGroup(bannerItems = listOf(c))))
        assertEquals(1, BannerUtils.indexOfItem(response, b))
        assertEquals(0, BannerUtils.indexOfItem(response, c))
    }

    /** A browser app that views every web page; as on a device, a link no app takes throws. */
    private fun installBrowser() {
        // checkActivities makes a start that no app resolves throw.
        shadowOf(activity.application).checkActivities(true)
        val browser = ComponentName("browser", "Browser")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        // The filter takes browsable VIEW intents for http and https.
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
    }

    /**
     * A minimal main-frame GET request with a gesture and no headers, for the request overload of
     * shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
