package com.pridalio.android.gamebase.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.google.android.gms.games.Player
import com.pridalio.android.gamebase.BanPopup
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.awaitDone
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.data.TemporaryWithdrawalInfo
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.auth.transfer.data.RenewalTargetType
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.gameserver.AuthApis
import standin.gameserver.ServerState
import standin.google.GoogleDevice
import java.net.URL

/** One test a sign-in job, through the public API. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest : AuthTestSupport() {
    @Test
    fun guestLoginGivesTheServersUserAndTokenAndKeepsThem() {
        // loginAsGuest asserts the login answered without error and returns its token, so each
        // check below starts from a logged-in session.
        val token = loginAsGuest()

        assertEquals("guest", user(token).mappings.keys.single())
        assertEquals(token.userId, server.state.tokens[token.accessToken])
        assertEquals(token.userId, Gamebase.getUserID())
        assertEquals(token.accessToken, Gamebase.getAccessToken())
        assertEquals("guest", Gamebase.getLastLoggedInProvider())
        // The kept token is polled for with waitFor instead of being read once, so the test does
        // not rely on it being saved before the login callback runs.
        waitFor { PreferencesUtil.getString("auth_gamebase_token", null)?.contains(token.accessToken!!) == true }
    }

    @Test
    fun googleLegacySignInLogsInWithTheServerAuthCodeOfThePickedAccount() {
        // The Play services version has to be installed before restart(), because Google sign-in
        // picks its flow at initialize; this version gives the legacy account picker this test
        // answers.
        installPlayServices(220_000_000)
        restart()
        // The picker is answered with RESULT_OK and a copy of its own request intent plus the
        // account name, so the extras the adapter put in the request come back with the picked
        // account.
        val token = loginWith("google") { picker ->
            Gamebase.onActivityResult(picker.requestCode, Activity.RESULT_OK,
                Intent(picker.intent).putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com"))
        }

        // sentIdPInfo is the idPInfo JSON of the last idPLogin request the server received, that
        // is, exactly what the SDK sent for this login.
        val code = sentIdPInfo().getString("authorization_code")
        assertTrue(code.startsWith("4/"))
        // The server kept the same code as the user's google mapping, so the value sent and the
        // value mapped are one.
        assertEquals(code, user(token).mappings["google"])
        // 1001 is the id of the only device account that AuthTestSupport adds, so the kept profile
        // belongs to that account.
        assertEquals("1001", Gamebase.getAuthProviderProfile("google")!!.getUserId())
    }

    @Test
    fun googleCredentialManagerLogsInWithTheIdTokenOfTheDeviceAccount() {
        // With this higher version the credential manager flow is chosen at restart, and it starts
        // no screen for result, so loginWith is called without a screen callback.
        installPlayServices(240_000_000)
        restart()
        val token = loginWith("google")

        val idPInfo = sentIdPInfo()
        // In this flow the SDK sends the device account's ID token as access_token with the oidc
        // protocol, and the same value must also come back from the server's mapping and from
        // getAuthProviderAccessToken.
        assertEquals("oidc", idPInfo.getString("authorization_protocol"))
        assertEquals(idPInfo.getString("access_token"), user(token).mappings["google"])
        assertEquals(idPInfo.getString("access_token"), Gamebase.getAuthProviderAccessToken("google"))
        assertEquals("1001", Gamebase.getAuthProviderUserID("google"))
    }

    @Test
    fun playGamesLoginSendsAServerAuthCodeAndKeepsThePlayersProfile() {
        // The Play Games player must be set before the login, because the adapter reads it during
        // the login; its icon URI is null, and the kept profile reports it as absent.
        GoogleDevice.player = Player("g-7", "Ann", "Rookie", null, null)
        val token = loginWith("gpgs_v2")

        val code = sentIdPInfo().getString("authorization_code")
        assertTrue(code.startsWith("4/"))
        assertEquals(code, user(token).mappings["gpgs_v2"])
        assertEquals("g-7", Gamebase.getAuthProviderUserID("gpgs_v2"))
        assertNull(Gamebase.getAuthProviderProfile("gpgs_v2")!!.get("iconImageUri"))
    }

    @Test
    fun appleIdLoginSendsTheSessionTheMemberLoginPageGives() {
        // The appleid login starts its web login screen for result; the callback builds that
        // screen from the started intent's class name, as the system would.
        val token = loginWith("appleid") { started ->
            @Suppress("UNCHECKED_CAST")
            val screenClass = Class.forName(started.intent.component!!.className) as Class<Activity>
            val screen = Robolectric.buildActivity(screenClass, started.intent).setup().get()
            val webView = webViewOf(screen)
            val pageUrl = shadowOf(webView).lastLoadedUrl
            // The page URL doubles as the assertion message, so a failure shows which page loaded.
            assertTrue(pageUrl, pageUrl.contains("socialNetworkingServiceSubCode=sign_in_with_apple_js"))
            // the WebView loads nothing here: the user's tap on the page's link is played from the page itself
            val link = Regex("href=\"([^\"]+)\"").find(URL(pageUrl).readText())!!.groupValues[1]
            @Suppress("DEPRECATION")
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link)
            // The screen's result code and intent are passed back through
            // Gamebase.onActivityResult with the original request code, which is how the SDK
            // finishes the appleid login.
            Gamebase.onActivityResult(started.requestCode, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }

        // The session the page gave is both what the server mapped and what the SDK keeps as the
        // provider's access token.
        val idPInfo = sentIdPInfo()
        assertEquals("sign_in_with_apple_js", idPInfo.getString("sub_code"))
        assertEquals(idPInfo.getString("member_one_time_session"), user(token).mappings["appleid"])
        assertEquals(idPInfo.getString("member_one_time_session"), Gamebase.getAuthProviderAccessToken("appleid"))
    }

    @Test
    fun theNextStartLogsInForTheLastProviderWithTheKeptToken() {
        val first = loginAsGuest()
        // The test waits until the token is saved before restart(); otherwise the restarted SDK
        // could find nothing to log in with.
        waitFor { PreferencesUtil.contains("auth_gamebase_token") }
        restart()
        // Right after restart no user is logged in, so the user id below can only come from the
        // token login.
        assertTrue(Gamebase.getUserID().isNullOrEmpty())

        val (token, error) = await<AuthToken> { Gamebase.loginForLastLoggedInProvider(activity, it) }

        assertNull(error)
        assertEquals(first.userId, token!!.userId)
        // The last auth request the server received is tokenLogin, which shows the kept token was
        // used rather than a fresh provider login.
        assertEquals("tokenLogin", server.received.last { it.productId == "auth" }.apiId)
        assertEquals(first.userId, Gamebase.getUserID())
    }

    @Test
    fun logoutEndsTheSessionHereAndOnTheServer() {
        val token = loginAsGuest()

        // awaitDone yields only the error, so null means the logout succeeded.
        assertNull(awaitDone { Gamebase.logout(activity, it) })

        // Logout must reach the server: the access token is gone from its token table, not only
        // from the SDK.
        assertFalse(server.state.tokens.containsKey(token.accessToken))
        assertTrue(Gamebase.getUserID().isNullOrEmpty())
    }

    @Test
    fun withdrawDeletesTheUser() {
        val token = loginAsGuest()

        // Withdraw removes the user record from the server, and afterwards the SDK has no user id.
        assertNull(awaitDone { Gamebase.withdraw(activity, it) })

        assertFalse(server.state.users.containsKey(token.userId))
        assertTrue(Gamebase.getUserID().isNullOrEmpty())
    }

    @Test
    fun aTemporaryWithdrawalIsRequestedAndCancelled() {
        val token = loginAsGuest()

        val (info, error) = await<TemporaryWithdrawalInfo> { Gamebase.TemporaryWithdrawal.requestWithdrawal(activity, it) }
        assertNull(error)
        // The grace period the SDK returns equals the date the server stored on the user.
        assertEquals(user(token).gracePeriodDate, info!!.gracePeriodDate)

        assertNull(awaitDone { Gamebase.TemporaryWithdrawal.cancelWithdrawal(activity, it) })
        // Cancelling clears the stored grace period on the server.
        assertNull(user(token).gracePeriodDate)
    }

    @Test
    fun addMappingAddsTheProviderAccountToTheUser() {
        val guest = loginAsGuest()

        // facebook() builds a credential map with provider_name and access_token; the game passes
        // it in because facebook has no adapter module.
        val (token, error) = await<AuthToken> { Gamebase.addMapping(activity, facebook("fb-1"), it) }

        assertNull(error)
        // The returned token and Gamebase.getAuthMappingList both list guest and facebook, in any
        // order, since both are compared as sets.
        assertEquals(setOf("guest", "facebook"), token!!.authMappingInfoKeyList.toSet())
        assertEquals("fb-1", user(guest).mappings["facebook"])
        assertEquals(setOf("guest", "facebook"), Gamebase.getAuthMappingList().toSet())
    }

    @Test
    fun theTicketOfAMappingConflictMovesTheAccountByForce() {
        // A second user already owns fb-2 before the guest logs in, so mapping fb-2 must conflict.
        server.state.users["other"] = ServerState.User("other").apply { mappings["facebook"] = "fb-2" }
        val guest = loginAsGuest()

        val (_, conflict) = await<AuthToken> { Gamebase.addMapping(activity, facebook("fb-2"), it) }
        assertEquals(AuthApis.ALREADY_MAPPED_TO_OTHER_MEMBER, conflict!!.code)
        // The conflict error carries the forcing ticket as JSON in its extras under
        // ForcingMappingTicket.EXTRA_KEY, and it is parsed back into a ticket here.
        val ticket = ValueObject.fromJson(conflict.getExtraString(ForcingMappingTicket.EXTRA_KEY), ForcingMappingTicket::class.java)!!

        val (token, error) = await<AuthToken> { Gamebase.addMappingForcibly(activity, ticket, it) }

        assertNull(error)
        assertTrue("facebook" in token!!.authMappingInfoKeyList)
        assertEquals("fb-2", user(guest).mappings["facebook"])
        // Forcing moves the mapping: the other user loses facebook and the guest gains it.
        assertFalse(server.state.users.getValue("other").mappings.containsKey("facebook"))
    }

    @Test
    fun removeMappingTakesTheProviderAccountOffTheUser() {
        val guest = loginAsGuest()
        // The mapping is added first and checked to succeed, so the removal below has something to
        // remove.
        assertNull(await<AuthToken> { Gamebase.addMapping(activity, facebook("fb-3"), it) }.second)

        assertNull(awaitDone { Gamebase.removeMapping(activity, "facebook", it) })

        assertFalse(user(guest).mappings.containsKey("facebook"))
        assertEquals(listOf("guest"), Gamebase.getAuthMappingList())
    }

    @Test
    fun aTransferAccountIsIssuedQueriedRenewedAndLogsInOnAnotherDevice() {
        val owner = loginAsGuest()
        val (issued, issueError) = await<TransferAccountInfo> { Gamebase.issueTransferAccount(it) }
        assertNull(issueError)
        // The server's record of the issued account is the reference for the checks that follow.
        val account = user(owner).transferAccount!!
        assertEquals(account.accountId, issued!!.accountId)
        assertEquals(account.accountPassword, issued.accountPassword)

        val (queried, _) = await<TransferAccountInfo> { Gamebase.queryTransferAccount(it) }
        assertEquals(account.accountId, queried!!.accountId)
        // A query returns the account id but no password.
        assertNull(queried.accountPassword)

        val auto = TransferAccountRenewConfiguration.newAutoRenewConfiguration(RenewalTargetType.PASSWORD)
        val (renewed, _) = await<TransferAccountInfo> { Gamebase.renewTransferAccount(auto, it) }
        // Auto renewal of the PASSWORD target gives a new password, different from the issued one,
        // and the server stores it.
        assertNotEquals(issued.accountPassword, renewed!!.accountPassword)
        assertEquals(account.accountPassword, renewed.accountPassword)

        // this device becomes another guest; the owner's account is reached only by transfer
        user(owner).mappings.clear()
        // Logging out and logging in as guest again now makes a new user, because the owner's
        // guest mapping was cleared.
        assertNull(awaitDone { Gamebase.logout(activity, it) })
        assertNotEquals(owner.userId, loginAsGuest().userId)

        // The transfer login uses the renewed id and password, not the issued ones.
        val (token, error) = await<AuthToken> {
            Gamebase.transferAccountWithIdPLogin(renewed.accountId!!, renewed.accountPassword!!, it)
        }

        assertNull(error)
        assertEquals(owner.userId, token!!.userId)
        assertEquals(owner.userId, Gamebase.getUserID())
        // After a transfer the server drops the transfer account from the owner, so the same
        // credentials cannot be used again.
        assertNull(user(owner).transferAccount)
    }

    @Test
    fun theSessionAndTheProvidersDataAreRead() {
        val token = loginAsGuest()

        assertEquals(token.userId, Gamebase.getUserID())
        assertEquals(token.accessToken, Gamebase.getAccessToken())
        // For guest, both the provider access token and the provider user id are the guest UUID
        // kept by AuthProviderManager.
        assertEquals(AuthProviderManager.getGuestUuid(), Gamebase.getAuthProviderAccessToken("guest"))
        assertEquals(AuthProviderManager.getGuestUuid(), Gamebase.getAuthProviderUserID("guest"))
        // The profile is asked for as "Guest" and still found, so the lookup is expected not to
        // depend on letter case.
        assertNotNull(Gamebase.getAuthProviderProfile("Guest"))
    }

    @Test
    fun aBannedUsersLoginShowsTheBanPopupBeforeItFails() {
        val token = loginAsGuest()
        assertNull(awaitDone { Gamebase.logout(activity, it) })
        // The ban is set after logout, so only the next login meets it.
        server.state.bannedUsers[token.userId!!] = "cheating"

        // A plain callback is used instead of await, because the login must stay pending while the
        // ban popup is open.
        var result: Pair<AuthToken?, GamebaseException?>? = null
        Gamebase.login(activity, "guest") { data, e -> result = data to e }
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val popup = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BanPopup.BanPopupActivity::class.java.name, popup.intent.component?.className)
        // The login has not answered yet; its failure waits for the popup to close.
        assertNull(result)

        // Closing the popup is played by returning its result through Gamebase with the popup's
        // request code, which releases the failure.
        Gamebase.onActivityResult(popup.requestCode, Activity.RESULT_OK, null)

        // The failure carries the server's BANNED code, the SDK keeps the ban message, and no user
        // stays logged in.
        assertEquals(AuthApis.BANNED, result!!.second!!.code)
        assertEquals("cheating", Gamebase.getBanInfo()!!.message)
        assertTrue(Gamebase.getUserID().isNullOrEmpty())
    }

    @Test
    fun loginWithAProviderTheLaunchingInfoLacksFailsWithIdPInfoMissing() {
        // unknownidp is not among the providers in the launching info.
        val (token, error) = await<AuthToken> { Gamebase.login(activity, "unknownidp", it) }

        assertNull(token)
        assertEquals(3202, error!!.code)
        // The login fails before any auth request reaches the server.
        assertTrue(server.received.none { it.productId == "auth" })
    }
}
