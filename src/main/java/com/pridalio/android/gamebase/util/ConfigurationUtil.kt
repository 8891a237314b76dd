/*
 * Reads the SDK settings an app declares in its manifest: the Gamebase server name, which salts
 * the encrypted preferences' key (meta-data "gamebase_server"; absent in most apps).
 */
package com.pridalio.android.gamebase.util

import android.content.Context
import com.pridalio.android.gamebase.base.util.getManifestString

object ConfigurationUtil {
    @JvmStatic
    fun getGamebaseServer(context: Context): String? =
        getManifestString(context, "gamebase_server", null, false).first
}
