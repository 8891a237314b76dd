/*
 * Wraps an optional GPGRecallToken, null by default; toString returns toJsonString output.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin.data

import com.pridalio.android.gamebase.base.ValueObject

internal class GPGRecallTokenResponse (
    val token: GPGRecallToken? = null
): ValueObject(){
    override fun toString(): String = toJsonString()

}
