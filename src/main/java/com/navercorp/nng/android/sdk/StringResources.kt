/*
 * String resources that the networking code names without a screen at hand.
 */
package com.navercorp.nng.android.sdk

object StringResources {
    val apiErrorDefaultMessage: Int = R.string.nng_api_error_default
}
