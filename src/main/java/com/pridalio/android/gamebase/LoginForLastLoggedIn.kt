/*
 * Rebuilds a credential map from saved state and hands it to GamebaseAuth's last-logged-in login.
 * It suspends while asking the auth strategy for provider info, takes the access token from the
 * auth instance or falls back to the stored credentials, and fails early with 3103 or 3102 through
 * the wrapped callback. The provider is checked first, so if both values are empty the caller gets
 * 3103.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.Credentials
import com.pridalio.android.gamebase.util.ValidationUtil
import org.json.JSONException

/**
 * Performs login using last logged-in provider and access token.
 *
 * Parameters: callback: 로그인 결과 콜백, additionalInfo: 추가 정보 맵, activity: 대상 액티비티.
 */
internal suspend fun loginForLastLoggedIn(callback: GamebaseDataCallback<AuthToken>, additionalInfo: Map<String, Any?>?, activity: Activity) {
    val providerInfoResult = GamebaseAuth.authStrategy.waitAndGetLastLoggedInInfo(10)
    // A failed request and a success without a name both leave providerName null, which the 3103
    // check below catches.
    val providerName = if (providerInfoResult.isSuccess) providerInfoResult.getOrNull()?.lastLoggedInProvider else null
    val accessTokenFromAuth = GamebaseAuth.accessToken
    val accessToken = if (!ValidationUtil.isEmpty(accessTokenFromAuth)) accessTokenFromAuth else GamebaseAuth.gamebaseToken.accessToken
    Logger.i("GamebaseAuth", "providerName: $providerName")
    GamebaseAuth.logData("accessToken", accessToken)
    if (ValidationUtil.isEmpty(providerName)) {
        val exception = GamebaseError.newError("com.pridalio.android.gamebase.GamebaseAuth", 3103)
        GamebaseAuth.wrapDataCallback(callback).onCallback(null, exception)
        return
    }
    if (ValidationUtil.isEmpty(accessToken)) {
        val exception = GamebaseError.newError("com.pridalio.android.gamebase.GamebaseAuth", 3102)
        GamebaseAuth.wrapDataCallback(callback).onCallback(null, exception)
        return
    }
    val credentialsMap = HashMap<String, Any?>()
    credentialsMap.put("provider_name", providerName)
    credentialsMap.put("gamebase_access_token", accessToken)
    val subCode = PreferencesUtil.getString("gamebase_sub_code", null as String?)
    // A JSONException is logged and replaced with an empty map so that login continues; a null
    // result simply leaves out the "extra_params" entry.
    val extraParams: Map<String, Any>? = try {
        PreferencesUtil.getMap("authExtraParams")
    } catch (e: JSONException) {
        Logger.d("GamebaseAuth", e.toString())
        HashMap<String, Any>()
    }
    if (subCode != null) {
        credentialsMap.put("sub_code", subCode)
    }
    if (extraParams != null) {
        credentialsMap.put("extra_params", extraParams)
    }
    // putAll runs last, so a caller key such as "sub_code" replaces the saved value.
    if (additionalInfo != null) {
        credentialsMap.putAll(additionalInfo)
    }
    GamebaseAuth.loginForLastLoggedIn(activity, Credentials(credentialsMap), true, callback)
}
