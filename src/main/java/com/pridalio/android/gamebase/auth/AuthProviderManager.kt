/*
 * Keeps the identity-provider adapters used for login and their configurations, keyed by the
 * provider name that appears in the launching IdP data. initialize builds an
 * AuthProviderConfiguration for each IdP entry, loads the matching adapter, and calls that
 * adapter's initialize. login, logout, withdraw and the profile getters then look up both maps by
 * name and forward to the adapter, turning its callbacks into Gamebase callbacks and error codes.
 * onLaunchingInfoUpdate later pushes new IdP and remote settings into the configurations that
 * already exist. The bulk logout and withdraw methods run the single-provider calls concurrently
 * and always report success.
 */
package com.pridalio.android.gamebase.auth

import android.app.Activity
import android.content.Intent

import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.GamebaseCallback
import com.pridalio.android.gamebase.GamebaseDataCallback
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.ExceptionUtil
import com.pridalio.android.gamebase.reportVersionMismatched
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.ReflectionException
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import gamebase.auth.GuestAuthProvider
import listener.LaunchingInfoListener

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.resume

import org.json.JSONException

import java.util.Locale

internal class AuthProviderManager : LaunchingInfoListener {
    companion object {
        private const val TAG = "AuthProviderManager"

        /**
         * The guest token is the literal prefix "GAMEBASE" followed by the device's guest UUID.
         * SdkInfoMap puts it under "guestAccessToken".
         */
        @JvmStatic
        fun getGuestUuid(): String {
            return "GAMEBASE" + GamebaseSystemInfo.getInstance().getGuestUUID()
        }
    }

    /**
     * Holds only adapters whose initialize returned normally. A name can therefore be in
     * providerInfos without being here, which is why login reports 3202 and 3002 separately.
     */
    private val authProviders = HashMap<String, AuthProvider>()
    /**
     * Holds a configuration for every IdP entry whose value is a map, even when no adapter module
     * could be loaded. The same object is reused and changed by every later login.
     */
    private val providerInfos = HashMap<String, AuthProviderConfiguration>()

    /**
     * Builds an error whose message is "Gamebase.getSDKVersion(sdk) != expected
     * Provider.getAdapterVersion(adapter)". It also logs a warning and reports the mismatch before
     * returning. It does not throw.
     */
    private fun createVersionError(providerName: String, authProvider: AuthProvider): GamebaseException {
        val message = "Gamebase.getSDKVersion(${Gamebase.getSDKVersion()}) != ${
            ValidationUtil.typeName(
                providerName
            )
        }" +
                " Provider.getAdapterVersion(${authProvider.getAdapterVersion()})"
        val error = GamebaseError.newErrorWithAppendMessage(
            "com.pridalio.android.gamebase.auth.AuthProviderManager",
            1,
            message
        )
        Logger.w(TAG, message)
        reportVersionMismatched("Check Auth Adapter Version($providerName)", message)
        return error
    }

    private fun createSdkInfo(isSandbox: Boolean, launchingInfo: LaunchingInfo, gbidClientId: String?): Map<String, Any?> {
        return SdkInfoMap(isSandbox, launchingInfo, gbidClientId)
    }

    /**
     * Reports a failed required-parameter check to the caller with null credentials. The original
     * exception is wrapped as the cause of error code 3.
     */
    private fun notifyInvalidParameter(
        providerName: String,
        requiredParamValidateException: GamebaseException,
        callback: GamebaseDataCallback<Credentials?>?
    ) {
        Logger.d(TAG, "[$providerName] required parameter invalid", requiredParamValidateException)
        callback?.onCallback(null, GamebaseError.newError("com.pridalio.android.gamebase.auth.AuthProviderManager", 3, requiredParamValidateException))
    }

    /**
     * Writes the same value under groupName into every stored configuration, whether or not its
     * adapter was loaded.
     */
    private fun setGroupValue(groupName: String, value: Any?) {
        for (providerName in providerInfos.keys) {
            val configuration = providerInfos[providerName]
            configuration?.setGroupValue(groupName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyLaunchingIdpInfo(launchingIdPInfo: Map<String, Any?>) {
        for (providerName in providerInfos.keys) {
            try {
                val configuration = providerInfos[providerName]
                val idpInfo = launchingIdPInfo[providerName] as Map<String, Any?>?
                configuration?.applyLaunchingInfo(idpInfo)
            } catch (e: Exception) {
                Logger.e(TAG, e.toString())
            }
        }
    }

    /**
     * A lookup miss returns null rather than throwing, so callers decide which error to report.
     */
    private fun getProvider(providerName: String?): AuthProvider? {
        ValidationUtil.validateString(providerName, "providerName")
        return authProviders[providerName]
    }

    private fun applyRemoteSettings(remoteSettings: Map<String, Any?>?) {
        setGroupValue("launching.tcgbClient.remoteSettings", remoteSettings)
    }

    // Adapters other than guest are loaded by reflection from their AuthProviderFactory.
    @Suppress("UNCHECKED_CAST")
    @Throws(ReflectionException::class)
    private fun createProvider(providerName: String): AuthProvider {
        // "guest" in any letter case is built directly. Any other name is lowercased with
        // Locale.ROOT, so "Abc" loads com.pridalio.android.gamebase.auth.abc.AuthProviderFactory and
        // calls its static no-argument create(). Any failure, including a missing class, a missing
        // method or a wrong return type, is rethrown as ReflectionException.
        return try {
            if ("guest".equals(providerName, ignoreCase = true)) {
                GuestAuthProvider()

            } else {
                val providerLowerCase = providerName.lowercase(Locale.ROOT)
                val create = Class.forName("com.pridalio.android.gamebase.auth.$providerLowerCase.AuthProviderFactory").getMethod("create")
                create.invoke(null) as AuthProvider
            }

        } catch (e: Exception) {
            throw ReflectionException("Not supported provider($providerName)", e)
        }
    }

    fun initialize(
        activity: Activity,
        allIdpInfoMap: Map<String, Any?>?,
        remoteSettings: Map<String, Any?>?,
        isSandbox: Boolean
    ): GamebaseException? {
        // Missing IdP data is not treated as an error: nothing is registered, and later logins
        // fail with 3202.
        if (allIdpInfoMap == null) {
            Logger.d(TAG, "Launching data does not have IDP information.")
            return null
        }
        val gamebaseLanguage = GamebaseSystemInfo.getInstance().getGamebaseLanguage()
        val localizedStringContainer = gamebaseLanguage.getLocalizedStringContainer()
        val launchingInformations = Gamebase.Launching.getLaunchingInformations()
        var gbidClientId: String? = null
        // The gbid client id is optional. A malformed gbid entry is ignored, and the SDK info is
        // then built without it.
        try {
            val gbidInfo = allIdpInfoMap["gbid"] as Map<*, *>?
            gbidClientId = gbidInfo?.get("clientId") as String?
        } catch (e: Exception) {
            //ignore
        }
        // A single SdkInfoMap instance is passed to every configuration built in this call.
        val info = createSdkInfo(isSandbox, launchingInformations, gbidClientId)
        for (providerName in allIdpInfoMap.keys) {
            // Entries whose value is not a map are skipped before any configuration or adapter is
            // created.
            val initSettings = allIdpInfoMap[providerName] as? Map<String, Any?> ?: continue
            val configuration = AuthProviderConfiguration(providerName, info, initSettings, remoteSettings)
            configuration.applyLocalization(localizedStringContainer)
            // The configuration is stored before the adapter is loaded, so it stays available to
            // getIdpInfo even if loading fails below.
            providerInfos[providerName] = configuration
            try {
                val authProvider = createProvider(providerName)
                Logger.v(TAG, "authProvider.initialize($providerName)")
                authProvider.initialize(
                    activity,
                    configuration
                )
                // The adapter is registered only after its initialize returns. If initialize
                // throws something other than the two caught types, that throwable leaves this
                // method, and later entries are not processed.
                authProviders[providerName] = authProvider
                // A version mismatch returns at once, after the adapter is already registered.
                // Providers later in the map are then neither configured nor loaded in this call.
                if (!Gamebase.getSDKVersion().equals(authProvider.getAdapterVersion(), ignoreCase = true)) {
                    return createVersionError(providerName, authProvider)
                }
            } catch (e: ReflectionException) {
                Logger.d(TAG, "[$providerName]: Not found the idp adapter module.")
            } catch (e: AbstractMethodError) {
                e.printStackTrace()
                Logger.w(TAG, "[$providerName]: AbstractMethodError : " + e.message)
            }
        }
        return null
    }

    /**
     * Returns null when no adapter is registered under the name. Otherwise it returns the
     * adapter's own access token, getAccessToken().
     */
    fun getAccessToken(providerName: String): String? {
        ValidationUtil.validateString(providerName, "providerName")
        val accessToken: String?
        val authProvider = getProvider(providerName) ?: return null
        accessToken = authProvider.getAccessToken()
        return accessToken
    }

    /**
     * This is the live key view of the map, so it reflects adapters registered after the call.
     */
    fun getProviderNames(): Set<String> {
        return authProviders.keys
    }

    /**
     * Every registered adapter receives every result, and each one decides from requestCode
     * whether the result is its own.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (providerName in authProviders.keys) {
            val authProvider = authProviders[providerName]
            authProvider?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun logout(activity: Activity?, providerName: String?, callback: GamebaseCallback?) {
        // An empty or null name and an unregistered name both give 3002. The second case appends a
        // message naming the provider.
        if (ValidationUtil.isEmpty(providerName)) {
            callback?.onCallback(GamebaseError.newError("com.pridalio.android.gamebase.auth.AuthProviderManager", 3002))
            return
        }
        Logger.d(TAG, "logout($providerName)")
        val authProvider = getProvider(providerName)
        if (authProvider == null) {
            val message = "Auth '$providerName' adapter is not exist."
            Logger.d(TAG, "Logout Error($providerName) : $message")
            callback?.onCallback(
                GamebaseError.newErrorWithAppendMessage(
                    "com.pridalio.android.gamebase.auth.AuthProviderManager",
                    3002,
                    message
                )
            )
            return
        }
        // An adapter that recorded an error, for example during its initialize, is not asked to
        // log out. That stored error is passed straight to the callback.
        val lastError = authProvider.getLastError()

        if(!ExceptionUtil.isError(lastError)){
            authProvider.logout(activity, object: AuthProvider.LogoutCallback {
                override fun onSuccess() {
                    Logger.d(TAG, "Logout Success($providerName)")
                    callback?.onCallback(null)
                }

                // A cancel is reported as 3001. Adapter errors are forwarded unchanged, possibly
                // as null.
                override fun onCancel() {
                    Logger.d(TAG, "Logout Failed by cancel($providerName)")
                    callback?.onCallback(GamebaseError.newError("com.pridalio.android.gamebase.auth.AuthProviderManager", 3001))
                }

                override fun onError(error: GamebaseException?) {
                    Logger.d(TAG, "Logout Error($providerName, $error)")
                    callback?.onCallback(error)
                }

            })
        }else{
            Logger.d(TAG, "Logout Error($providerName, $lastError)")
            callback?.onCallback(lastError)
            return
        }
    }

    fun login(
        activity: Activity?,
        providerName: String,
        additionalInfo: Map<String, Any?>?,
        callback: GamebaseDataCallback<Credentials?>?
    ) {
        Logger.d(TAG, "login()")
        // The checks run in a fixed order: activity, then name, then configuration, then adapter,
        // then the adapter's stored error. The first failure ends the call with one callback.
        if (activity == null) {
            notifyInvalidParameter(providerName, ValidationUtil.missingValueError("activity"), callback)
        } else if (providerName.isEmpty()) {
            notifyInvalidParameter(providerName, ValidationUtil.missingValueError("providerName"), callback)
        } else {
            // No configuration means the IdP was absent from the launching data (3202). A
            // configuration without an adapter means the module failed to load (3002).
            val configuration = getIdpInfo(providerName)
            if (configuration == null) {
                val message = "IdP info($providerName) is not exist! Check build module or Gamebase console."
                Logger.w(TAG, "Invalid provider initSettings: $message")
                callback?.onCallback(
                    null,
                    GamebaseError.newErrorWithAppendMessage(
                        "com.pridalio.android.gamebase.auth.AuthProviderManager",
                        3202,
                        message
                    )
                )
                return
            }
            Logger.d(TAG, "All AuthProviders : $authProviders")
            val authProvider = getProvider(providerName)
            if (authProvider == null) {
                Logger.w(TAG, "Not supported provider.")
                callback?.onCallback(
                    null,
                    GamebaseError.newErrorWithAppendMessage(
                        "com.pridalio.android.gamebase.auth.AuthProviderManager",
                        3002,
                        providerName
                    )
                )
                return
            }

            val lastError = authProvider.getLastError()
            if(GamebaseError.isSuccess(lastError)) {
                val gamebaseLanguage = GamebaseSystemInfo.getInstance().getGamebaseLanguage()
                val localizedStringContainer = gamebaseLanguage.getLocalizedStringContainer()
                // Localization and additionalInfo are applied to the stored configuration on every
                // login, so the language container current at login time is used.
                configuration.applyLocalization(localizedStringContainer)
                configuration.applyAdditionalInfo(additionalInfo)
                val authProviderConfig: AuthProviderConfiguration?
                val thirdAuthProvider: AuthProvider?
                val thirdIdPCode: String?
                if (additionalInfo != null && additionalInfo.containsKey("thirdIdPCode")) {
                    // A non-string thirdIdPCode value makes this cast throw.
                    thirdIdPCode = additionalInfo["thirdIdPCode"] as String?
                    thirdAuthProvider = getProvider(thirdIdPCode)
                    if (!ValidationUtil.isEmpty(thirdIdPCode) && !providerName.equals(thirdIdPCode, ignoreCase = true)) {
                        configuration.setThirdIdPCode(thirdIdPCode)
                        // The code is kept even when its adapter is not registered. Only the
                        // adapter and its configuration are removed in that case.
                        if (thirdAuthProvider != null) {
                            configuration.setThirdAuthProvider(thirdAuthProvider)
                            authProviderConfig = getIdpInfo(thirdIdPCode)
                            configuration.setThirdAuthProviderConfiguration(authProviderConfig)
                        } else {
                            configuration.removeParam("thirdAuthProvider")
                            configuration.removeParam("thirdAuthProviderConfiguration")
                        }
                    } else {
                        configuration.removeParam("thirdIdPCode")
                        configuration.removeParam("thirdAuthProvider")
                        configuration.removeParam("thirdAuthProviderConfiguration")
                    }
                } else {
                    configuration.removeParam("thirdIdPCode")
                    configuration.removeParam("thirdAuthProvider")
                    configuration.removeParam("thirdAuthProviderConfiguration")
                }
                authProvider.login(activity, configuration, object: AuthProvider.LoginCallback {
                    override fun onSuccess(credentials: Credentials, providerProfile: AuthProviderProfile?) {
                        Logger.d(TAG, "Login successful")
                        callback?.onCallback(credentials, null)
                    }

                    override fun onCancel(data: Intent?) {
                        Logger.d(TAG, "Login Cancel")
                        // A cancel becomes 3001 and carries the adapter's returned Intent. Errors
                        // are forwarded as they are.
                        callback?.onCallback(null, GamebaseError.newError("com.pridalio.android.gamebase.auth.AuthProviderManager", 3001, data))
                    }

                    override fun onError(error: GamebaseException) {
                        Logger.w(TAG, "Login Error")
                        callback?.onCallback(null, error)
                    }
                })

            }else{
                // Reached when the adapter recorded an error earlier. The error is wrapped under
                // 3006 with the provider name appended.
                Logger.w(TAG, "[$providerName] initialize failed", lastError)
                callback?.onCallback(
                    null, GamebaseError.newErrorWithAppendMessage(
                        "com.pridalio.android.gamebase.auth.AuthProviderManager",
                        3006,
                        providerName,
                        lastError
                    )
                )
            }
        }
    }

    fun logoutAllIdPs(activity: Activity?, providers: Set<String>, callback: GamebaseCallback?) {
        // Each provider's logout runs in its own async block, which suspends until logout calls
        // its callback. Every logout path must call that callback exactly once: a missing call
        // stalls awaitAll, and a second resume throws IllegalStateException.
        CoroutineLauncher.launch("AuthProviderManager.idPLogout") {
            val deferredList = providers.map { providerName ->
                async {
                    suspendCoroutine { continuation ->
                        logout(activity, providerName, GamebaseCallback { exception ->
                            continuation.resume(providerName to exception)
                        })
                    }
                }
            }

            // Failures are only logged at verbose level. The caller is always told success, so one
            // provider failing never stops the others or changes the result.
            val failedReports = deferredList.awaitAll().filter { it.second != null }
            failedReports.forEach {
                Logger.v(TAG, "idPLogout(${it.first}) Failed : ${it.second}")
            }

            callback?.onCallback(null)
        }
    }

    fun withdraw(activity: Activity, providerName: String?, callback: GamebaseCallback?) {
        // This follows the same validation and stored-error rules as logout, but calls the
        // adapter's unlink instead and requires a non-null activity.
        if (ValidationUtil.isEmpty(providerName)) {
            callback?.onCallback(GamebaseError.newError("com.pridalio.android.gamebase.auth.AuthProviderManager", 3002))
            return
        }
        Logger.d(TAG, "withdraw($providerName)")
        val authProvider = getProvider(providerName)
        if (authProvider == null) {
            val message = "Auth '$providerName' adapter is not exist."
            Logger.d(TAG, "Withdraw Error($providerName) : $message")
            callback?.onCallback(
                GamebaseError.newErrorWithAppendMessage(
                    "com.pridalio.android.gamebase.auth.AuthProviderManager",
                    3002,
                    message
                )
            )
            return
        }

        val lastError = authProvider.getLastError()
        if(!ExceptionUtil.isError(lastError)){
            authProvider.unlink(activity, object: AuthProvider.UnlinkCallback {
                override fun onSuccess() {
                    Logger.d(TAG, "Withdraw Success($providerName)")
                    callback?.onCallback(null)
                }

                override fun onCancel() {
                    Logger.d(TAG, "Withdraw Failed by cancel($providerName)")
                    callback?.onCallback(GamebaseError.newError("com.pridalio.android.gamebase.auth.AuthProviderManager", 3001))
                }

                override fun onError(error: GamebaseException?) {
                    Logger.d(TAG, "Withdraw Error($providerName, $error)")
                    callback?.onCallback(error)
                }

            })

        } else {
            Logger.d(TAG, "Withdraw Error($providerName, $lastError)")
            callback?.onCallback(lastError)
            return
        }
    }

    override fun onLaunchingInfoUpdate(launchingInfo: LaunchingInfo) {
        val idpInfo = launchingInfo.getIdpInfo()
        applyLaunchingIdpInfo(idpInfo)
        // The forced remote settings are converted to JSON and back into a map. A JSONException
        // leaves the earlier remote settings in place, while the IdP info above has already been
        // applied.
        val data: ValueObject? = launchingInfo.getTcgbForceRemoteSettings()
        try {
            val remoteSettings = JsonUtil.toMap(data?.toJsonString())
            applyRemoteSettings(remoteSettings)
        } catch (e: JSONException) {
            Logger.e(TAG, "LaunchingInfo doesn't have foreRemoteSettings field.")
        }
    }

    fun withdrawAllIdPs(activity: Activity, providers: Set<String>, callback: GamebaseCallback?) {
        // This mirrors logoutAllIdPs: the withdraws run concurrently, failures are logged only,
        // and the callback always receives null.
        CoroutineLauncher.launch("AuthProviderManager.idPWithdraw") {
            val deferredList = providers.map { providerName ->
                async {
                    suspendCoroutine { continuation ->
                        withdraw(activity, providerName, GamebaseCallback { exception ->
                            continuation.resume(providerName to exception)
                        })
                    }
                }
            }

            val failedReports = deferredList.awaitAll().filter { it.second != null }
            failedReports.forEach {
                Logger.v(TAG, "idPWithdraw(${it.first}) Failed : ${it.second}")
            }

            callback?.onCallback(null)
        }
    }

    /**
     * Exposes the stored configuration, which login also changes, so callers see third-IdP and
     * additionalInfo values from the latest login.
     */
    fun getIdpInfo(providerName: String?): AuthProviderConfiguration? {
        ValidationUtil.validateString(providerName, "providerName")
        return providerInfos[providerName]
    }

    fun getProviderProfile(providerName: String): AuthProviderProfile? {
        ValidationUtil.validateString(providerName, "providerName")
        val authProvider = getProvider(providerName) ?: return null
        return authProvider.getProfile()
    }

    fun getUserId(providerName: String): String? {
        ValidationUtil.validateString(providerName, "providerName")
        val authProvider = getProvider(providerName) ?: return null
        return authProvider.getUserId()
    }

    /**
     * Returns true when the name is empty or no adapter is registered. Otherwise it returns the
     * adapter's isLoggedIn() value unchanged.
     */
    fun canLoginForLastLoggedIn(providerName: String?): Boolean {
        var canLoginForLastLoggedIn = true
        if (!ValidationUtil.isEmpty(providerName)) {
            val authProvider = authProviders[providerName]
            if (authProvider != null) {
                canLoginForLastLoggedIn = authProvider.isLoggedIn()
            }
        }
        return canLoginForLastLoggedIn
    }

    /**
     * The values are captured once, when the map is built in initialize. The "gbidClientId" key is
     * present only when the gbid entry held a string clientId.
     */
    private class SdkInfoMap(isSandbox: Boolean, info: LaunchingInfo, gbidClientId: String?) :
        HashMap<String, Any?>() {
        init {
            put("appName", GamebaseSystemInfo.getInstance().getAppName())
            put("deviceLanguageCode", GamebaseSystemInfo.getInstance().getDeviceLanguageCode())
            put("displayLanguageCode", GamebaseSystemInfo.getInstance().getDisplayLanguageCode())
            put("zoneType", GamebaseSystemInfo.getInstance().getZoneType())
            put("isDebugMode", GamebaseSystemInfo.getInstance().isDebugMode())
            put("isSandbox", isSandbox)
            put("gamebaseLoginUrl", info.getGamebaseUrl())
            put("guestAccessToken", getGuestUuid())
            if (gbidClientId != null) {
                put("gbidClientId", gbidClientId)
            }
        }
    }
}
