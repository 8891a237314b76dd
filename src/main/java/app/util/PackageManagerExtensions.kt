/*
 * Wraps PackageManager and Resources lookups so callers use one call on every API level. From
 * TIRAMISU on, the int flags are converted to the Long-based flags objects. Below TIRAMISU, the
 * deprecated int overloads are used.
 */
package app.util

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.os.Build

/**
 * Delegates straight to Resources.getColor with the given theme, with no version branch.
 */
internal fun Resources.getColorCompat(
    id: Int,
    theme: Resources.Theme?,
) = getColor(id, theme)

internal fun PackageManager.getApplicationInfoCompat(
    packageName: String,
    flags: Int = 0,
) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getApplicationInfo(
        packageName,
        PackageManager.ApplicationInfoFlags.of(flags.toLong()),
    )
} else {
    @Suppress("DEPRECATION")
    getApplicationInfo(packageName, flags)
}

internal fun PackageManager.getProviderInfoCompat(
    componentName: ComponentName,
    flags: Int,
) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getProviderInfo(
        componentName,
        PackageManager.ComponentInfoFlags.of(flags.toLong()),
    )
} else {
    @Suppress("DEPRECATION")
    getProviderInfo(componentName, flags)
}

internal fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: Int,
) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getPackageInfo(
        packageName,
        PackageManager.PackageInfoFlags.of(flags.toLong()),
    )
} else {
    @Suppress("DEPRECATION")
    getPackageInfo(packageName, flags)
}
