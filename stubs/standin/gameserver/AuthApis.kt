/*
 * The stand-in game server's sign-in APIs ("auth" product) and the Play Games recall APIs
 * ("gateway"), answered from ServerState. A provider login finds the user its provider account
 * (idPCode + the account's key: the credential's access token, authorization code or one-time
 * session) is mapped to, or makes a new one; each login issues a new Gamebase access token, which
 * token login, logout and the other session calls check. A banned user's login is refused with
 * code 7 and the ban info; mapping an account that belongs to another user is refused with code
 * 3302 and a forcing mapping ticket, whose key lets the account be moved. The presence heartbeat
 * checks the token the same way and refuses a banned user with code 7. The member web login page
 * (launching.app.gamebaseUrl, used by Apple ID) signs in by going to the page's svcUrl with a new
 * one-time session.
 */
package standin.gameserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object AuthApis {
    const val BANNED = 7
    const val ALREADY_MAPPED_TO_OTHER_MEMBER = 3302
    const val INVALID_TOKEN = 401
    const val INVALID_ACCOUNT = 403
    const val NOT_FOUND = 404
    private const val DAY = 24 * 60 * 60 * 1000L

    private fun fail(code: Int, message: String, body: JSONObject = JSONObject()) =
        StandInGameServer.Reply.fail(code, message, body)

    private fun random(length: Int) = UUID.randomUUID().toString().replace("-", "").take(length)

    /** The provider account's key in a login's idPInfo: the first of these that is text (null ones are sent too). */
    private fun authKey(idP: JSONObject): String =
        listOf("access_token", "authorization_code", "member_one_time_session")
            .firstNotNullOfOrNull { (idP.opt(it) as? String)?.ifEmpty { null } } ?: ""

    private fun ServerState.owner(idPCode: String, key: String) =
        users.values.firstOrNull { it.mappings[idPCode] == key }

    private fun ServerState.issueToken(user: ServerState.User) = random(32).also { tokens[it] = user.userId }

    private fun ServerState.userOfToken(token: String?) = token?.let { tokens[it] }?.let { users[it] }

    /** The caller's user: the header's token must be valid and belong to the userId parameter. */
    private fun ServerState.sessionUser(call: StandInGameServer.ApiCall) =
        userOfToken(call.accessToken)?.takeIf { it.userId == call.string("userId") }

    private fun authToken(user: ServerState.User, token: String?): JSONObject = JSONObject()
        .put("userId", user.userId)
        .put("token", JSONObject().put("accessToken", token))
        .put("authMappingList", JSONArray(user.mappings.map { JSONObject().put("idPCode", it.key).put("authKey", it.value) }))

    private fun ServerState.login(user: ServerState.User, idPCode: String?): StandInGameServer.Reply {
        bannedUsers[user.userId]?.let { message ->
            val now = System.currentTimeMillis()
            val banInfo = JSONObject().put("userId", user.userId).put("banType", "TEMPORARY").put("message", message)
                .put("beginDate", now).put("endDate", now + DAY)
            return fail(BANNED, "banned user", JSONObject().put("banInfo", banInfo))
        }
        user.lastIdPCode = idPCode
        return StandInGameServer.Reply.ok(authToken(user, issueToken(user)))
    }

    private fun transferInfo(account: ServerState.TransferAccount, withPassword: Boolean) = JSONObject()
        .put("accountId", account.accountId)
        .put("accountPassword", if (withPassword) account.accountPassword else null)
        .put("expirationDate", account.expirationDate)

    fun register(server: StandInGameServer) {
        val state = server.state
        fun session(apiId: String, answer: (StandInGameServer.ApiCall, ServerState.User) -> StandInGameServer.Reply) =
            server.on("auth", apiId) { call ->
                state.sessionUser(call)?.let { answer(call, it) } ?: fail(INVALID_TOKEN, "invalid access token")
            }

        server.on("auth", "idPLogin") { call ->
            val idP = call.value("idPInfo") as JSONObject
            val idPCode = idP.optString("provider_name")
            val key = authKey(idP)
            val user = state.owner(idPCode, key)
                ?: ServerState.User(random(16)).also { it.mappings[idPCode] = key; state.users[it.userId] = it }
            state.login(user, idPCode)
        }
        server.page("/member/login") { request ->
            val signedIn = "${request.requestUrl?.queryParameter("svcUrl")}?authSession=${random(24)}"
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><a href=\"$signedIn\">Sign in</a></body></html>")
        }
        server.on("auth", "tokenLogin") { call ->
            state.userOfToken(call.string("gamebaseAccessToken"))?.let { state.login(it, call.string("idPCode")) }
                ?: fail(INVALID_TOKEN, "invalid Gamebase access token")
        }
        session("logout") { call, _ ->
            state.tokens.remove(call.accessToken)
            StandInGameServer.Reply.ok()
        }
        session("withdraw") { _, user ->
            state.users.remove(user.userId)
            state.tokens.values.removeAll { it == user.userId }
            StandInGameServer.Reply.ok()
        }
        session("requestTemporaryWithdrawal") { _, user ->
            val gracePeriodDate = System.currentTimeMillis() + 7 * DAY
            user.gracePeriodDate = gracePeriodDate
            StandInGameServer.Reply.ok(JSONObject().put("gracePeriodDate", gracePeriodDate))
        }
        session("cancelTemporaryWithdrawal") { _, user ->
            if (user.gracePeriodDate == null) return@session fail(NOT_FOUND, "no temporary withdrawal")
            user.gracePeriodDate = null
            StandInGameServer.Reply.ok()
        }
        session("addMapping") { call, user ->
            val idP = call.value("idPInfo") as JSONObject
            val idPCode = idP.optString("provider_name")
            val key = authKey(idP)
            val owner = state.owner(idPCode, key)
            if (owner != null && owner !== user) {
                val forcingMappingKey = random(24)
                state.forcingMappings[forcingMappingKey] = ServerState.ForcingMapping(idPCode, key, owner.userId)
                val ticket = JSONObject().put("forcingMappingKey", forcingMappingKey).put("idPCode", idPCode)
                    .put("accessToken", state.issueToken(owner)).put("subCode", idP.opt("sub_code"))
                    .put("extraParams", idP.opt("extra_params"))
                return@session fail(ALREADY_MAPPED_TO_OTHER_MEMBER, "already mapped to another user",
                    JSONObject().put("forcingMappingTicket", ticket))
            }
            user.mappings[idPCode] = key
            StandInGameServer.Reply.ok(authToken(user, call.accessToken))
        }
        session("addMappingForcibly") { call, user ->
            val mapping = state.forcingMappings.remove(call.string("forcingMappingKey"))
                ?: return@session fail(NOT_FOUND, "unknown forcing mapping key")
            state.users[mapping.fromUserId]?.mappings?.remove(mapping.idPCode)
            user.mappings[mapping.idPCode] = mapping.authKey
            StandInGameServer.Reply.ok(authToken(user, call.accessToken))
        }
        session("removeMapping") { call, user ->
            user.mappings.remove(call.string("idPCode")) ?: return@session fail(NOT_FOUND, "no such mapping")
            StandInGameServer.Reply.ok(authToken(user, call.accessToken))
        }
        session("issueTransferAccount") { _, user ->
            val account = ServerState.TransferAccount(random(8).uppercase(), random(8), System.currentTimeMillis() + 365 * DAY)
            user.transferAccount = account
            StandInGameServer.Reply.ok(transferInfo(account, true))
        }
        session("queryTransferAccount") { _, user ->
            user.transferAccount?.let { StandInGameServer.Reply.ok(transferInfo(it, false)) }
                ?: fail(NOT_FOUND, "no transfer account")
        }
        session("renewTransferAccount") { call, user ->
            val account = user.transferAccount ?: return@session fail(NOT_FOUND, "no transfer account")
            val auto = call.string("renewalModeType") == "AUTO"
            val withId = call.string("renewalTargetType") == "ID_PASSWORD"
            account.accountPassword = if (auto) random(8) else call.string("accountPassword") ?: account.accountPassword
            if (withId) account.accountId = if (auto) random(8).uppercase() else call.string("accountId") ?: account.accountId
            StandInGameServer.Reply.ok(transferInfo(account, true))
        }
        server.on("auth", "transferAccountWithIdPLogin") { call ->
            val user = state.users.values.firstOrNull {
                it.transferAccount?.let { account ->
                    account.accountId == call.string("accountId") && account.accountPassword == call.string("accountPassword")
                } == true
            } ?: return@on fail(INVALID_ACCOUNT, "wrong transfer account id or password")
            val idP = call.value("idPInfo") as JSONObject
            val idPCode = idP.optString("provider_name")
            state.users.values.forEach { it.mappings.remove(idPCode) }
            user.mappings[idPCode] = authKey(idP)
            user.transferAccount = null
            state.login(user, idPCode)
        }

        // The presence heartbeat of a logged-in user: refused with code 7 once a test bans the user.
        server.on("presence", "heartbeat") { call ->
            val user = state.sessionUser(call) ?: return@on fail(INVALID_TOKEN, "invalid access token")
            if (user.userId in state.bannedUsers) fail(BANNED, "banned user") else StandInGameServer.Reply.ok()
        }
        server.on("gateway", "bindRecallToken") { call ->
            state.recallTokens[call.string("sessionId") ?: ""] = call.string("accessToken") ?: ""
            StandInGameServer.Reply.ok()
        }
        server.on("gateway", "getRecallToken") { call ->
            val token = state.recallTokens[call.string("sessionId")]
            val user = state.userOfToken(token) ?: return@on StandInGameServer.Reply.ok()
            StandInGameServer.Reply.ok(JSONObject().put("token",
                JSONObject().put("accessToken", token).put("sourceIdPCode", user.lastIdPCode)))
        }
        server.on("gateway", "deleteRecallSession") { call ->
            val userId = call.string("persona")?.substringAfterLast('|')
            state.recallTokens.values.removeAll { state.tokens[it] == userId }
            StandInGameServer.Reply.ok()
        }
    }
}
