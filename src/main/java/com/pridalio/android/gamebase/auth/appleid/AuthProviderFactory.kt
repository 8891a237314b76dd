/*
 * Exposes a static, keep-annotated factory whose create method returns a new AppleIdAuthAdapter as
 * the AuthProvider.
 */
package com.pridalio.android.gamebase.auth.appleid

import app.auth.apple.AppleIdAuthAdapter

import androidx.annotation.Keep

import com.pridalio.android.gamebase.base.auth.AuthProvider

import kotlin.jvm.JvmStatic

@Keep
object AuthProviderFactory {

    @Keep
    @JvmStatic
    fun create(): AuthProvider {
        return AppleIdAuthAdapter()
    }

}
