/*
 * The Gamebase access token the server issues at login; token login sends it back.
 */
package com.pridalio.android.gamebase.auth.data

import com.pridalio.android.gamebase.base.ValueObject

class AuthGamebaseToken : ValueObject() {
    var accessToken: String? = null
}
