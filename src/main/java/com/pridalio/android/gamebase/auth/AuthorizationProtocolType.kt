/*
 * The protocol of the token a Credentials carries; its name is what the server receives.
 */
package com.pridalio.android.gamebase.auth

enum class AuthorizationProtocolType {
    oidc
}
