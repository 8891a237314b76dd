/*
 * The signed-in member as the lounge sees them (joinStatus "JOIN" once joined, and any support
 * restriction with its release date), the lounge they join, and the game user id they link.
 */
package com.navercorp.nng.android.sdk.api.entity.community

class SimpleUser(
    val nickname: String? = null,
    val joinStatus: String? = null,
    val isRestrictBySupport: Boolean? = null,
    val restrictStatus: RestrictStatus? = null,
) {
    class RestrictStatus(val releaseDateStr: String? = null)
}

class SimpleLounge(val loungeId: String? = null, val loungeName: String? = null)

class GameIdParam(val gameId: String)
