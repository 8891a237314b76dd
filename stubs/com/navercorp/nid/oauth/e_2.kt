/*
 * Stand-in for Naver ID login (outside sign-in service): the login result callback, b on success,
 * a on a failure and c on an error.
 */
package com.navercorp.nid.oauth

interface e_2 {
    fun a(failCode: Int, message: String)
    fun b()
    fun c(statusCode: Int, message: String)
}
