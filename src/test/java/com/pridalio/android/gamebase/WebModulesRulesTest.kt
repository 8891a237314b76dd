/*
 * Checks the rules behind the web-facing calls: argument errors, a terms agreement made before
 * login that is kept in preferences and sent at login, tickets for logged-in users, image notice
 * edge cases, popup closing, and activity results routed through Gamebase.onActivityResult. The
 * tests share WebModulesTestSupport's activity, server and collected callbacks, and
 * ProviderInfoShadow is installed for the run. showTermsAndAgree either takes an answer that came
 * without a view, or agrees to both contents in the view that started. It returns the callback
 * data as JSON.
 */
package com.pridalio.android.gamebase

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.awaitDone
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.data.GamebaseDataContainer
import com.pridalio.android.gamebase.base.util.PermissionsUtil
import com.pridalio.android.gamebase.community.CommunityConfiguration
import com.pridalio.android.gamebase.terms.GamebaseTermsConfiguration
import com.pridalio.android.gamebase.terms.data.GamebaseTermsContent
import com.pridalio.android.gamebase.terms.data.GamebaseUpdateTermsConfiguration
import com.pridalio.android.gamebase.webview.BackPressAction
import com.pridalio.android.gamebase.webview.ProviderInfoShadow
import com.pridalio.android.gamebase.webview.WebViewPopupConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import terms.TermsUpdateListener

/** The rules the web-facing jobs rest on: their errors, the terms agreement's way to the server, tickets, activity results. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderInfoShadow::class])
class WebModulesRulesTest : WebModulesTestSupport() {

    @Test
    fun anEmptyUrlOrAMissingConfigurationAnswersItsError() {
        // A null url with no schemes or event callback; the error goes to onClose.
        WebViewStaticWrapper.showWebViewWithSchemes(activity, null, null, onClose, null, null)
        Gamebase.Community.openCommunity(activity, null, onClose)
        Gamebase.Community.openCommunity(activity, CommunityConfiguration.newBuilder().setForcedURL("").build(), onClose)
        TermsStaticWrapper.updateTerms(activity, null, onClose)
        // The four errors arrive in call order: 7001 for the null url, then 3 for the missing
        // community configuration, the empty forced url and the null terms agreement.
        assertEquals(listOf(7001, 3, 3, 3), closes.map { it?.code })
        // None of the failed calls left a popup behind.
        assertNull(shownPopup())
    }

    private fun showTermsAndAgree(configuration: GamebaseTermsConfiguration? = null): JSONObject {
        var shown: GamebaseDataContainer? = null
        Gamebase.Terms.showTermsView(activity, configuration) { data, _ -> shown = data }
        // The callback may answer at once when no view is needed, or a view activity starts;
        // either one ends the wait.
        waitFor { shown != null || shadowOf(activity).peekNextStartedActivity() != null }
        // Only when a view started: agree to 31 and 32, then destroy the view so the callback
        // fires.
        if (shown == null) {
            val controller = startedWebView()
            controller.get().webView().open("gamebase://terms?agreed=31,32")
            controller.pause().stop().destroy()
        }
        // The !! fails if neither path produced data.
        return JSONObject(shown!!.data!!)
    }

    @Test
    fun anAgreementMadeBeforeLoginIsKeptAndSentAtLogin() {
        // Before login the agreement cannot reach the server, so it is kept under
        // terms_update_payload in preferences.
        assertTrue(showTermsAndAgree().getBoolean("isTermsUIOpened"))
        assertTrue(TermsStaticWrapper.isTermsAgreed())
        assertTrue(PreferencesUtil.contains("terms_update_payload"))
        assertTrue(server.state.termsAgreements.isEmpty())

        // Login sends the kept agreement, and only after that is the kept payload removed.
        val token = loginAsGuest()
        waitFor { server.state.termsAgreements.containsKey(token.userId) }
        waitFor { !PreferencesUtil.contains("terms_update_payload") }
        // agreed to, the terms are shown again only when forced
        assertFalse(showTermsAndAgree().getBoolean("isTermsUIOpened"))
        // setForceShow(true) opens the view again for terms already agreed to.
        assertTrue(showTermsAndAgree(GamebaseTermsConfiguration.newBuilder().setForceShow(true).build()).getBoolean("isTermsUIOpened"))
    }

    @Test
    fun aKeptAgreementTheServerRefusesAtLoginIsToldToTheTermsListeners() {
        val told = mutableListOf<String>()
        // The listener records the seq, the version, the number of contents and the error code of
        // a refused send, for example "3 1.2 2 400".
        GamebaseCore.terms!!.addListener(object : TermsUpdateListener {
            override fun onTermsUpdate(termsSeq: Int, termsVersion: String, updateTermsPayload: JSONObject, gbException: GamebaseException) {
                told.add("$termsSeq $termsVersion ${updateTermsPayload.getJSONArray("contents").length()} ${gbException.code}")
            }
        })
        showTermsAndAgree()
        // The server's terms move to seq 4, so the kept agreement for seq 3 no longer matches.
        server.state.terms.put("termsSeq", 4)

        loginAsGuest()
        waitFor { told.isNotEmpty() }
        // The listener gets the kept values (seq 3, version 1.2, both contents) together with the
        // server's 400.
        assertEquals(listOf("3 1.2 2 400"), told)
        // A refused payload stays kept in preferences.
        assertTrue(PreferencesUtil.contains("terms_update_payload"))
    }

    @Test
    fun updateTermsBeforeLoginIsRefusedByTheServer() {
        val agreement = GamebaseUpdateTermsConfiguration(3, "1.2", listOf(GamebaseTermsContent(31, true)))
        // Without login the server answers 401, and nothing counts as agreed on the device.
        assertEquals(401, awaitDone { Gamebase.Terms.updateTerms(activity, agreement, it) }?.code)
        assertFalse(TermsStaticWrapper.isTermsAgreed())
    }

    @Test
    fun aLoggedInUsersContactUrlCarriesATicketIssuedForThatUser() {
        val token = loginAsGuest()
        val (url, error) = await<String> { Gamebase.Contact.requestContactURL(it) }
        assertNull(error)
        val query = Uri.parse(url)
        assertEquals(token.userId, query.getQueryParameter("userId"))
        // The server recorded the ticket in the url for this user and the purpose openContact.
        assertEquals(token.userId!! to "openContact", server.state.tickets[query.getQueryParameter("ticket")])
    }

    @Test
    fun imageNoticesTheServerHasNoneOrOfAnUnknownTypeCloseAtOnce() {
        // With no notice type set, the call closes without an error.
        server.state.imageNoticeType = null
        Gamebase.ImageNotice.showImageNotices(activity, onClose)
        waitFor { closes.size == 1 }
        // A BANNER notice exists but is not shown; the call closes with 8003.
        server.state.imageNotices.put("BANNER", JSONObject().put("hasImageNotice", true).put("type", "BANNER"))
        server.state.imageNoticeType = "BANNER"
        Gamebase.ImageNotice.showImageNotices(activity, onClose)
        waitFor { closes.size == 2 }
        assertEquals(listOf(null, 8003), closes.map { it?.code })
        assertNull(shownPopup())
    }

    /**
     * No schemes and no event callback, so only onClose matters here.
     */
    private fun showPopup() {
        WebViewStaticWrapper.showWebViewWithPopup(activity, page("/event"), null, WebViewPopupConfiguration.newBuilder().build(),
            BackPressAction.GO_BACK_OR_CLOSE, onClose, null, null)
        idle()
    }

    @Test
    fun aPopupClosedByItsOwnButtonCallsBackOnceAndIsForgotten() {
        showPopup()
        val webView = shownPopup()!!.webView()
        // Page start and finish are reported by hand before the popup's close button is clicked.
        shadowOf(webView).webViewClient.onPageStarted(webView, page("/event"), null)
        shadowOf(webView).webViewClient.onPageFinished(webView, page("/event"))
        idle()
        // The popup's own close button, found in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_button).performClick()
        idle()
        assertNull(shownPopup())
        // A later closeWebView finds no popup, so closes still holds a single entry.
        Gamebase.WebView.closeWebView(activity)
        idle()
        assertEquals(listOf<GamebaseException?>(null), closes)
    }

    /**
     * Fixed chooser answers for a single pick limited to images, with a GET_CONTENT intent for any
     * type.
     */
    private class FileParams : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
    }

    @Test
    fun activityResultsTheHostHandsOnReachThePermissionRequestAndThePopupsFileUpload() {
        var asked: List<String>? = null
        // asked stays null until the result is routed back.
        PermissionsUtil.requestPermissions(activity, listOf(Manifest.permission.CAMERA)) { permissions, _ -> asked = permissions.toList() }
        // The result is handed in only through Gamebase.onActivityResult, with the request code of
        // the started permission request.
        Gamebase.onActivityResult(shadowOf(activity).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, null)
        assertEquals(listOf(Manifest.permission.CAMERA), asked)

        showPopup()
        val webView = shownPopup()!!.webView()
        var files: List<Uri>? = null
        // Opening the file chooser starts a picker for result.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { files = it?.toList() }, FileParams())
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(picker)
        val picked = Uri.parse("content://media/picked/7")
        // The data uri of the result reaches the chooser's ValueCallback as a list with one item.
        Gamebase.onActivityResult(picker.requestCode, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(picked), files)
    }
}
