/*
 * Registered as a Robolectric shadow of ApplicationPackageManager, it adds one overload for API 33
 * and above and inherits the rest from ShadowApplicationPackageManager.
 */
package com.pridalio.android.gamebase.webview

import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/** Robolectric answers only the int-flags getProviderInfo, which this passes the Long-based flags of API 33 to. */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ProviderInfoShadow : ShadowApplicationPackageManager() {
    /**
     * flags.value is a Long, and toInt() keeps only its low 32 bits, so any flag above bit 31 is
     * dropped.
     */
    @Implementation(minSdk = Build.VERSION_CODES.TIRAMISU)
    protected fun getProviderInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ProviderInfo =
        getProviderInfo(component, flags.value.toInt())
}
