/*
 * Stand-in for Naver ID login (outside sign-in service): refreshing the token (g) succeeds while a
 * session is open.
 */
package com.navercorp.nid.oauth

import v3.AuthManager

class NidOAuthLogin {
    fun g(): Boolean = AuthManager.getAccessToken() != null
}
