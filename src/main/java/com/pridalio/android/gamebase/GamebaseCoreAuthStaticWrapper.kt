/*
 * Exposes the authentication API as static methods and forwards every call to a private AuthImpl.
 * AuthImpl validates arguments, caches the activity in GamebaseCore and checks initialization. For
 * login and mapping it then asks GamebaseCore for the launching status before handing the request
 * to the auth object from GamebaseCore.getAuth(). Each result reaches the caller's callback first
 * and only then an internal report, so logging never delays or replaces the answer. AuthImpl keeps
 * no state; the activity, auth object, initialization flag and launching status all live in the
 * GamebaseCore singleton, read in the order activity, initialization, launching status, auth.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.data.BanInfo
import com.pridalio.android.gamebase.auth.data.TemporaryWithdrawalInfo
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.launching.data.LaunchingStatus
import com.pridalio.android.gamebase.credential.Credentials
import java.util.HashMap
import java.util.Locale

/**
 * Facade whose public methods are one-line delegations to impl. Whatever the GamebaseCore
 * annotations on them enforce, AuthImpl repeats the activity and initialization checks itself. A
 * violated precondition therefore comes back as an error through the callback, or as a null return
 * for the getters.
 */
internal object GamebaseCoreAuthStaticWrapper {
    /**
     * Created once with the object. AuthImpl declares no fields, so this single instance adds no
     * state of its own beyond what GamebaseCore holds.
     */
    private val impl = AuthImpl()

    /**
     * 마지막으로 로그인한 프로바이더 이름을 [Callback]으로 전달한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun requestLastLoggedInProvider(callback: GamebaseDataCallback<String>?) {
        impl.requestLastLoggedInProvider(callback)
    }

    /**
     * 마지막으로 로그인한 프로바이더 이름을 반환한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun getLastLoggedInProvider(): String? = impl.getLastLoggedInProvider()

    /**
     * 계정 삭제 유예 기간 정보를 요청한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun requestTemporaryWithdrawal(callback: GamebaseDataCallback<TemporaryWithdrawalInfo>?) {
        // Both the auth object's answer and a not-initialized failure go to the callback first and
        // then to the temporary-withdrawal log of the context-free internal report.
        impl.requestTemporaryWithdrawal(callback)
    }

    /**
     * 유저 ID 를 반환합니다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun getUserID(): String? = impl.getUserID()

    /**
     * 앱 접근 토큰 문자열을 반환한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun getAccessToken(): String? = impl.getAccessToken()

    /**
     * 지정한 프로바이더 접근 토큰 문자열을 반환한다.
     *
     * @param providerName [Provider]에서 정의한 프로바이더 이름, 대소문자를 구분하지 않는다.
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun getAuthProviderAccessToken(providerName: String?): String? {
        // The name is lower-cased with the default locale before lookup, so "Guest" and "guest"
        // reach the same entry. A null or empty name returns null without touching the auth
        // object.
        return impl.getAuthProviderAccessToken(providerName)
    }

    /**
     * 로그인된 토큰의 만료를 요청하고, [Activity] 와 [GamebaseCallback] 을 설정한다.
     *
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun logout(activity: Activity?, callback: GamebaseCallback?) {
        // Same as the three-argument logout with no additional info. The internal report is
        // derived from the activity's application context before the activity is checked, so it
        // may be null when the activity is.
        impl.logout(activity, callback)
    }

    /**
     * 강제 맵핑 후 [Activity]와 [GamebaseDataCallback]을 설정한다.
     *
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun addMappingForcibly(activity: Activity?, ticket: ForcingMappingTicket?, callback: GamebaseDataCallback<AuthToken>?) {
        // The activity is checked first, then the ticket, and only then is the activity cached and
        // initialization tested. The mapping itself runs after the launching status arrives.
        impl.addMappingForcibly(activity, ticket, callback)
    }

    /**
     * 설정된 프로바이더의 계정 맵핑 해제 후 [Activity] 와 [GamebaseCallback] 을 설정한다.
     *
     * @param providerName 맵핑 해제하려는 [Provider][com.pridalio.android.gamebase.base.Provider]에서 정의한 프로바이더 이름
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun removeMapping(activity: Activity?, providerName: String?, callback: GamebaseCallback?) {
        // providerName is validated only inside the launching-status handler. A null name still
        // triggers one launching-status request before it fails with INVALID_PARAMETER.
        impl.removeMapping(activity, providerName, callback)
    }

    /**
     * 강제 맵핑 후 [Activity] 와 [GamebaseDataCallback] 을 설정한다.
     *
     * @param providerName 맵핑하려는 [Provider][com.pridalio.android.gamebase.base.Provider]에서 정의한 프로바이더 이름
     * @param forcingMappingKey 유저가 기존 계정으로 전환하기 위해 사용되는 키 값
     * @param additionalInfo 맵핑 시 전달할 추가 정보
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun addMappingForcibly(
            activity: Activity?,
            providerName: String?,
            forcingMappingKey: String?,
            additionalInfo: Map<String, Any?>?,
            callback: GamebaseDataCallback<AuthToken>?
    ) {
        // A null activity, provider name or forcing key each fails at once with INVALID_PARAMETER,
        // checked in that order. Only the not-initialized case and later outcomes are written to
        // the forced-mapping log.
        impl.addMappingForcibly(activity, providerName, forcingMappingKey, additionalInfo, callback)
    }

    /**
     * 설정된 프로바이더의 계정 맵핑 후 [Activity] 와 [GamebaseDataCallback] 을 설정한다.
     *
     * @param providerName 맵핑하려는 [Provider][com.pridalio.android.gamebase.base.Provider]에서 정의한 프로바이더 이름
     * @param additionalInfo 맵핑 시 전달할 추가 정보
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun addMapping(
            activity: Activity?,
            providerName: String?,
            additionalInfo: Map<String, Any?>?,
            callback: GamebaseDataCallback<AuthToken>?
    ) {
        // A null activity is logged through the context-free internal report, because no
        // application context exists to derive one. A null providerName is logged through the
        // activity's context.
        impl.addMapping(activity, providerName, additionalInfo, callback)
    }

    /**
     * 로그인된 토큰의 만료를 요청하고, [Activity] 와 [GamebaseCallback] 을 설정한다.
     *
     * @param additionalInfo 로그아웃 시 전달할 추가 정보
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun logout(activity: Activity?, additionalInfo: Map<String, Any?>?, callback: GamebaseCallback?) {
        // additionalInfo reaches the auth object unchanged. Its copy in the logout log has null
        // keys removed.
        impl.logout(activity, additionalInfo, callback)
    }

    /**
     * providerCredential 로 지정된 프로바이더의 계정 맵핑 후 [Activity], [Credentials], [Callback] 을 설정한다.
     *
     * @param providerCredential 기본 계정 로그인이 아닌 여러 제 3자 계정 로그인 시도 정보를 가진 객체. 설정에 따라 다르게 구성될 수 있음.
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun addMapping(activity: Activity?, providerCredential: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
        // A null credential map is rejected before the activity is cached, and it is logged as an
        // empty map rather than as null.
        impl.addMapping(activity, providerCredential, callback)
    }

    /**
     * providerCredential 로 지정된 프로바이더의 강제 계정 맵핑 후 [Activity], [Credentials], [Callback] 을 설정한다.
     *
     * @param providerCredential 기본 계정 로그인이 아닌 여러 제 3자 계정 로그인 시도 정보를 가진 객체. 설정에 따라 다르게 구성될 수 있음.
     * @param forcingMappingKey 유저가 기존 계정으로 전환하기 위해 사용되는 키 값
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun addMappingForcibly(
            activity: Activity?,
            providerCredential: Map<String, Any?>?,
            forcingMappingKey: String?,
            callback: GamebaseDataCallback<AuthToken>?
    ) {
        // The credential map is converted to Credentials only after the launching status succeeds.
        // The raw map, with null keys dropped, is what every log entry records.
        impl.addMappingForcibly(activity, providerCredential, forcingMappingKey, callback)
    }

    /**
     * 계정 삭제 유예 기간을 취소한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun cancelTemporaryWithdrawal(callback: GamebaseCallback?) {
        // The auth object's answer goes to the callback and then to the cancel-withdrawal log. A
        // not-initialized failure is logged the same way.
        impl.cancelTemporaryWithdrawal(callback)
    }

    /**
     * 계정 전환을 위한 전환 코드/전환 계정 정보를 발급한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun issueTransferAccount(callback: GamebaseDataCallback<TransferAccountInfo>?) {
        // The issued info, or null on failure, is passed to both the callback and the issue log.
        impl.issueTransferAccount(callback)
    }

    /**
     * 지정된 계정 전환 연장 설정에 따라 전환 계정을 갱신한다.
     *
     * @param transferAccountRenewConfig 전환 계정 갱신시 필요한 설정
     */
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun renewTransferAccount(
            transferAccountRenewConfig: TransferAccountRenewConfiguration?,
            callback: GamebaseDataCallback<TransferAccountInfo>?
    ) {
        // Initialization is tested before the configuration. With both problems present, the
        // caller sees NOT_INITIALIZED and the log receives the null configuration.
        impl.renewTransferAccount(transferAccountRenewConfig, callback)
    }

    /**
     * 계정 전환용 ID, 비밀번호를 사용해 게임 로그인을 시도한다.
     *
     * @param accountId 계정 전환 아이디
     * @param accountPassword 계정 전환 비밀번호
     */
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun transferAccountWithIdPLogin(accountId: String?, accountPassword: String?, callback: GamebaseDataCallback<AuthToken>?) {
        // The password goes only to the auth call. The log records the account id and the returned
        // token.
        impl.transferAccountWithIdPLogin(accountId, accountPassword, callback)
    }

    /**
     * 지정한 프로바이더 유저 프로파일을 [AuthProviderProfile]객체로 반환한다.
     *
     * @param providerName 유저 프로파일을 얻으려는 [Provider][com.pridalio.android.gamebase.base.Provider]에서 정의한 프로바이더 이름, 대소문자를 구분하지 않는다.
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun getAuthProviderProfile(providerName: String?): AuthProviderProfile? {
        // Null or empty names return null. Other names are lower-cased with the default locale
        // before the profile lookup.
        return impl.getAuthProviderProfile(providerName)
    }

    /**
     * 연결된 Identifier 목록을 반환한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun getAuthMappingList(): List<String>? = impl.getAuthMappingList()

    /**
     * 설정된 프로바이더의 회원 탈퇴 후 [Activity] 와 [GamebaseCallback] 을 설정한다.
     *
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun withdraw(activity: Activity?, callback: GamebaseCallback?) {
        // A null activity is logged through the context-free report. Later outcomes are logged
        // through the activity's application context.
        impl.withdraw(activity, callback)
    }

    /**
     * forcingMappingTicket 의 데이터를 이용해 로그인을 진행한다.
     *
     * forcingMappingTicket 의 extraParams 가 있으면 로그인 정보에 함께 담긴다.
     *
     * @param ticket 로그인할 계정 코드와 엑세스 토큰을 가지고 있는 객체
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun changeLogin(activity: Activity?, ticket: ForcingMappingTicket?, callback: GamebaseDataCallback<AuthToken>?) {
        // The ticket is turned into a credential map and sent down the same internalLogin path as
        // loginWithCredential. The activity, initialization and launching-status checks therefore
        // all apply.
        impl.changeLogin(activity, ticket, callback)
    }

    /**
     * additionalInfo 를 이용해 로그인을 시도한다.
     *
     * @param providerName 로그인을 시도하는 [Provider][com.pridalio.android.gamebase.base.Provider]에서 정의한 프로바이더 이름, 대소문자를 구분하지 않는다.
     * @param additionalInfo 로그인 시도시 전달할 정보를 가진 객체
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun login(activity: Activity?, providerName: String?, additionalInfo: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
        // The provider name passed here overrides any "provider_name" in additionalInfo in the
        // logged params. The auth object receives the lower-cased name and the raw additionalInfo.
        impl.login(activity, providerName, additionalInfo, callback)
    }

    /**
     * 로그인 시도
     *
     * providerCredential 을 이용해 로그인을 시도한다.
     */
    @JvmStatic
    fun loginWithCredential(activity: Activity?, providerCredential: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
        // Carries none of the GamebaseCore annotations. The activity and initialization checks
        // happen inside internalLogin, and every outcome, including those early failures, is
        // logged.
        impl.loginWithCredential(activity, providerCredential, callback)
    }

    /**
     * 로그아웃 시도
     *
     */
    @JvmStatic
    fun logoutInternal(activity: Activity?, additionalInfo: Map<String, Any?>?, internalReport: GamebaseInternalReport?, callback: GamebaseCallback?) {
        // The caller supplies the report instead of having one derived from the activity. Passing
        // null suppresses all logout logging for this call.
        impl.logout(activity, additionalInfo, internalReport, callback)
    }

    /**
     * 액티비티 확인 없이 로그아웃을 시도한다.
     *
     */
    @JvmStatic
    fun logoutWithAuth(activity: Activity?, additionalInfo: Map<String, Any?>?, internalReport: GamebaseInternalReport?, callback: GamebaseCallback?) {
        // Skips the null-activity check and does not cache the activity. The activity is handed
        // as-is to the auth object's logout.
        impl.logoutWithAuth(activity, additionalInfo, internalReport, callback)
    }

    /**
     * 계정 전환 정보를 요청한다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun queryTransferAccount(callback: GamebaseDataCallback<TransferAccountInfo>?) {
        // Result and error are logged after the callback. A not-initialized failure is logged with
        // null info.
        impl.queryTransferAccount(callback)
    }

    /**
     * Ban 정보를 가져온다.
     *
     */
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun getBanInfo(): BanInfo? = impl.getBanInfo()

    /**
     * 지정한 프로바이더의 유저 ID 를 반환한다.
     *
     * @param providerName 유저 ID 를 얻으려는 [Provider][com.pridalio.android.gamebase.base.Provider]에서 정의한 프로바이더 이름, 대소문자를 구분하지 않는다.
     */
    @GamebaseCore.RequiresInitialized
    @GamebaseCore.RequiresLogin
    @JvmStatic
    fun getAuthProviderUserID(providerName: String?): String? {
        // Only null is rejected here. An empty name is lower-cased and passed to the auth object,
        // whereas the access-token and profile getters return null for it.
        return impl.getAuthProviderUserID(providerName)
    }

    /**
     * 마지막 로그인 시 사용한 프로바이더로 로그인을 시도한다.
     *
     * @param additionalInfo 로그인 시도시 전달할 정보를 가진 객체
     */
    @GamebaseCore.RequiresActivityCache
    @GamebaseCore.RequiresInitialized
    @JvmStatic
    fun loginForLastLoggedInProvider(activity: Activity?, additionalInfo: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
        // Uses the launching status GamebaseCore already holds instead of requesting a fresh one,
        // so after the checks the auth object is called synchronously.
        impl.loginForLastLoggedInProvider(activity, additionalInfo, callback)
    }

    /**
     * Behaviour behind the facade. Asynchronous operations share one shape: fail fast on bad
     * arguments, cache the activity, check initialization and request the launching status. An
     * on…LaunchingStatus handler then rejects errors and non-success codes before calling the auth
     * object. The auth object's result passes through a notify… method that answers the callback
     * and then logs.
     */
    private class AuthImpl {
        /**
         * Builds a String-keyed copy for report logging by dropping entries whose key or value is
         * null and casting the keys to String. For {"a" to 1, null to 2, "b" to null} the result
         * is {"a" to 1}. A null map yields null and an empty map yields an empty map.
         */
        private fun filterNullKeys(map: Map<*, *>?): Map<String, Any>? {
            return map?.entries?.filter { it.key != null && it.value != null }
                ?.associate { it.key as String to it.value!! }
        }

        /**
         * Builds a fresh snapshot of the current login context on every call, used only for
         * logging. Each key is added only when its source is non-null, so absent values are
         * omitted rather than stored as null. The map may be empty, and callers may add to it.
         */
        private fun buildLoginParams(): MutableMap<String, Any> {
            val params = HashMap<String, Any>()

            // login() later overwrites this entry with its explicit providerName, so this value
            // survives only in loginForLastLoggedInProvider and post-success snapshots.
            Gamebase.getLastLoggedInProvider()?.let { params["provider_name"] = it }

            GamebaseCore.getInstance().getAuth()?.getSubCode()?.let { params["thirdIdPCode"] = it }

            // Any exception reading the stored sub code is treated like an absent value.
            // "sub_code" is then omitted and building the params never throws from here.
            try {
                PreferencesUtil.getString("gamebase_sub_code", null)
            } catch (e: Exception) {
                null
            }?.let { params["sub_code"] = it }

            // Same pattern for the stored extra params: a read failure leaves "extra_params" out
            // instead of propagating.
            try {
                PreferencesUtil.getMap("authExtraParams")
            } catch (e: Exception) {
                null
            }?.let { params["extra_params"] = it }

            return params
        }

        /**
         * internalLogin routes every outcome through this lambda, including its own activity and
         * initialization failures. Each credential login attempt is therefore logged, with null
         * keys removed from the logged credential.
         */
        fun loginWithCredential(activity: Activity?, providerCredential: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
            internalLogin(activity, providerCredential) { token, error ->
                notifyLoginCredentialResult(callback, activity, providerCredential, token, error)
            }
        }

        fun requestLastLoggedInProvider(callback: GamebaseDataCallback<String>?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "requestLastLoggedInProvider() : Gamebase is not initialized. Please initialize Gamebase first.")
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // The callback is handed straight to the auth object, which answers it. No result
            // logging happens at this level.
            val auth = GamebaseCore.getInstance().getAuth()
            auth?.requestLastLoggedInProvider(callback)
        }

        /**
         * No activity is involved, so every log entry for this call goes through the context-free
         * internal report.
         */
        fun requestTemporaryWithdrawal(callback: GamebaseDataCallback<TemporaryWithdrawalInfo>?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "requestTemporaryWithdrawal() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport()
                report?.reportRequestTemporaryWithdrawal(error)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                auth.requestTemporaryWithdrawal { info, error ->
                    notifyTemporaryWithdrawalResult(callback, info, error)
                }
                return
            }

            // Reached only when initialization passed but getAuth() returned null. It answers with
            // the same NOT_INITIALIZED code, so the caller cannot tell the two cases apart.
            callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * Synchronous read. Returns null both when not initialized and when GamebaseCore has no
         * auth object.
         */
        fun getUserID(): String? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getUserID() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            return auth?.userId
        }

        /**
         * Returns the auth object's token string, or null under the same two conditions as
         * getUserID.
         */
        fun getAccessToken(): String? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getAccessToken() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            return auth?.accessToken
        }

        fun getAuthProviderAccessToken(providerName: String?): String? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getAuthProviderAccessToken() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            // isNullOrEmpty smart-casts providerName to non-null, which lets the lowercase call
            // below compile without a null check.
            if (providerName.isNullOrEmpty()) {
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            // With Locale.getDefault(), "Guest" becomes "guest". Locale-sensitive case rules
            // apply, so the result can differ on devices set to languages with special casing.
            return auth?.getProviderInfo(providerName.lowercase(Locale.getDefault()))
        }

        /**
         * Derives the report from the activity's context; activity?.applicationContext passes null
         * when the activity is null. The four-argument logout then rejects the null activity and
         * logs through that report.
         */
        fun logout(activity: Activity?, callback: GamebaseCallback?) {
            logout(activity, null, getInternalReport(activity?.applicationContext), callback)
        }

        /**
         * Ticket-based forced mapping. A null activity or null ticket fails immediately with
         * INVALID_PARAMETER and is not logged.
         */
        fun addMappingForcibly(activity: Activity?, ticket: ForcingMappingTicket?, callback: GamebaseDataCallback<AuthToken>?) {
            if (activity == null) {
                Logger.w(TAG, "addMappingForcibly() : activity is null")
                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : activity is null")
                callback?.onCallback(null, error)
                return
            }

            if (ticket == null) {
                Logger.w(TAG, "addMappingForcibly() : forcingMappingTicket is null")
                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : forcingMappingTicket is null")
                callback?.onCallback(null, error)
                return
            }

            // The activity is cached before the initialization test, so GamebaseCore holds the
            // latest caller's activity even when the call then fails.
            GamebaseCore.getInstance().setActivity(activity)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "addMappingForcibly() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportForcingMapping(ticket, error)
                return
            }

            // The mapping waits for GamebaseCore to deliver a launching status. The handler runs
            // whenever that status arrives, and the validated activity and ticket are captured in
            // the lambda.
            GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                onForcingMappingLaunchingStatus(callback, activity, ticket, status, error)
            }
        }

        /**
         * The provider name is not validated here. Only the activity and initialization are
         * checked before the launching-status request.
         */
        fun removeMapping(activity: Activity?, providerName: String?, callback: GamebaseCallback?) {
            if (activity == null) {
                Logger.w(TAG, "removeMapping() : activity is null")
                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "removeMapping() : activity is null")
                callback?.onCallback(error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "removeMapping() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(error)
                return
            }

            GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                onRemoveMappingLaunchingStatus(callback, providerName, activity, status, error)
            }
        }

        /**
         * Gate between the launching status and the auth object for ticket mapping. Every failure
         * branch except a missing auth object logs the ticket with the error.
         */
        private fun onForcingMappingLaunchingStatus(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                ticket: ForcingMappingTicket,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            // A delivered error, or a missing status, ends the flow with the error as received.
            if (error != null || status == null) {
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportForcingMapping(ticket, error)
                return
            }

            // A non-success code becomes a LAUNCHING_ERROR in the launching domain. The raw status
            // code and message travel along as a GamebaseException passed to newError.
            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val exception = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val e = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, exception)
                callback?.onCallback(null, e)
                val report = getInternalReport(activity.applicationContext)
                report?.reportForcingMapping(ticket, e)
                return
            }

            // A missing auth object is answered with NOT_INITIALIZED even though initialization
            // succeeded earlier.
            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // The ticket captured in the lambda is the same object logged by
            // notifyForcingMappingResult.
            auth.addMappingForcibly(activity, ticket) { token, resultError ->
                notifyForcingMappingResult(callback, activity, ticket, token, resultError)
            }
        }

        /**
         * Callback first, then the ticket-mapping log with the same error, which is null on
         * success.
         */
        private fun notifyForcingMappingResult(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                ticket: ForcingMappingTicket?,
                token: AuthToken?,
                error: GamebaseException?
        ) {
            callback?.onCallback(token, error)
            val report = getInternalReport(activity.applicationContext)
            report?.reportForcingMapping(ticket, error)
        }

        /**
         * No branch of this handler writes a report. On success the caller's callback goes
         * directly to the auth object, which answers it.
         */
        private fun onRemoveMappingLaunchingStatus(
                callback: GamebaseCallback?,
                providerName: String?,
                activity: Activity,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            if (error != null || status == null) {
                callback?.onCallback(error)
                return
            }

            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val e = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val gamebaseError = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, e)

                callback?.onCallback(gamebaseError)
                return
            }

            // The provider name is checked only here, after a successful launching status. A null
            // name still costs one status request.
            if (providerName == null) {
                Logger.w(TAG, "removeMapping() : providerName is null")

                val e = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "removeMapping() : providerName is null")

                callback?.onCallback(e)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // Unlike the mapping calls, no notify wrapper is inserted, so the auth object's answer
            // reaches the caller unlogged.
            auth.removeMapping(activity, providerName, callback)
        }

        /**
         * Shared by loginWithCredential and changeLogin. The callback here is always the caller's
         * wrapper lambda, which does the logging, not the user's callback directly.
         */
        private fun internalLogin(activity: Activity?, providerCredential: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
            if (activity == null) {
                Logger.w(TAG, "internalLogin() : activity is null")
                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "internalLogin() : activity is null")

                callback?.onCallback(null, error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)
            // The credential map is wrapped in Credentials before the initialization test. A null
            // map is passed to the constructor unchanged.
            val providerCredentials = Credentials(providerCredential)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "internalLogin() : Gamebase is not initialized. Please initialize Gamebase first.")

                val exception = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)

                callback?.onCallback(null, exception)

                return
            }

            // The Credentials object built above, not the raw map, is what the handler later gives
            // to the auth object.
            GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                onInternalLoginLaunchingStatus(callback, activity, providerCredentials, status, error)
            }
        }

        /**
         * Gate for credential logins. It does not log, because the wrapper lambda passed as
         * callback handles that for both callers.
         */
        private fun onInternalLoginLaunchingStatus(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                providerCredential: Credentials,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            if (error != null || status == null) {
                callback?.onCallback(null, error)
                return
            }

            // Same conversion as the mapping handlers: a non-success code becomes LAUNCHING_ERROR,
            // with the original code and message attached.
            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val e = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val gamebaseError = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, e)

                callback?.onCallback(null, gamebaseError)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // The auth object's token and error are forwarded unchanged through
            // notifyCredentialResult.
            auth.login(activity, providerCredential) { token, loginError ->
                notifyCredentialResult(callback, token, loginError)
            }
        }

        /**
         * Plain pass-through with no report, because both callers of internalLogin log inside
         * their own lambdas.
         */
        private fun notifyCredentialResult(callback: GamebaseDataCallback<AuthToken>?, token: AuthToken?, error: GamebaseException?) {
            callback?.onCallback(token, error)
        }

        /**
         * Relogin with the previously used provider. Its logs carry the provider and params
         * captured before the attempt.
         */
        fun loginForLastLoggedInProvider(activity: Activity?, additionalInfo: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
            if (activity == null) {
                Logger.w(TAG, "loginForLastLoggedInProvider() : activity is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "loginForLastLoggedInProvider() : activity is null")

                callback?.onCallback(null, error)

                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            // Decided once, before any other check. Logging happens only if a report exists for
            // this activity's context and ValidationUtil.isEmpty does not flag the last provider
            // name. Otherwise no branch of this method logs anything.
            val reportIfReLogin: Boolean = getInternalReport(activity.applicationContext) != null &&
                    !ValidationUtil.isEmpty(Gamebase.getLastLoggedInProvider())

            // Captured before the login so the log names the provider that was in use when the
            // attempt started.
            val lastLoggedInProviderName = Gamebase.getLastLoggedInProvider()

            // Params are snapshotted before the attempt. This same map is logged for every
            // outcome, including success, unlike login() which rebuilds it on success.
            val params = buildLoginParams()

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "loginForLastLoggedInProvider() : Gamebase is not initialized. Please initialize Gamebase first.")

                val exception = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)

                callback?.onCallback(null, exception)
                if (reportIfReLogin) {
                    val report = getInternalReport(activity.applicationContext)
                    report?.reportLastProviderLogin(lastLoggedInProviderName, params, exception)
                }
                return
            }

            // Reads the status already held by GamebaseCore. A null status is let through, and
            // only a non-null status with a non-success code stops the login.
            val status = GamebaseCore.getInstance().launchingStatus
            if (status != null && !GamebaseCore.isSuccessStatusCode(status.code)) {
                val e = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val gamebaseError = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, e)

                callback?.onCallback(null, gamebaseError)
                if (reportIfReLogin) {
                    val report = getInternalReport(activity.applicationContext)
                    report?.reportLastProviderLogin(lastLoggedInProviderName, params, gamebaseError)
                }
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // additionalInfo goes to the auth object untouched. The logged params come from the
            // earlier snapshot, not from additionalInfo.
            auth.loginForLastLoggedInProvider(activity, additionalInfo) { token, loginError ->
                notifyLoginForLastProviderResult(callback, reportIfReLogin, activity, lastLoggedInProviderName, params, token, loginError)
            }
        }

        /**
         * Synchronous variant of requestLastLoggedInProvider. It returns null when not initialized
         * or when no auth object exists.
         */
        fun getLastLoggedInProvider(): String? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getLastLoggedInProvider() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            return auth?.lastLoggedInProvider
        }

        /**
         * Two-argument logout plus additionalInfo. The report comes from the activity's context,
         * or is null when the activity is null.
         */
        fun logout(activity: Activity?, additionalInfo: Map<String, Any?>?, callback: GamebaseCallback?) {
            logout(activity, additionalInfo, getInternalReport(activity?.applicationContext), callback)
        }

        /**
         * Credential-based mapping. Validation failures log an empty map, because there is either
         * no credential or no context to trust.
         */
        fun addMapping(activity: Activity?, providerCredential: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
            if (activity == null) {
                Logger.w(TAG, "addMapping() : activity is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMapping() : activity is null")

                callback?.onCallback(null, error)
                // With no activity there is no application context, so the context-free internal
                // report is used.
                val report = getInternalReport()
                report?.reportMappingCredential(emptyMap(), error)
                return
            }

            if (providerCredential == null) {
                Logger.w(TAG, "addMapping() : credentialInfo is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMapping() : credentialInfo is null")

                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                // The null credential is logged as an empty map, since there is nothing to filter.
                report?.reportMappingCredential(emptyMap(), error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "addMapping() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)

                val report = getInternalReport(activity.applicationContext)
                // From here on, logs record the credential with null-keyed entries dropped.
                report?.reportMappingCredential(filterNullKeys(providerCredential), error)
                return
            }

            // The raw map is captured. It is converted to Credentials only inside the handler,
            // after the launching status succeeds.
            GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                onAddMappingCredentialLaunchingStatus(callback, activity, providerCredential, status, error)
            }
        }

        /**
         * Name-based mapping. Every failure, including argument failures, is logged with the
         * provider name and filtered additionalInfo.
         */
        fun addMapping(
                activity: Activity?,
                providerName: String?,
                additionalInfo: Map<String, Any?>?,
                callback: GamebaseDataCallback<AuthToken>?
        ) {
            if (activity == null) {
                Logger.w(TAG, "addMapping() : activity is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMapping() : activity is null")

                callback?.onCallback(null, error)
                val report = getInternalReport()
                // providerName may still be null here, and it is logged as given.
                report?.reportAddMapping(providerName, filterNullKeys(additionalInfo), error)
                return
            }

            if (providerName == null) {
                Logger.w(TAG, "addMapping() : providerName is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMapping() : providerName is null")

                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportAddMapping(providerName, filterNullKeys(additionalInfo), error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "addMapping() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)

                val report = getInternalReport(activity.applicationContext)
                report?.reportAddMapping(providerName, filterNullKeys(additionalInfo), error)
                return
            }

            GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                onAddMappingLaunchingStatus(callback, activity, providerName, additionalInfo, status, error)
            }
        }

        /**
         * Credential-based forced mapping. The three argument checks fail silently toward the
         * report; only the callback is answered.
         */
        fun addMappingForcibly(
                activity: Activity?,
                providerCredential: Map<String, Any?>?,
                forcingMappingKey: String?,
                callback: GamebaseDataCallback<AuthToken>?
        ) {
            if (activity == null) {
                Logger.w(TAG, "addMappingForcibly() : activity is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : activity is null")

                callback?.onCallback(null, error)
                return
            }

            if (providerCredential == null) {
                Logger.w(TAG, "addMappingForcibly() : credentialInfo is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : credentialInfo is null")

                callback?.onCallback(null, error)
                return
            }

            if (forcingMappingKey == null) {
                Logger.w(TAG, "addMappingForcibly() : forcingMappingKey is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : forcingMappingKey is null")

                callback?.onCallback(null, error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "addMappingForcibly() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                // providerCredential is non-null at this point, so filterNullKeys returns a map.
                // The elvis only satisfies the non-null parameter type.
                report?.reportForcingMappingCredential(forcingMappingKey, filterNullKeys(providerCredential) ?: emptyMap(), error)
                return
            }

            // The forcing key and raw credential are captured for the handler and its logs.
            GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                onForcedMappingLaunchingStatus(callback, activity, forcingMappingKey, providerCredential, status, error)
            }
        }

        /**
         * Name-based forced mapping. The checks run in the order activity, providerName,
         * forcingMappingKey, and the first null one decides the message.
         */
        fun addMappingForcibly(
                activity: Activity?,
                providerName: String?,
                forcingMappingKey: String?,
                additionalInfo: Map<String, Any?>?,
                callback: GamebaseDataCallback<AuthToken>?
        ) {
            if (activity == null) {
                Logger.w(TAG, "addMappingForcibly() : activity is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : activity is null")

                callback?.onCallback(null, error)
                return
            }

            if (providerName == null) {
                Logger.w(TAG, "addMappingForcibly() : providerName is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : providerName is null")

                callback?.onCallback(null, error)
                return
            }

            if (forcingMappingKey == null) {
                Logger.w(TAG, "addMappingForcibly() : forcingMappingKey is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "addMappingForcibly() : forcingMappingKey is null")

                callback?.onCallback(null, error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "addMappingForcibly() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                // additionalInfo is filtered for the log and may be null, unlike the credential
                // variant which substitutes an empty map.
                report?.reportForcingMappingKey(forcingMappingKey, providerName, filterNullKeys(additionalInfo), error)
                return
            }

            // The unfiltered additionalInfo is captured. The auth object later receives it as
            // given.
            GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                onAddMappingForciblyLaunchingStatus(callback, activity, providerName, forcingMappingKey, additionalInfo, status, error)
            }
        }

        /**
         * No activity is involved, so both the not-initialized path and the result go through the
         * context-free report.
         */
        fun cancelTemporaryWithdrawal(callback: GamebaseCallback?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "cancelTemporaryWithdrawal() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(error)
                val report = getInternalReport()
                report?.reportCancelTemporaryWithdrawal(error)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                // The auth object's error, null on success, goes to
                // notifyCancelTemporaryWithdrawal, which answers and then logs.
                auth.cancelTemporaryWithdrawal { error ->
                    notifyCancelTemporaryWithdrawal(callback, error)
                }
                return
            }

            callback?.onCallback(GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * A not-initialized failure is logged with null info, the same shape used when the auth
         * object fails.
         */
        fun issueTransferAccount(callback: GamebaseDataCallback<TransferAccountInfo>?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "issueTransferAccount() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport()
                report?.reportIssueTransfer(null, error)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                auth.issueTransferAccount { info, error ->
                    notifyTransferAccountResult(callback, info, error)
                }
                return
            }

            callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * Renewal needs no login annotation at the facade. This method checks only initialization
         * and the configuration.
         */
        fun renewTransferAccount(
                transferAccountRenewConfig: TransferAccountRenewConfiguration?,
                callback: GamebaseDataCallback<TransferAccountInfo>?
        ) {

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "renewTransferAccount() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport()
                report?.reportRenewTransfer(transferAccountRenewConfig, null, error)
                return
            }

            // The null configuration is still passed to the log, so the log receives null for it
            // on this path.
            if (transferAccountRenewConfig == null) {
                Logger.w(TAG, "renewTransferAccount() : 'TransferAccountRenewConfiguration' is null")
                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "renewTransferAccount() : 'TransferAccountRenewConfiguration' is null")
                callback?.onCallback(null, error)
                val report = getInternalReport()
                report?.reportRenewTransfer(transferAccountRenewConfig, null, error)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                // The configuration captured here is the one logged alongside the renewed info.
                auth.renewTransferAccount(transferAccountRenewConfig) { info, error ->
                    notifyRenewTransferAccountResult(callback, transferAccountRenewConfig, info, error)
                }
                return
            }

            callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * Account-transfer login by id and password. Only initialization, a non-null id and a
         * non-null password are checked before the auth object.
         */
        fun transferAccountWithIdPLogin(accountId: String?, accountPassword: String?, callback: GamebaseDataCallback<AuthToken>?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "transferAccountWithIdPLogin() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport()
                report?.reportTransferAccount(accountId, null, error)
                return
            }

            // Either value null fails with INVALID_PARAMETER and no appended message. Empty
            // strings pass this check.
            if (accountId == null || accountPassword == null) {
                Logger.w(TAG, "transferAccountWithIdPLogin() : accountId or accountPassword is null")
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, INVALID_PARAMETER))
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                // After the null check, accountId and accountPassword are smart-cast to non-null
                // String for the auth call.
                auth.transferAccountWithIdPLogin(accountId, accountPassword) { token, error ->
                    notifyTransferAccountLoginResult(callback, accountId, token, error)
                }
                return
            }

            callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * Returns null when not initialized, when the name is null or empty, or when no auth
         * object exists. Otherwise the lower-cased name selects the profile.
         */
        fun getAuthProviderProfile(providerName: String?): AuthProviderProfile? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getAuthProviderProfile() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            if (providerName.isNullOrEmpty()) {
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            return auth?.getProviderProfile(providerName.lowercase(Locale.getDefault()))
        }

        /**
         * The mapping list is whatever the auth object reports as its mapping-info keys. It is
         * null when not initialized or when there is no auth object.
         */
        fun getAuthMappingList(): List<String>? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getAuthMappingList() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            return auth?.getAuthMappingInfoKeys()
        }

        /**
         * A null activity is logged through the context-free report. Later outcomes use the
         * activity's application context.
         */
        fun withdraw(activity: Activity?, callback: GamebaseCallback?) {
            if (activity == null) {
                Logger.w(TAG, "withdraw() : activity is null")
                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "withdraw() : activity is null")
                callback?.onCallback(error)
                val report = getInternalReport()
                report?.reportWithdraw(error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "withdraw() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportWithdraw(error)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                // The auth object's error goes through notifyWithdraw, which answers the callback
                // and then logs with the same error.
                auth.withdraw(activity) { error ->
                    notifyWithdraw(callback, activity, error)
                }
                return
            }

            callback?.onCallback(GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * Re-login using a forcing-mapping ticket. The ticket is the only argument checked here;
         * the activity check happens in internalLogin.
         */
        fun changeLogin(activity: Activity?, ticket: ForcingMappingTicket?, callback: GamebaseDataCallback<AuthToken>?) {
            // A null ticket is logged with an empty credential map. The activity may be null, so
            // the report may be null too.
            if (ticket == null) {
                Logger.w(TAG, "changeLogin() : 'forcingMappingTicket' is null")
                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "changeLogin() : 'forcingMappingTicket' is null")
                val report = getInternalReport(activity?.applicationContext)
                report?.reportChangeLogin(emptyMap(), ticket, error)

                callback?.onCallback(null, error)
                return
            }

            // Example: a ticket with idPCode "guest", accessToken T and no subCode or extraParams
            // gives {provider_name: "guest", gamebase_access_token: T, ignore_already_logged_in:
            // true}.
            val providerCredential = HashMap<String, Any?>()
            providerCredential["provider_name"] = ticket.idPCode
            providerCredential["gamebase_access_token"] = ticket.accessToken
            // Always set to true for this path, so the credential carries that flag to the auth
            // object regardless of the ticket's contents.
            providerCredential["ignore_already_logged_in"] = true

            // Optional ticket fields are added only when non-null, so absent fields leave no key
            // rather than a null value.
            ticket.subCode?.let { providerCredential["sub_code"] = it }
            ticket.extraParams?.let { providerCredential["extra_params"] = it }

            // toMap gives internalLogin a read-only snapshot, while the log uses the original
            // HashMap. A null activity makes internalLogin fail into this lambda, so that failure
            // is logged too.
            internalLogin(activity, providerCredential.toMap()) { token, error ->
                notifyChangeLoginResult(callback, activity, providerCredential, ticket, token, error)
            }
        }

        /**
         * Provider login. A null activity or null providerName fails immediately with
         * INVALID_PARAMETER and is not logged.
         */
        fun login(activity: Activity?, providerName: String?, additionalInfo: Map<String, Any?>?, callback: GamebaseDataCallback<AuthToken>?) {
            if (activity == null) {
                Logger.w(TAG, "login() : activity is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "login() : activity is null")

                callback?.onCallback(null, error)
                return
            }

            if (providerName == null) {
                Logger.w(TAG, "login() : providerName is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "login() : providerName is null")

                callback?.onCallback(null, error)
                return
            }

            GamebaseCore.getInstance().setActivity(activity)

            // Starts from the current context snapshot so the log shows stored sub code and extra
            // params alongside the caller's info.
            val params = buildLoginParams()

            // Caller keys are merged over the snapshot, then provider_name is forced to the
            // argument. For additionalInfo {"provider_name": "x", "k": 1} and providerName
            // "guest", the params hold provider_name "guest" and k 1.
            filterNullKeys(additionalInfo)?.let { params.putAll(it) }
            params["provider_name"] = providerName

            // The success path comes first here. The not-initialized handling follows the early
            // return below.
            if (GamebaseCore.getInstance().isInitialized()) {
                GamebaseCore.getInstance().requestLaunchingStatus { status, error ->
                    onLoginLaunchingStatus(callback, activity, providerName, params, additionalInfo, status, error)
                }
                return
            }

            Logger.w(TAG, "login() : Gamebase is not initialized. Please initialize Gamebase first.")
            val e = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
            callback?.onCallback(null, e)

            val report = getInternalReport(activity.applicationContext)
            // The not-initialized failure is logged with the merged params built above.
            report?.reportLogin(providerName, params, e)
        }

        /**
         * paramMap is used only for logging. map is the caller's raw additionalInfo, which is what
         * the auth object receives.
         */
        private fun onLoginLaunchingStatus(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                providerName: String,
                paramMap: Map<String, Any>,
                map: Map<String, Any?>?,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            if (error != null || status == null) {
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportLogin(providerName, paramMap, error)
                return
            }

            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val exception = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val e = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, exception)
                callback?.onCallback(null, e)
                val report = getInternalReport(activity.applicationContext)
                report?.reportLogin(providerName, paramMap, e)
                return
            }

            // The auth object gets the lower-cased name, while logs keep the caller's original
            // casing.
            val lowerName = providerName.lowercase(Locale.getDefault())
            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // The merged paramMap is captured for the failure log; notifyLoginTokenResult decides
            // which params are logged.
            auth.login(activity, lowerName, map) { token, loginError ->
                notifyLoginTokenResult(callback, paramMap, activity, providerName, token, loginError)
            }
        }

        /**
         * Callback first, then the login log with params that depend on the outcome.
         */
        private fun notifyLoginTokenResult(
                callback: GamebaseDataCallback<AuthToken>?,
                paramMap: Map<String, Any>,
                activity: Activity,
                providerName: String?,
                token: AuthToken?,
                error: GamebaseException?
        ) {
            callback?.onCallback(token, error)
            // On success the params are rebuilt so the log reflects the state after login;
            // caller-supplied additionalInfo keys then no longer appear. On failure the pre-login
            // merged map is logged unchanged.
            val finalParams = if (Gamebase.isSuccess(error)) buildLoginParams() else paramMap
            val report = getInternalReport(activity.applicationContext)
            report?.reportLogin(providerName, finalParams, error)
        }

        /**
         * Provider user id lookup. Only null names are rejected before lower-casing.
         */
        fun getAuthProviderUserID(providerName: String?): String? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getAuthProviderUserID() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            if (providerName == null) {
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            return auth?.getAuthProviderUserID(providerName.lowercase(Locale.getDefault()))
        }

        /**
         * Synchronous read of the auth object's ban info. It is null when not initialized or when
         * no auth object exists.
         */
        fun getBanInfo(): BanInfo? {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "getBanInfo() : Gamebase is not initialized. Please initialize Gamebase first.")
                return null
            }

            val auth = GamebaseCore.getInstance().getAuth()
            return auth?.getBanInfo()
        }

        /**
         * A not-initialized failure is logged with null info, and results are logged after the
         * callback.
         */
        fun queryTransferAccount(callback: GamebaseDataCallback<TransferAccountInfo>?) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "queryTransferAccount() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(null, error)
                val report = getInternalReport()
                report?.reportQueryTransfer(null, error)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                auth.queryTransferAccount { info, error ->
                    notifyQueryTransferAccountResult(callback, info, error)
                }
                return
            }

            callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * Logout without activity validation. It is reached from the four-argument logout and
         * directly from the facade.
         */
        fun logoutWithAuth(
                activity: Activity?,
                additionalInfo: Map<String, Any?>?,
                internalReport: GamebaseInternalReport?,
                callback: GamebaseCallback?
        ) {
            if (!GamebaseCore.getInstance().isInitialized()) {
                Logger.w(TAG, "logout() : Gamebase is not initialized. Please initialize Gamebase first.")
                val error = GamebaseError.newError(DOMAIN, NOT_INITIALIZED)
                callback?.onCallback(error)
                // Logging is skipped when the caller passed no report, which the facade's
                // logoutInternal and logoutWithAuth allow.
                if (internalReport != null) {
                    internalReport.reportLogout(error, filterNullKeys(additionalInfo))
                }
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth != null) {
                // The possibly-null activity is handed to the auth object, and the captured report
                // and info are used by notifyLogout.
                auth.logout(activity, additionalInfo) { error ->
                    notifyLogout(callback, internalReport, additionalInfo, error)
                }
                return
            }

            callback?.onCallback(GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
        }

        /**
         * Every other logout path ends here. It rejects a null activity, caches it, then continues
         * in logoutWithAuth.
         */
        fun logout(activity: Activity?, additionalInfo: Map<String, Any?>?, internalReport: GamebaseInternalReport?, callback: GamebaseCallback?) {
            if (activity == null) {
                Logger.w(TAG, "logout() : activity is null")

                val error = GamebaseError.newErrorWithAppendMessage(DOMAIN, INVALID_PARAMETER, "logout() : activity is null")

                callback?.onCallback(error)
                // A null activity is logged through whatever report the caller supplied, which may
                // itself be null.
                internalReport?.reportLogout(error, filterNullKeys(additionalInfo))
                return
            }

            // The activity is cached before the initialization test in logoutWithAuth, matching
            // the order used by the other activity-taking calls.
            GamebaseCore.getInstance().setActivity(activity)

            logoutWithAuth(activity, additionalInfo, internalReport, callback)
        }

        /**
         * Logging depends on the flag decided before the attempt, not on the outcome.
         */
        private fun notifyLoginForLastProviderResult(
                callback: GamebaseDataCallback<AuthToken>?,
                reportIfReLogin: Boolean,
                activity: Activity,
                lastLoggedInProviderName: String?,
                params: Map<String, Any>,
                token: AuthToken?,
                error: GamebaseException?
        ) {
            callback?.onCallback(token, error)
            if (reportIfReLogin) {
                val report = getInternalReport(activity.applicationContext)
                report?.reportLastProviderLogin(lastLoggedInProviderName, params, error)
            }
        }

        /**
         * Callback first, then the query log with the same info and error.
         */
        private fun notifyQueryTransferAccountResult(callback: GamebaseDataCallback<TransferAccountInfo>?, info: TransferAccountInfo?, error: GamebaseException?) {
            callback?.onCallback(info, error)
            val report = getInternalReport()
            report?.reportQueryTransfer(info, error)
        }

        /**
         * additionalInfo is filtered only for the log. The auth object already received the
         * unfiltered map.
         */
        private fun notifyLogout(callback: GamebaseCallback?, internalReport: GamebaseInternalReport?, additionalInfo: Map<String, Any?>?, error: GamebaseException?) {
            callback?.onCallback(error)
            internalReport?.reportLogout(error, filterNullKeys(additionalInfo))
        }

        /**
         * Gate for credential mapping. Every failure except a missing auth object is logged with
         * the filtered credential.
         */
        private fun onAddMappingCredentialLaunchingStatus(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                providerCredential: Map<String, Any?>?,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            if (error != null || status == null) {
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportMappingCredential(filterNullKeys(providerCredential), error)
                return
            }

            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val healthException = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val exception = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, healthException)
                callback?.onCallback(null, exception)
                val report = getInternalReport(activity.applicationContext)
                report?.reportMappingCredential(filterNullKeys(providerCredential), exception)
                return
            }

            // Conversion to Credentials happens only after the launching status passes, so
            // failures before this point never construct one.
            val providerCredentials = Credentials(providerCredential)

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // The raw credential, not the Credentials object, is captured for the result log.
            auth.addMappingWithCredential(activity, providerCredentials) { token, addMappingError ->
                notifyAddMappingCredentialResult(callback, activity, providerCredential, token, addMappingError)
            }
        }

        /**
         * Callback first, then the cancel-withdrawal log through the context-free report.
         */
        private fun notifyCancelTemporaryWithdrawal(callback: GamebaseCallback?, error: GamebaseException?) {
            callback?.onCallback(error)
            val report = getInternalReport()
            report?.reportCancelTemporaryWithdrawal(error)
        }

        /**
         * Gate for name-based forced mapping. It mirrors the credential variant but passes name,
         * key and info straight to the auth object.
         */
        private fun onAddMappingForciblyLaunchingStatus(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                providerName: String,
                forcingMappingKey: String,
                additionalInfo: Map<String, Any?>?,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            if (error != null || status == null) {
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportForcingMappingKey(forcingMappingKey, providerName, filterNullKeys(additionalInfo), error)
                return
            }

            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val healthException = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val exception = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, healthException)
                callback?.onCallback(null, exception)
                val report = getInternalReport(activity.applicationContext)
                report?.reportForcingMappingKey(forcingMappingKey, providerName, filterNullKeys(additionalInfo), exception)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // additionalInfo is passed unfiltered to the auth object, while each log records it
            // with null keys removed.
            auth.addMappingForciblyWithLogin(activity, providerName, forcingMappingKey, additionalInfo) { token, resultError ->
                notifyAddMappingForciblyResult(callback, activity, providerName, forcingMappingKey, additionalInfo, token, resultError)
            }
        }

        /**
         * Gate for name-based mapping. Its failures and its result all use reportAddMapping with
         * the same provider name.
         */
        private fun onAddMappingLaunchingStatus(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                providerName: String,
                additionalInfo: Map<String, Any?>?,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            if (error != null || status == null) {
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportAddMapping(providerName, filterNullKeys(additionalInfo), error)
                return
            }

            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val healthException = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val exception = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, healthException)
                callback?.onCallback(null, exception)
                val report = getInternalReport(activity.applicationContext)
                report?.reportAddMapping(providerName, filterNullKeys(additionalInfo), exception)
                return
            }

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            // The auth object receives the name as given, not lower-cased, unlike the login path.
            auth.addMapping(activity, providerName, additionalInfo) { token, addError ->
                notifyAddMappingResult(callback, activity, providerName, additionalInfo, token, addError)
            }
        }

        /**
         * The activity may be null here, because changeLogin never checks it itself. The report is
         * then derived from a null context.
         */
        private fun notifyChangeLoginResult(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity?,
                providerCredential: Map<String, Any?>,
                ticket: ForcingMappingTicket?,
                token: AuthToken?,
                error: GamebaseException?
        ) {
            callback?.onCallback(token, error)
            val report = getInternalReport(activity?.applicationContext)
            report?.reportChangeLogin(filterNullKeys(providerCredential), ticket, error)
        }

        /**
         * The token returned by the transfer login is logged together with the account id.
         */
        private fun notifyTransferAccountLoginResult(callback: GamebaseDataCallback<AuthToken>?, accountId: String?, token: AuthToken?, error: GamebaseException?) {
            callback?.onCallback(token, error)
            val report = getInternalReport()
            report?.reportTransferAccount(accountId, token, error)
        }

        /**
         * The configuration used for the request is logged next to the renewed info.
         */
        private fun notifyRenewTransferAccountResult(
                callback: GamebaseDataCallback<TransferAccountInfo>?,
                transferAccountRenewConfig: TransferAccountRenewConfiguration?,
                info: TransferAccountInfo?,
                error: GamebaseException?
        ) {
            callback?.onCallback(info, error)
            val report = getInternalReport()
            report?.reportRenewTransfer(transferAccountRenewConfig, info, error)
        }

        /**
         * Only the error reaches the withdrawal-request log; the info goes to the callback alone.
         */
        private fun notifyTemporaryWithdrawalResult(callback: GamebaseDataCallback<TemporaryWithdrawalInfo>?, info: TemporaryWithdrawalInfo?, error: GamebaseException?) {
            callback?.onCallback(info, error)
            val report = getInternalReport()
            report?.reportRequestTemporaryWithdrawal(error)
        }

        /**
         * Callback first, then the issue log with both info and error.
         */
        private fun notifyTransferAccountResult(callback: GamebaseDataCallback<TransferAccountInfo>?, info: TransferAccountInfo?, error: GamebaseException?) {
            callback?.onCallback(info, error)
            val report = getInternalReport()
            report?.reportIssueTransfer(info, error)
        }

        /**
         * The report comes from the activity's application context, which is non-null by the time
         * withdraw reaches the auth object.
         */
        private fun notifyWithdraw(callback: GamebaseCallback?, activity: Activity, error: GamebaseException?) {
            callback?.onCallback(error)
            val report = getInternalReport(activity.applicationContext)
            report?.reportWithdraw(error)
        }

        /**
         * Shared sink for both credential logins. The activity may be null, because
         * internalLogin's own null-activity failure also ends here.
         */
        private fun notifyLoginCredentialResult(callback: GamebaseDataCallback<AuthToken>?, activity: Activity?, providerCredential: Map<String, Any?>?, token: AuthToken?, error: GamebaseException?) {
            callback?.onCallback(token, error)
            val report = getInternalReport(activity?.applicationContext)
            report?.reportCredentialLogin(filterNullKeys(providerCredential), error)
        }

        /**
         * Logs the raw credential map with null keys removed, not the Credentials object sent to
         * the auth object.
         */
        private fun notifyAddMappingCredentialResult(callback: GamebaseDataCallback<AuthToken>?, activity: Activity, providerCredential: Map<String, Any?>?, token: AuthToken?, error: GamebaseException?) {
            callback?.onCallback(token, error)
            val report = getInternalReport(activity.applicationContext)
            report?.reportMappingCredential(filterNullKeys(providerCredential), error)
        }

        /**
         * Logs the provider name as passed to addMapping together with the filtered info.
         */
        private fun notifyAddMappingResult(callback: GamebaseDataCallback<AuthToken>?, activity: Activity, providerName: String?, additionalInfo: Map<String, Any?>?, token: AuthToken?, error: GamebaseException?) {
            callback?.onCallback(token, error)
            val report = getInternalReport(activity.applicationContext)
            report?.reportAddMapping(providerName, filterNullKeys(additionalInfo), error)
        }

        /**
         * Logs key, name and filtered info in the same argument order as every other
         * forced-mapping log.
         */
        private fun notifyAddMappingForciblyResult(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                providerName: String?,
                forcingMappingKey: String?,
                additionalInfo: Map<String, Any?>?,
                token: AuthToken?,
                error: GamebaseException?
        ) {
            callback?.onCallback(token, error)
            val report = getInternalReport(activity.applicationContext)
            report?.reportForcingMappingKey(forcingMappingKey, providerName, filterNullKeys(additionalInfo), error)
        }

        /**
         * Gate for credential-based forced mapping. Its logs always pass a non-null map,
         * substituting an empty one for a null credential.
         */
        private fun onForcedMappingLaunchingStatus(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                forcingMappingKey: String,
                providerCredential: Map<String, Any?>?,
                status: LaunchingStatus?,
                error: GamebaseException?
        ) {
            if (error != null || status == null) {
                callback?.onCallback(null, error)
                val report = getInternalReport(activity.applicationContext)
                report?.reportForcingMappingCredential(forcingMappingKey, filterNullKeys(providerCredential) ?: emptyMap(), error)
                return
            }

            if (!GamebaseCore.isSuccessStatusCode(status.code)) {
                val healthException = GamebaseException(LAUNCHING_DOMAIN, status.code, status.message)
                val exception = GamebaseError.newError(LAUNCHING_DOMAIN, LAUNCHING_ERROR, healthException)
                callback?.onCallback(null, exception)
                val report = getInternalReport(activity.applicationContext)
                report?.reportForcingMappingCredential(forcingMappingKey, filterNullKeys(providerCredential) ?: emptyMap(), exception)
                return
            }

            // The credential is converted only after the launching status succeeds, matching the
            // non-forced credential mapping.
            val providerCredentials = Credentials(providerCredential)

            val auth = GamebaseCore.getInstance().getAuth()
            if (auth == null) {
                callback?.onCallback(null, GamebaseError.newError(DOMAIN, NOT_INITIALIZED))
                return
            }

            auth.addMappingForciblyWithLogin(activity, providerCredentials, forcingMappingKey) { token, resultError ->
                notifyForcedMappingResult(callback, activity, forcingMappingKey, providerCredential, token, resultError)
            }
        }

        /**
         * The elvis keeps the log's map argument non-null even if the captured credential were
         * null.
         */
        private fun notifyForcedMappingResult(
                callback: GamebaseDataCallback<AuthToken>?,
                activity: Activity,
                forcingMappingKey: String?,
                providerCredential: Map<String, Any?>?,
                token: AuthToken?,
                error: GamebaseException?
        ) {
            callback?.onCallback(token, error)
            val report = getInternalReport(activity.applicationContext)
            report?.reportForcingMappingCredential(forcingMappingKey, filterNullKeys(providerCredential) ?: emptyMap(), error)
        }

        /**
         * Shared constants for AuthImpl; the codes are used only when building GamebaseError
         * values in this file.
         */
        private companion object {
            private const val TAG = "GamebaseCoreAuthStaticWrapper"

            // Error domain used for errors raised by this wrapper
            private const val DOMAIN = "com.pridalio.android.gamebase.GamebaseCoreAuthStaticWrapper"
            /**
             * Paired with LAUNCHING_ERROR for errors raised from a non-success launching status.
             * The raw status code travels in the attached exception.
             */
            private const val LAUNCHING_DOMAIN = "Launching"

            /**
             * Returned with DOMAIN both when initialization fails and when getAuth() yields null
             * after initialization passed.
             */
            private const val NOT_INITIALIZED = 1
            /**
             * Returned with DOMAIN for null arguments. Most paths append a message naming the
             * method and argument.
             */
            private const val INVALID_PARAMETER = 3
            /**
             * Used only with LAUNCHING_DOMAIN, wrapping the exception built from the launching
             * status code and message.
             */
            private const val LAUNCHING_ERROR = 3701
        }
    }
}
