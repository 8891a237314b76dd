/*
 * Holds the settings needed to start in-app purchasing and turns them into a JSON object for
 * initialization. Zone type defaults to the lowercased name of the REAL service zone, sandbox
 * launching defaults to off, and server URL defaults to null.
 */
package com.pridalio.android.gamebase.base.purchase

import app.core.ServiceZone
import android.app.Activity
import com.pridalio.android.gamebase.base.ValueObject
import org.json.JSONObject
import java.util.Locale

data class GamebaseToastIapConfiguration(
    val activity: Activity,
    val appKey: String,
    val storeIdMap: Map<String, String>,
    val storeCode: String,
    val zoneType: String = ServiceZone.REAL.zoneName.lowercase(Locale.ROOT),
    val isLaunchingSandbox: Boolean = false,
    val serverUrl: String? = null
) : ValueObject() {

    /**
     * Keys match the property names, and the activity is left out of the result.
     */
    fun toPurchaseInitSettings(): JSONObject {
        return JSONObject().apply {
            put("appKey", appKey)
            put("storeIdMap", JSONObject(storeIdMap))
            put("storeCode", storeCode)
            put("zoneType", zoneType)
            put("isLaunchingSandbox", isLaunchingSandbox)
            // A missing server URL is sent as the text "null"
            put("serverUrl", serverUrl.toString())
        }
    }
}
