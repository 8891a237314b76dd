/*
 * What the token store remembers of the last login: the Gamebase token, the provider and the
 * third IdP code. GamebaseAuth keeps the current values in it as well.
 */
package com.pridalio.android.gamebase.lastloggedin

import com.pridalio.android.gamebase.auth.data.AuthGamebaseToken

class ProviderInfo(
    var gamebaseToken: AuthGamebaseToken = AuthGamebaseToken(),
    var lastLoggedInProvider: String? = null,
    var lastLoggedInThirdIdPCode: String? = null,
)
