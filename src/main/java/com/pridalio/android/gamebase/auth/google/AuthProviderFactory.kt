/*
 * Marked @Keep so shrinking tools keep the object and create intact; each call returns a new
 * GoogleAuthProvider.
 */
package com.pridalio.android.gamebase.auth.google

import androidx.annotation.Keep
import auth.google.GoogleAuthProvider
import com.pridalio.android.gamebase.base.auth.AuthProvider

@Keep()
object AuthProviderFactory {

    @Keep
    @JvmStatic
    fun create(): AuthProvider {
        return GoogleAuthProvider()
    }
}
