/*
 * create builds a new AuthGpgsV2 per call; @Keep protects both from code shrinking.
 */
package com.pridalio.android.gamebase.auth.gpgs_v2

import androidx.annotation.Keep
import com.pridalio.android.gamebase.base.auth.AuthProvider

@Keep
object AuthProviderFactory {

    @JvmStatic
    @Keep
    fun create(): AuthProvider = AuthGpgsV2()
}
