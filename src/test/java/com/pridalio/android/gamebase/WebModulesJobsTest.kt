/*
 * Drives the web-facing calls of WebView, ImageNotice, Terms, Contact, GameNotice and Community on
 * the activity and server from WebModulesTestSupport. A full-screen page opens as a started
 * activity, which startedWebView returns as a controller. Popups are read through shownPopup,
 * usually after idle or a waitFor. Each test checks the url recorded as loaded and drives custom
 * schemes by calling open on the web view. The onClose and onEvent callbacks fill closes and
 * events, which are compared after closing.
 */
package com.pridalio.android.gamebase

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.awaitDone
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.data.GamebaseDataContainer
import com.pridalio.android.gamebase.community.CommunityConfiguration
import com.pridalio.android.gamebase.contact.ContactConfiguration
import com.pridalio.android.gamebase.terms.data.GamebaseQueryTermsResult
import com.pridalio.android.gamebase.terms.data.GamebaseTermsContent
import com.pridalio.android.gamebase.terms.data.GamebaseUpdateTermsConfiguration
import com.pridalio.android.gamebase.webview.BackPressAction
import com.pridalio.android.gamebase.webview.WebViewPopupConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One test a web-facing job, through the public API. */
@RunWith(RobolectricTestRunner::class)
class WebModulesJobsTest : WebModulesTestSupport() {

    @Test
    fun openWebBrowserHandsTheUrlToTheBrowser() {
        Gamebase.WebView.openWebBrowser(activity, page("/event"))
        // The browser is reached only through an ACTION_VIEW intent that carries the same url.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(page("/event"), browser.dataString)
    }

    @Test
    fun fullScreenWebViewShowsThePageHandsItsSchemesOnAndCloses() {
        // Auto close by custom scheme is off, so the scheme below is only reported and the view
        // stays open.
        val configuration = GamebaseWebViewConfiguration.newBuilder().setTitleText("Help").enableAutoCloseByCustomScheme(false).build()
        Gamebase.WebView.showWebView(activity, page("/event"), configuration, onClose, listOf("mygame://"), onEvent)
        val controller = startedWebView()
        val webView = controller.get().webView()
        assertEquals(page("/event"), webView.loadedUrl())
        assertEquals("Help", controller.get().findViewById<TextView>(R.id.title_view).text.toString())

        // open returns true for a url that matches the registered scheme, and the url reaches
        // events unchanged.
        assertTrue(webView.open("mygame://reward?id=1"))
        assertEquals(listOf<String?>("mygame://reward?id=1"), events)
        assertFalse(controller.get().isFinishing)

        // closes is checked only after the activity has been taken through pause, stop and
        // destroy.
        Gamebase.WebView.closeWebView(activity)
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        assertEquals(listOf<GamebaseException?>(null), closes)
    }

    @Test
    fun popupWebViewShowsThePageHandsItsSchemesOnAndCloses() {
        // Called through WebViewStaticWrapper with the default popup configuration and
        // GO_BACK_OR_CLOSE.
        WebViewStaticWrapper.showWebViewWithPopup(activity, page("/event"), null, WebViewPopupConfiguration.newBuilder().build(),
            BackPressAction.GO_BACK_OR_CLOSE, onClose, listOf("mygame://"), onEvent)
        idle()
        val webView = shownPopup()!!.webView()
        assertEquals(page("/event"), webView.loadedUrl())

        // the scheme goes to the event callback, and closes the popup (auto close by default)
        assertTrue(webView.open("mygame://shop"))
        assertEquals(listOf<String?>("mygame://shop"), events)
        assertEquals(listOf<GamebaseException?>(null), closes)
        // A closed popup is no longer returned by shownPopup.
        assertNull(shownPopup())
    }

    @Test
    fun popupImageNoticesShowTheServersPagesAndClose() {
        // The notice data comes from the server, so the test waits for the popup instead of
        // checking it at once.
        Gamebase.ImageNotice.showImageNotices(activity, onClose)
        waitFor { shownPopup() != null }
        // Only the part of the url up to the orientation parameter is compared; the orientation
        // value is left unchecked.
        assertTrue(shownPopup()!!.webView().loadedUrl().startsWith(page("/imagenotice/page?id=101&orientation=")))

        Gamebase.ImageNotice.closeImageNotices(activity)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
        assertNull(shownPopup())
    }

    @Test
    fun rollingImageNoticeShowsOpensItsLinkAndCloses() {
        // Switches the server to rolling notices, which load a different page.
        server.state.imageNoticeType = "ROLLING"
        Gamebase.ImageNotice.showImageNotices(activity, null, onClose, onEvent)
        waitFor { shownPopup() != null }
        val webView = shownPopup()!!.webView()
        assertTrue(webView.loadedUrl().startsWith(page("/imagenotice/rolling?lang=en&orientation=")))

        // Clicking notice 211 opens its link, page("/event"), in the browser.
        assertTrue(webView.open("gamebase://imagenotice?action=click&id=211"))
        assertEquals(page("/event"), shadowOf(activity).nextStartedActivity.dataString)

        Gamebase.ImageNotice.closeImageNotices(activity)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
        assertNull(shownPopup())
    }

    @Test
    fun showTermsViewShowsTheTermsPageAndSendsTheAgreement() {
        // Terms need a logged-in user, and the token supplies the user id that the agreement is
        // stored under.
        val token = loginAsGuest()
        var shown: Pair<GamebaseDataContainer?, GamebaseException?>? = null
        Gamebase.Terms.showTermsView(activity) { data, e -> shown = data to e }
        // Showing the terms waits on the server first, so the activity start is awaited.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val controller = startedWebView()
        assertEquals(page("/terms"), controller.get().webView().loadedUrl())
        assertTrue(Gamebase.Terms.isShowingTermsView())

        // agreed=31 agrees to content 31 only.
        assertTrue(controller.get().webView().open("gamebase://terms?agreed=31"))
        controller.pause().stop().destroy()
        // The callback has run by the time destroy returns; isTermsUIOpened is true because the
        // view was shown.
        assertNull(shown!!.second)
        assertTrue(JSONObject(shown!!.first!!.data!!).getBoolean("isTermsUIOpened"))
        assertFalse(Gamebase.Terms.isShowingTermsView())
        waitFor { server.state.termsAgreements[token.userId] != null }
        val items = server.state.termsAgreements.getValue(token.userId!!).getJSONArray("contents")
        // The agreement lists both contents, so 32, which is missing from agreed, is sent as
        // false.
        assertEquals("31:true 32:false", (0 until items.length()).joinToString(" ") {
            items.getJSONObject(it).let { item -> "${item.getInt("termsContentSeq")}:${item.getBoolean("agreed")}" }
        })
    }

    @Test
    fun queryTermsGivesTheServersTerms() {
        loginAsGuest()
        val (terms, error) = await<GamebaseQueryTermsResult> { Gamebase.Terms.queryTerms(activity, it) }
        assertNull(error)
        // Example from the server's data: seq 3, version 1.2, content 31 required and content 32
        // not required.
        assertEquals(3, terms!!.termsSeq)
        assertEquals("1.2", terms.termsVersion)
        assertEquals(listOf(31 to true, 32 to false), terms.contents.map { it.termsContentSeq to it.required })
        // A new user has agreed to nothing yet.
        assertFalse(terms.contents.any { it.agreed })
    }

    @Test
    fun updateTermsRecordsTheUsersAgreement() {
        loginAsGuest()
        // Agrees to both contents of terms 3, version 1.2.
        val agreement = GamebaseUpdateTermsConfiguration(3, "1.2", listOf(GamebaseTermsContent(31, true), GamebaseTermsContent(32, true)))
        // awaitDone yields only the error.
        assertNull(awaitDone { Gamebase.Terms.updateTerms(activity, agreement, it) })

        val (terms, _) = await<GamebaseQueryTermsResult> { Gamebase.Terms.queryTerms(activity, it) }
        assertTrue(terms!!.contents.all { it.agreed })
    }

    @Test
    fun openContactShowsTheContactPageWithTheAppsValues() {
        Gamebase.Contact.openContact(activity, onClose)
        val controller = startedWebView()
        val url = Uri.parse(controller.get().webView().loadedUrl())
        // The url is compared without its query, and the query values are checked one by one
        // below.
        assertEquals(page("/contact"), url.buildUpon().clearQuery().build().toString())
        // These match the app version and store code the app was configured with.
        assertEquals("1.0.0", url.getQueryParameter("clientVersion"))
        assertEquals("GG", url.getQueryParameter("storeCode"))

        Gamebase.WebView.closeWebView(activity)
        controller.pause().stop().destroy()
        assertEquals(listOf<GamebaseException?>(null), closes)
    }

    @Test
    fun requestContactUrlGivesTheContactPagesAddress() {
        val (url, error) = await<String> { Gamebase.Contact.requestContactURL(it) }
        assertNull(error)
        // Without opening any view, the url still points at the contact page and has a query.
        assertTrue(url!!.startsWith(page("/contact") + "?"))
        assertEquals(GamebaseSystemInfo.getInstance().sdkVersion, Uri.parse(url).getQueryParameter("sdkVersion"))

        // Additional parameters join the query; the percent sign is read back decoded as 50%.
        val configuration = ContactConfiguration.newBuilder().setAdditionalParameters(mapOf("discount" to "50%")).build()
        val (withPercent, _) = await<String> { Gamebase.Contact.requestContactURL(configuration, it) }
        assertEquals("50%", Uri.parse(withPercent).getQueryParameter("discount"))
    }

    @Test
    fun openGameNoticeShowsTheNoticePageInAPopup() {
        Gamebase.GameNotice.openGameNotice(activity, onClose)
        idle()
        assertEquals(page("/gamenotice"), shownPopup()!!.webView().loadedUrl())

        Gamebase.WebView.closeWebView(activity)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
    }

    @Test
    fun openCommunityShowsTheCommunityPageWithATicketForTheUser() {
        val token = loginAsGuest()
        // setForcedURL sets the community page that is opened.
        val configuration = CommunityConfiguration.newBuilder().setForcedURL(page("/community")).build()
        Gamebase.Community.openCommunity(activity, configuration, onClose)
        waitFor { shownPopup() != null }
        val url = Uri.parse(shownPopup()!!.webView().loadedUrl())
        assertEquals(page("/community"), url.buildUpon().clearQuery().build().toString())
        // On the server, the ticket in the url maps to the user and the purpose openCommunity it
        // was issued for.
        assertEquals(token.userId!! to "openCommunity", server.state.tickets[url.getQueryParameter("ticket")])

        Gamebase.WebView.closeWebView(activity)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
    }
}
