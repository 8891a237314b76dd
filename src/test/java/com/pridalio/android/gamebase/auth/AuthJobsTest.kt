package com.pridalio.android.gamebase.auth

import android.app.Activity
import android.os.Looper
import com.pridalio.android.gamebase.BanPopup
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseConfiguration
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.data.TemporaryWithdrawalInfo
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.auth.transfer.data.RenewalTargetType
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.gameserver.AuthApis
import standin.gameserver.ServerState
import standin.gameserver.StandInGameServer
import standin.google.GoogleDevice

/** One test a sign-in job, through the public API. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest : AuthTestSupport() {
    @Test
    fun guestLoginGivesTheServersUserAndTokenAndKeepsThem() {
        val token = loginAsGuest()

        assertEquals("guest", user(token).mappings.keys.single())
        assertEquals(token.userId, server.state.tokens[token.accessToken])
        assertEquals(token.userId, Gamebase.getUserID())
        assertEquals(token.accessToken, Gamebase.getAccessToken())
        assertEquals("guest", Gamebase.getLastLoggedInProvider())
        waitFor { PreferencesUtil.getString("auth_gamebase_token", null)?.contains(token.accessToken!!) == true }
    }

    @Test
    fun theNextStartLogsInForTheLastProviderWithTheKeptToken() {
        val first = loginAsGuest()
        waitFor { PreferencesUtil.contains("auth_gamebase_token") }
        restart()
        assertTrue(Gamebase.getUserID().isNullOrEmpty())

        val (token, error) = await<AuthToken> { Gamebase.loginForLastLoggedInProvider(activity, it) }

        assertNull(error)
        assertEquals(first.userId, token!!.userId)
        assertEquals("tokenLogin", server.received.last { it.productId == "auth" }.apiId)
        assertEquals(first.userId, Gamebase.getUserID())
    }

    @Test
    fun logoutEndsTheSessionHereAndOnTheServer() {
        val token = loginAsGuest()

        assertNull(awaitDone { Gamebase.logout(activity, it) })

        assertFalse(server.state.tokens.containsKey(token.accessToken))
        assertTrue(Gamebase.getUserID().isNullOrEmpty())
    }

    @Test
    fun withdrawDeletesTheUser() {
        val token = loginAsGuest()

        assertNull(awaitDone { Gamebase.withdraw(activity, it) })

        assertFalse(server.state.users.containsKey(token.userId))
        assertTrue(Gamebase.getUserID().isNullOrEmpty())
    }

    @Test
    fun aTemporaryWithdrawalIsRequestedAndCancelled() {
        val token = loginAsGuest()

        val (info, error) = await<TemporaryWithdrawalInfo> { Gamebase.TemporaryWithdrawal.requestWithdrawal(activity, it) }
        assertNull(error)
        assertEquals(user(token).gracePeriodDate, info!!.gracePeriodDate)

        assertNull(awaitDone { Gamebase.TemporaryWithdrawal.cancelWithdrawal(activity, it) })
        assertNull(user(token).gracePeriodDate)
    }

    @Test
    fun addMappingAddsTheProviderAccountToTheUser() {
        val guest = loginAsGuest()

        val (token, error) = await<AuthToken> { Gamebase.addMapping(activity, facebook("fb-1"), it) }

        assertNull(error)
        assertEquals(setOf("guest", "facebook"), token!!.authMappingInfoKeyList.toSet())
        assertEquals("fb-1", user(guest).mappings["facebook"])
        assertEquals(setOf("guest", "facebook"), Gamebase.getAuthMappingList().toSet())
    }

    @Test
    fun theTicketOfAMappingConflictMovesTheAccountByForce() {
        server.state.users["other"] = ServerState.User("other").apply { mappings["facebook"] = "fb-2" }
        val guest = loginAsGuest()

        val (_, conflict) = await<AuthToken> { Gamebase.addMapping(activity, facebook("fb-2"), it) }
        assertEquals(AuthApis.ALREADY_MAPPED_TO_OTHER_MEMBER, conflict!!.code)
        val ticket = ValueObject.fromJson(conflict.getExtraString(ForcingMappingTicket.EXTRA_KEY), ForcingMappingTicket::class.java)!!

        val (token, error) = await<AuthToken> { Gamebase.addMappingForcibly(activity, ticket, it) }

        assertNull(error)
        assertTrue("facebook" in token!!.authMappingInfoKeyList)
        assertEquals("fb-2", user(guest).mappings["facebook"])
        assertFalse(server.state.users.getValue("other").mappings.containsKey("facebook"))
    }

    @Test
    fun removeMappingTakesTheProviderAccountOffTheUser() {
        val guest = loginAsGuest()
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
        val account = user(owner).transferAccount!!
        assertEquals(account.accountId, issued!!.accountId)
        assertEquals(account.accountPassword, issued.accountPassword)

        val (queried, _) = await<TransferAccountInfo> { Gamebase.queryTransferAccount(it) }
        assertEquals(account.accountId, queried!!.accountId)
        assertNull(queried.accountPassword)

        val auto = TransferAccountRenewConfiguration.newAutoRenewConfiguration(RenewalTargetType.PASSWORD)
        val (renewed, _) = await<TransferAccountInfo> { Gamebase.renewTransferAccount(auto, it) }
        assertNotEquals(issued.accountPassword, renewed!!.accountPassword)
        assertEquals(account.accountPassword, renewed.accountPassword)

        // this device becomes another guest; the owner's account is reached only by transfer
        user(owner).mappings.clear()
        assertNull(awaitDone { Gamebase.logout(activity, it) })
        assertNotEquals(owner.userId, loginAsGuest().userId)

        val (token, error) = await<AuthToken> {
            Gamebase.transferAccountWithIdPLogin(renewed.accountId!!, renewed.accountPassword!!, it)
        }

        assertNull(error)
        assertEquals(owner.userId, token!!.userId)
        assertEquals(owner.userId, Gamebase.getUserID())
        assertNull(user(owner).transferAccount)
    }

    @Test
    fun theSessionAndTheProvidersDataAreRead() {
        val token = loginAsGuest()

        assertEquals(token.userId, Gamebase.getUserID())
        assertEquals(token.accessToken, Gamebase.getAccessToken())
        assertEquals(AuthProviderManager.getGuestUuid(), Gamebase.getAuthProviderAccessToken("guest"))
        assertEquals(AuthProviderManager.getGuestUuid(), Gamebase.getAuthProviderUserID("guest"))
        assertNotNull(Gamebase.getAuthProviderProfile("Guest"))
    }

    @Test
    fun aBannedUsersLoginShowsTheBanPopupBeforeItFails() {
        val token = loginAsGuest()
        assertNull(awaitDone { Gamebase.logout(activity, it) })
        server.state.bannedUsers[token.userId!!] = "cheating"

        var result: Pair<AuthToken?, GamebaseException?>? = null
        Gamebase.login(activity, "guest") { data, e -> result = data to e }
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val popup = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BanPopup.BanPopupActivity::class.java.name, popup.intent.component?.className)
        assertNull(result)

        Gamebase.onActivityResult(popup.requestCode, Activity.RESULT_OK, null)

        assertEquals(AuthApis.BANNED, result!!.second!!.code)
        assertEquals("cheating", Gamebase.getBanInfo()!!.message)
        assertTrue(Gamebase.getUserID().isNullOrEmpty())
    }

    @Test
    fun loginWithAProviderTheLaunchingInfoLacksFailsWithIdPInfoMissing() {
        val (token, error) = await<AuthToken> { Gamebase.login(activity, "unknownidp", it) }

        assertNull(token)
        assertEquals(3202, error!!.code)
        assertTrue(server.received.none { it.productId == "auth" })
    }
}
