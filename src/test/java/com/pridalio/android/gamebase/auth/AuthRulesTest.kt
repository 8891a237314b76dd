/*
 * Checks the guard rules of the sign-in jobs. Logins that overlap are refused, and a mapping
 * conflict must not block what follows. A forcing ticket is used up after one use. A rejected kept
 * token is forgotten, and a manual transfer-account password is checked before anything is sent.
 * Each test sets up server.state, calls the public API, and asserts on error codes, on the SDK's
 * getters and on server.received.
 */
package com.pridalio.android.gamebase.auth

import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseTestHost.await
import com.pridalio.android.gamebase.GamebaseTestHost.waitFor
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.gameserver.AuthApis
import standin.gameserver.ServerState

/** The rules the sign-in jobs rest on: one flow at a time, failures that answer and clean up. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest : AuthTestSupport() {

    @Test
    fun furtherLoginsWhileOneRunsAreRefusedAndTheFirstGoesOn() {
        // each login first reads the launching status, so the one whose answer comes first runs;
        // a refusal must not free the flag for the third
        val errors = mutableListOf<GamebaseException?>()
        // All three logins start at once, without waiting for each other.
        repeat(3) { Gamebase.login(activity, "guest") { _, e -> errors.add(e) } }
        waitFor { errors.size == 3 }

        // Callbacks may come in any order; mapping a null error to 0 sorts the single success
        // first, ahead of the two 3010 refusals.
        assertEquals(listOf(null, 3010, 3010), errors.map { it?.code }.sortedBy { it ?: 0 })
    }

    @Test
    fun afterAMappingConflictAMappingOfTheLastProviderStillAnswers() {
        // The other user owns fb-9, so the facebook mapping below conflicts.
        server.state.users["other"] = ServerState.User("other").apply { mappings["facebook"] = "fb-9" }
        loginAsGuest()
        assertEquals(AuthApis.ALREADY_MAPPED_TO_OTHER_MEMBER,
            await<AuthToken> { Gamebase.addMapping(activity, facebook("fb-9"), it) }.second!!.code)

        // the conflict left the last-logged-in mode on; the mapping must run and answer, and
        // leave the next login free to run
        val (token, error) = await<AuthToken> { Gamebase.addMapping(activity, "guest", it) }
        // The guest mapping answers with only guest mapped, since the failed facebook mapping
        // added nothing.
        assertNull(error)
        assertEquals(listOf("guest"), token!!.authMappingInfoKeyList)
        // The next login answers with 3201 rather than the 3010 that overlapping logins get, so
        // the conflict left no running-login flag set.
        assertEquals(3201, await<AuthToken> { Gamebase.login(activity, "guest", it) }.second!!.code)
    }

    @Test
    fun aTicketServesOnceAndItsRefusalNamesTheForcedMapping() {
        server.state.users["other"] = ServerState.User("other").apply { mappings["facebook"] = "fb-8" }
        loginAsGuest()
        val conflict = await<AuthToken> { Gamebase.addMapping(activity, facebook("fb-8"), it) }.second!!
        val ticket = ValueObject.fromJson(conflict.getExtraString(ForcingMappingTicket.EXTRA_KEY), ForcingMappingTicket::class.java)!!
        // The first use of the ticket succeeds.
        assertNull(await<AuthToken> { Gamebase.addMappingForcibly(activity, ticket, it) }.second)

        val (_, error) = await<AuthToken> { Gamebase.addMappingForcibly(activity, ticket, it) }

        // The second use is refused with NOT_FOUND, and the error message names
        // addMappingForcibly.
        assertEquals(AuthApis.NOT_FOUND, error!!.code)
        assertTrue(error.message!!.contains("addMappingForcibly"))
    }

    @Test
    fun aRefusedTokenLoginForgetsTheKeptTokenAndProvider() {
        loginAsGuest()
        waitFor { PreferencesUtil.contains("auth_gamebase_token") }
        restart()
        // Clearing the server's tokens after restart makes the kept token unknown to the server.
        server.state.tokens.clear()

        val (_, error) = await<AuthToken> { Gamebase.loginForLastLoggedInProvider(activity, it) }

        assertEquals(AuthApis.INVALID_TOKEN, error!!.code)
        // After the refusal the SDK no longer reports a last logged-in provider.
        assertNull(Gamebase.getLastLoggedInProvider())
    }

    @Test
    fun aRenewedPasswordMayHoldOnlyTheAllowedCharacters() {
        val owner = loginAsGuest()
        assertNull(await<TransferAccountInfo> { Gamebase.issueTransferAccount(it) }.second)
        // The request count is taken here so the refused renewal can be shown to send nothing.
        val sent = server.received.size

        val (_, refused) = await<TransferAccountInfo> {
            Gamebase.renewTransferAccount(TransferAccountRenewConfiguration.newManualRenewConfiguration("pass word"), it)
        }
        // A password with a space is refused with code 3, and the message contains "~", a
        // character the accepted password below uses.
        assertEquals(3, refused!!.code)
        assertTrue(refused.message!!.contains("~"))
        // The check is local: no request reached the server.
        assertEquals(sent, server.received.size)

        val (renewed, error) = await<TransferAccountInfo> {
            Gamebase.renewTransferAccount(TransferAccountRenewConfiguration.newManualRenewConfiguration("pass~word!"), it)
        }
        assertNull(error)
        // The manual password is returned and stored unchanged.
        assertEquals("pass~word!", renewed!!.accountPassword)
        assertEquals("pass~word!", user(owner).transferAccount!!.accountPassword)
    }
}
