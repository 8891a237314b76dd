/*
 * Stand-in for Naver ID login (outside sign-in service): the login states the SDK reads.
 */
package com.navercorp.nid.oauth

enum class NidOAuthLoginState {
    NEED_INIT, NEED_LOGIN, OK
}
