/*
 * Collects diagnostic and stability events from the SDK's auth, network, purchase, push, observer,
 * terms and web view code and forwards them to an internal report logger, gated by a per-zone
 * launching-stability configuration. Construction starts a background thread that resolves that
 * configuration, either from the constructor argument or from a bundled encrypted file merged with
 * a copy persisted in preferences, then saves it, builds the logger and moves initStatus to
 * INITIALIZED. report and post cover the gap before that point by polling initStatus on a
 * coroutine, and shouldReport applies the use flags and the minimum log level. Listener callbacks
 * turn events into field maps and pass them to the inherited report helpers, while reportOnce and
 * clearReport keep repeated failures from being reported over and over.
 */
package com.pridalio.android.gamebase

import android.content.Context
import android.content.pm.PackageManager
import app.auth.AuthTokenCallback
import com.pridalio.android.gamebase.analytics.data.GameUserData
import com.pridalio.android.gamebase.analytics.data.LevelUpData
import com.pridalio.android.gamebase.auth.data.AuthToken
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt
import com.pridalio.android.gamebase.base.push.GamebaseToastPushInitSettings
import com.pridalio.android.gamebase.base.push.PushConfiguration
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions
import com.pridalio.android.gamebase.coroutine.CoroutineLauncher
import com.pridalio.android.gamebase.event.data.GamebaseEventLoggedOutData
import com.pridalio.android.gamebase.internal.data.InternalReportStability
import com.pridalio.android.gamebase.internal.listeners.GamebaseCoreDataInitializeResult
import com.pridalio.android.gamebase.internal.listeners.GamebaseSystemInfoWrongChangedStoreCode
import com.pridalio.android.gamebase.internalreport.clearReport
import com.pridalio.android.gamebase.internalreport.reportOnce
import com.pridalio.android.gamebase.language.AbstractLocalizedStringLoader
import com.pridalio.android.gamebase.language.GamebaseStringSourceType
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import com.pridalio.android.gamebase.launching.data.LaunchingStability
import com.pridalio.android.gamebase.observer.ObserverData
import listener.PushRegisterListener
import com.pridalio.android.gamebase.serverpush.ServerPushData
import com.pridalio.android.gamebase.util.decrypt
import component.AnalyticsComponentBase
import domain.DomainConnectionListener
import listener.LaunchingInfoListener
import observers.ObserverListener
import listener.ServerPushListener
import observers.SystemDataListener
import purchase.PurchasableReceiptsListener
import purchase.PurchaseInitListener
import receipt.Receipt
import reportlogger.InternalReportConfiguration
import reportlogger.InternalReportLogger
import reportlogger.InternalReportLoggerFactory
import logging.LogLevel
import reportpolicy.BackoffReportPolicy
import reportpolicy.IntervalReportPolicy
import reportpolicy.RetryReportPolicy
import reportpolicy.SimpleReportPolicy
import app.core.ServiceZone
import app.localization.impl.StringLoaderFactory
import app.analytics.ErrorListener
import app.analytics.GameUserDataListener
import app.analytics.LevelUpListener
import app.analytics.PaymentListener
import app.analytics.PurchaseListener
import terms.TermsUpdateListener
import app.report.ValidationExceptionReporter
import app.validation.ValidateDecorator
import com.pridalio.android.gamebase.protocol.RestRequest
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.delay
import org.json.JSONObject

class GamebaseInternalReport(
    context: Context,
    launchingStability: LaunchingStability?,
    userZoneType: String?,
    projectTypeCode: String?
) : AnalyticsComponentBase(),
    AuthTokenCallback,
    DomainConnectionListener,
    ServerPushListener,
    ObserverListener,
    LaunchingInfoListener,
    SystemDataListener,
    PurchaseListener,
    ErrorListener,
    PaymentListener,
    GameUserDataListener,
    LevelUpListener,
    PurchaseInitListener,
    PurchasableReceiptsListener,
    TermsUpdateListener,
    PushRegisterListener {

    /**
     * Starts as the constructor's project type code and is replaced by onLaunchingInfoUpdate every
     * time launching info arrives.
     */
    var appTypeCode: String? = projectTypeCode

    /**
     * Written by the init thread and read from report/post coroutines and caller threads; it only
     * moves forward, NOT_INITIALIZED to ASYNC_INITIALIZING to INITIALIZED.
     */
    private val initStatus = AtomicReference(InitStatus.NOT_INITIALIZED)

    /**
     * Source type and resource name of the bundled default stability file; assigning a new pair
     * rebuilds gamebaseStringLoader through the delegate, but the initial value does not trigger
     * afterChange.
     */
    private var gamebaseStringSourceInfoPair by SourceInfoPairProperty(
        Pair(GamebaseStringSourceType.FILE, "defaultstability.txt"),
        this
    )

    // Recreates the string loader whenever the string source changes
    private class SourceInfoPairProperty(
        initialValue: Pair<GamebaseStringSourceType, String>,
        private val report: GamebaseInternalReport
    ) : ObservableProperty<Pair<GamebaseStringSourceType, String>>(initialValue) {
        // ObservableProperty calls this after every assignment, since the default beforeChange
        // accepts all values, so even assigning an equal pair rebuilds the loader.
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Pair<GamebaseStringSourceType, String>,
            newValue: Pair<GamebaseStringSourceType, String>
        ) {
            report.gamebaseStringLoader = StringLoaderFactory.createLoaderFromPair(newValue)
        }
    }

    /**
     * Assigned only by the init thread when no launching stability is supplied, or by a later
     * assignment to gamebaseStringSourceInfoPair; reading it before either happens throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gamebaseStringLoader: AbstractLocalizedStringLoader

    /**
     * Reads 0 while the configuration is unresolved or absent.
     */
    val appKeyVersion: Long
        get() = stability?.appKeyVersion ?: 0L

    /**
     * Reads false until the init thread has published a configuration with the specific-user flag
     * set.
     */
    val isSpecificUser: Boolean
        get() = stability?.isUseFlagSpecificUser ?: false

    /**
     * Stays null until the init thread finishes, and for good if no configuration was found or
     * logger creation failed; logWithLevel drops every event while it is null.
     */
    private var logger: InternalReportLogger? = null
    /**
     * Published by the init thread once it has picked between the argument, the bundled file and
     * the stored copy.
     */
    private var stability: LaunchingStability? = null
    /**
     * Instance field, so the 5000 ms wait budget in report is shared by every report call and
     * never reset; each 200 ms tick from any waiting coroutine uses up part of it.
     */
    private var elapsedMillis: Long = 0L

    private enum class InitStatus {
        NOT_INITIALIZED,
        ASYNC_INITIALIZING,
        INITIALIZED
    }

    /**
     * Constructor work: marks the report as initializing, resolves the zone on the calling thread,
     * and hands everything else to a background thread.
     */
    init {

        // Set first, so report or post calls made while construction is still running already see
        // ASYNC_INITIALIZING and wait rather than drop.
        initStatus.set(InitStatus.ASYNC_INITIALIZING)

        // Runs synchronously on the constructing thread, before the background work starts.
        initGameInfo(context)

        // An explicit zone wins; otherwise the last persisted zone is used, and a null read or any
        // exception falls back to "real"; e.g. userZoneType "" with a failing preference read
        // gives "real".
        val zoneType = if (userZoneType.isNullOrEmpty()) {
            try {
                PreferencesUtil.getString(
                    "init_last_user_zone_type",
                    "real"
                ) ?: "real"
            } catch (e: Exception) {
                "real"
            }
        } else {
            userZoneType
        }

        // File loading, decryption, JSON parsing and preference writes run here so the constructor
        // returns at once; all state up to INITIALIZED is produced on this thread.
        thread {
            // Get default launching info from default stability file
            // Initialize internal report logger
            var stability = launchingStability
            var internalReportLogger: InternalReportLogger? = null
            // The bundled file and the stored copy are only consulted when the caller passed no
            // stability of its own.
            if (stability == null) {
                try {
                    // Created explicitly because the delegate's initial value never reaches
                    // afterChange.
                    gamebaseStringLoader = StringLoaderFactory.createLoaderFromPair(gamebaseStringSourceInfoPair)
                    // A null load skips decryption and leaves stabilityString null, which later
                    // leaves stability null unless a stored copy exists.
                    val stabilityString = gamebaseStringLoader.load(
                        context,
                        gamebaseStringSourceInfoPair.second
                    )?.let { encrypted ->
                        encrypted.decrypt()
                    }
                    // The parsed object carries one entry per zone; "alpha" and "beta" pick their
                    // own entry and every other zone string, including unknown ones, picks real.
                    stability = stabilityString?.let { str ->
                        JsonUtil.fromJson(str, InternalReportStability::class.java)
                    }?.let {
                        when (zoneType) {
                            "alpha" -> {
                                it.alpha
                            }
                            "beta" -> {
                                it.beta
                            }
                            else -> {
                                it.real
                            }
                        }
                    }

                    // Reads the copy that this thread persisted on an earlier run, in the same
                    // per-zone shape, so it can override the bundled file.
                    val storedStability = try {
                        val internalReportConfiguration = PreferencesUtil.getString(
                            "internal_report_configuration",
                            null
                        )
                        // A missing or empty preference gives no stored copy without trying to
                        // parse.
                        if (internalReportConfiguration.isNullOrEmpty()) {
                            null
                        } else {
                            JsonUtil.fromJson(
                                internalReportConfiguration,
                                InternalReportStability::class.java
                            )?.let {
                                when (zoneType) {
                                    "alpha" -> {
                                        it.alpha
                                    }
                                    "beta" -> {
                                        it.beta
                                    }
                                    else -> {
                                        it.real
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any read or parse failure is treated as having no stored copy, so the
                        // bundled value stands.
                        Logger.v("GamebaseInternalReport", "There's not exist in preference : INTERNAL_REPORT_CONFIGURATION")
                        null
                    }

                    // The stored copy wins when the file gave nothing or when its appKeyVersion is
                    // at least as high; e.g. file 3 and stored 3 keeps stored, file 3 and stored 2
                    // keeps the file.
                    if (storedStability != null && (stability == null || storedStability.appKeyVersion >= stability.appKeyVersion)) {
                        stability = storedStability
                    }
                } catch (e: Exception) {
                    // Any failure in the file path discards both sources, so no logger is built
                    // and nothing is reported in this session.
                    e.printStackTrace()
                    stability = null
                    Logger.w("GamebaseInternalReport", "Failed to load defaultstability.txt : ${e.message}")
                }
            }
            // Published before the logger and status are set; appKeyVersion and isSpecificUser
            // read from this field.
            this.stability = stability

            // A preference write failure is kept and reported only after INITIALIZED, because
            // shouldReport would drop it earlier.
            var preferencesError: Exception? = null
            stability?.let {
                try {
                    // Saved as an object keyed by zone, the same shape the parsing above expects
                    // on the next start.
                    JSONObject().put(zoneType, JSONObject(it.toJsonString()))
                        .let { configuration ->
                            try {
                                PreferencesUtil.putString(
                                    "internal_report_configuration",
                                    configuration.toString()
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.w("GamebaseInternalReport", "Exception occurred : ${e.message}")
                                preferencesError = e
                            }
                        }

                    // The zone is upper-cased and mapped to a ServiceZone with REAL as the
                    // fallback; e.g. "beta" becomes "BETA".
                    val internalReportConfiguration = InternalReportConfiguration.Builder()
                        .setAppKey(it.appKey)
                        .setServiceZone(ServiceZone.from(zoneType.uppercase(), ServiceZone.REAL)).build()

                    // On IllegalStateException from createLogger it falls back to getLogger for
                    // the same app key; a NameNotFoundException leaves internalReportLogger null.
                    try {
                        internalReportLogger = InternalReportLoggerFactory.create()
                            .createLogger(context, internalReportConfiguration)
                    } catch (e: IllegalStateException) {
                        internalReportLogger =
                            InternalReportLoggerFactory.create().getLogger(it.appKey)
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                } catch (e: Exception) {
                    // Any other failure while persisting or building leaves the logger null and is
                    // only written to the local log.
                    e.printStackTrace()
                    internalReportLogger = null
                    Logger.w(
                        "GamebaseInternalReport",
                        "Failed to initialize GamebaseInternalReport logger : ${e.message}"
                    )
                }
            }
            // Assigned before the status flips; the AtomicReference write then makes logger and
            // stability visible to any thread that reads INITIALIZED.
            logger = internalReportLogger
            initStatus.set(InitStatus.INITIALIZED)

            // Scheduled once resolution finishes, whether or not a logger exists.
            ValidateDecorator.current = ValidationExceptionReporter(this)

            // Copied into a local val so the captured var can be smart-cast to non-null.
            val error = preferencesError
            if (error != null) {
                try {
                    // Runs after INITIALIZED so this report can pass shouldReport; a failure while
                    // reporting is only logged so the init thread ends normally.
                    reportWrongUsage(
                        "GamebaseInternalReport.init",
                        "PreferencesUtil.sInstance == null",
                        GamebaseError.newError("com.pridalio.android.gamebase.GamebaseInternalReport", 6049, error)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.w("GamebaseInternalReport", "Exception occurred : ${e.message}")
                }
            }
        }
    }

    /**
     * Returns a map echoing the inputs at once; the actual logging may happen later on a
     * coroutine, or be dropped by logWithLevel.
     */
    fun report(
        logLevel: LogLevel,
        category: String,
        stabilityCode: String,
        customFields: Map<String, Any?>
    ): Map<String, Any> {
        // True only while initialization is still running and the shared budget is not used up;
        // once INITIALIZED, or once the budget is spent, logging runs at once.
        fun isAsyncInitializingWithinWindow(status: InitStatus, elapsed: Long, max: Long): Boolean {
            if (status != InitStatus.ASYNC_INITIALIZING) {
                return false
            }
            return elapsed < max
        }

        // Wrapped so the same logging runs either inline or after the wait.
        val work = Runnable {
            logWithLevel(logLevel, category, stabilityCode, customFields)
        }

        // While initialization is still running, wait up to 5 seconds before logging
        if (isAsyncInitializingWithinWindow(initStatus.get(), elapsedMillis, 5000L)) {
            // Polls every 200 ms, adding to the shared elapsedMillis; e.g. if init takes 7 s, the
            // first call waits 25 ticks to reach 5000, then logs while still ASYNC_INITIALIZING
            // and shouldReport drops it, and later calls skip waiting entirely.
            CoroutineLauncher.launch("GamebaseInternalReport.report") {
                val checkInterval = 200L

                while (true) {
                    delay(checkInterval)
                    elapsedMillis += checkInterval
                    if (!isAsyncInitializingWithinWindow(initStatus.get(), elapsedMillis, 5000L)) {
                        break
                    }
                }
                work.run()
            }
        } else {
            work.run()
        }
        return mapOf<String, Any>(
            "logLevel" to logLevel,
            "category" to category,
            "stabilityCode" to stabilityCode,
            "customFields" to customFields
        )
    }

    /**
     * Resolves the logger once; a null logger or a failed shouldReport check drops the event
     * without notice.
     */
    private fun logWithLevel(logLevel: LogLevel, category: String, stabilityCode: String, customFields: Map<String, Any?>) {
        val logger = logger ?: return
        if (shouldReport(initStatus.get(), stability, logLevel)) {
            when (logLevel) {
                LogLevel.DEBUG -> logger.debug(category, stabilityCode, customFields)
                LogLevel.INFO -> logger.info(category, stabilityCode, customFields)
                LogLevel.WARN -> logger.warn(category, stabilityCode, customFields)
                LogLevel.ERROR -> logger.error(category, stabilityCode, customFields)
                LogLevel.FATAL -> logger.fatal(category, stabilityCode, customFields)
            }
        }
    }

    /**
     * Runs func on a coroutine once init completes, polling every 150 ms with a per-call counter;
     * the check comes before each delay, so it waits at most 14 ticks (2100 ms), and func is
     * skipped if the status is not INITIALIZED by then or was NOT_INITIALIZED from the start.
     */
    fun post(func: (GamebaseInternalReport.() -> Unit)) {
        fun checkAsyncInitializingWithinLimit(status: InitStatus, elapsed: Long, max: Long): Boolean {
            if (status != InitStatus.ASYNC_INITIALIZING) {
                return false
            }
            return elapsed < max
        }

        fun isStatusInitialized(status: InitStatus): Boolean {
            return status == InitStatus.INITIALIZED
        }

        CoroutineLauncher.launch("GamebaseInternalReport.post") {
            var elapsedMs = 0L
            val checkInterval = 150L
            val maxWait = 2000L

            while (true) {
                if (!checkAsyncInitializingWithinLimit(initStatus.get(), elapsedMs, maxWait)) break
                delay(checkInterval)
                elapsedMs += checkInterval
            }

            if (isStatusInitialized(initStatus.get())) {
                func(this@GamebaseInternalReport)
            }
        }
    }

    /**
     * Four gates in order: initialization finished, a configuration exists, at least one use flag
     * is on, and the event's level priority is at least that of the configured logLevel string.
     */
    private fun shouldReport(
        status: InitStatus,
        stability: LaunchingStability?,
        logLevel: LogLevel
    ): Boolean {
        if (status != InitStatus.INITIALIZED) {
            return false
        }

        if (stability == null) {
            return false
        }

        // Either the general flag or the specific-user flag is enough to enable reporting.
        if (!stability.isUseFlag && !stability.isUseFlagSpecificUser) {
            return false
        }

        return logLevel.priority() >= LogLevel.fromString(stability.logLevel).priority()
    }

    // -----------------------------------------------------
    // Report API for Auth
    // -----------------------------------------------------

    fun reportForcingMapping(
        forcingMappingTicket: ForcingMappingTicket?,
        e: GamebaseException?
    ) {
        // The ticket is stored whole and its key again as a string; a null ticket leaves the map
        // empty and makes the provider argument below the text "null".
        val customFields = HashMap<String, Any>()
        forcingMappingTicket?.let {
            customFields["GBForcingMappingTicket"] = it
            customFields["GBForcingMappingKey"] = it.forcingMappingKey.toString()
        }

        // toString on a null idPCode or a null ticket passes the text "null" as the provider.
        reportAuthWithProvider(
            e,
            forcingMappingTicket?.idPCode.toString(),
            customFields,
            "GBMappingIDP",
            this,
            "AddMapping",
            "MAPPING_FORCIBLY"
        )
    }

    /**
     * A null authProvider becomes the text "null"; the credential map is passed on unchanged.
     */
    fun reportAddMapping(authProvider: String?, credential: Map<String, Any>?, e: GamebaseException?) {
        reportAuthWithProvider(
            e,
            authProvider.toString(),
            credential,
            "GBMappingIDP",
            this,
            "AddMapping",
            "MAPPING"
        )
    }

    /**
     * Shares category and code with reportAddMapping but reports credentials with no provider
     * argument.
     */
    fun reportMappingCredential(credential: Map<String, Any>?, e: GamebaseException?) {
        reportCredentials(e, credential, "GBMappingIDP", this, "AddMapping", "MAPPING")
    }

    fun reportLastProviderLogin(authProvider: String?, credential: Map<String, Any>, e: GamebaseException?) {
        reportAuthWithProvider(
            e,
            authProvider.toString(),
            credential,
            "GBLoginIDP",
            this,
            "Login",
            "LAST_PROVIDER_LOGIN"
        )
    }

    fun reportLogin(authProvider: String?, credential: Map<String, Any>, e: GamebaseException?) {
        reportAuthWithProvider(
            e,
            authProvider.toString(),
            credential,
            "GBLoginIDP",
            this,
            "Login",
            "LOGIN"
        )
    }

    fun reportChangeLogin(
        loginCredential: Map<String, Any>?,
        mappingTicket: ForcingMappingTicket?,
        e: GamebaseException?
    ) {
        // Credential entries go in first and ticket entries after, so the ticket keys override
        // credential keys with the same name.
        val customFields = HashMap<String, Any>()
        loginCredential?.let {
            customFields.putAll(it)
        }
        mappingTicket?.let {
            customFields["GBForcingMappingTicket"] = it
            customFields["GBForcingMappingKey"] = it.forcingMappingKey.toString()
        }

        reportAuthWithProvider(
            e,
            mappingTicket?.idPCode.toString(),
            customFields,
            "GBLoginIDP",
            this,
            "Login",
            "CHANGE_LOGIN"
        )
    }

    fun reportLogout(e: GamebaseException?, credential: Map<String, Any>?): Map<String, Any> {
        // The code depends only on the is_internal_call flag in the credential, and the map that
        // reportWithCategory builds is returned to the caller.
        val code = if (isInternalCall(credential)) {
            "INTERNAL_LOGOUT"
        } else {
            "LOGOUT"
        }

        val customFields = HashMap<String, Any>().apply {
            // The credential is nested under GBCredential through toFieldMap rather than merged
            // flat as in the login reports.
            credential?.also { putAll(toFieldMap(Pair("GBCredential", it))) }
        }
        return reportWithCategory(
            e,
            this,
            customFields,
            "Auth",
            "Logout",
            code
        )
    }

    private fun isInternalCall(credential: Map<String, Any>?): Boolean {
        if (credential == null) {
            return false
        }

        // Only a Boolean true counts; a string "true" or a missing key gives LOGOUT.
        return credential.containsKey("is_internal_call") && credential["is_internal_call"] == true
    }

    fun reportForcingMappingCredential(
        forcingMappingKey: String?,
        credential: Map<String, Any>,
        e: GamebaseException?
    ) {
        // The credential is copied so the caller's map is not changed; the key is put last and
        // replaces any GBForcingMappingKey entry already in the credential, with null becoming
        // "null".
        val customFields = HashMap<String, Any>()
        customFields.putAll(credential)
        customFields["GBForcingMappingKey"] = forcingMappingKey.toString()
        reportCredentials(e, customFields, "GBMappingIDP", this, "AddMapping", "MAPPING_FORCIBLY")
    }

    fun reportForcingMappingKey(
        forcingMappingKey: String?,
        authProvider: String?,
        credential: Map<String, Any>?,
        e: GamebaseException?
    ) {
        // Same merge order as above: credential first, then the forcing key replacing any
        // same-named entry.
        val customFields = HashMap<String, Any>()
        credential?.let { customFields.putAll(it) }
        customFields["GBForcingMappingKey"] = forcingMappingKey.toString()
        reportAuthWithProvider(
            e,
            authProvider.toString(),
            customFields,
            "GBMappingIDP",
            this,
            "AddMapping",
            "MAPPING_FORCIBLY"
        )
    }

    fun reportWithdraw(e: GamebaseException?) {
        // Withdraw and both temporary-withdrawal reports carry no custom fields; the outcome comes
        // only from the exception.
        reportWithCategory(
            e,
            this,
            mapOf(),
            "Auth",
            "Withdraw",
            "WITHDRAW"
        )
    }

    fun reportRequestTemporaryWithdrawal(e: GamebaseException?) {
        reportWithCategory(
            e,
            this,
            mapOf(),
            "Auth",
            "TemporaryWithdrawal",
            "REQUEST_TEMPORARY_WITHDRAWAL"
        )
    }

    fun reportCancelTemporaryWithdrawal(e: GamebaseException?) {
        reportWithCategory(
            e,
            this,
            mapOf(),
            "Auth",
            "TemporaryWithdrawal",
            "CANCEL_TEMPORARY_WITHDRAWAL"
        )
    }

    fun reportCredentialLogin(credential: Map<String, Any>?, e: GamebaseException?) {
        reportCredentials(e, credential, "GBLoginIDP", this, "Login", "CREDENTIAL_LOGIN")
    }

    // -----------------------------------------------------
    // Report API for TransferAccount
    // -----------------------------------------------------

    fun reportQueryTransfer(transferAccountInfo: TransferAccountInfo?, e: GamebaseException?) {
        // A null info is still passed to toFieldMap as the value for GBTransferAccountInfo.
        reportTransferAccountError(
            e,
            this,
            toFieldMap(Pair("GBTransferAccountInfo", transferAccountInfo)),
            "QUERY_TRANSFER"
        )
    }

    fun reportIssueTransfer(transferAccountInfo: TransferAccountInfo?, e: GamebaseException?) {
        reportTransferAccountError(
            e,
            this,
            toFieldMap(Pair("GBTransferAccountInfo", transferAccountInfo)),
            "ISSUE_TRANSFER"
        )
    }

    fun reportRenewTransfer(
        renewConfiguration: TransferAccountRenewConfiguration?,
        transferAccountInfo: TransferAccountInfo?,
        e: GamebaseException?
    ) {
        // The renew configuration goes through toJsonWithoutPassword so the account password never
        // reaches the report.
        reportTransferAccountError(
            e,
            this,
            toFieldMap(
                Pair("GBTransferAccountRenewConfiguration", renewConfiguration.toJsonWithoutPassword()),
                Pair("GBTransferAccountInfo", transferAccountInfo)
            ),
            "RENEW_TRANSFER"
        )
    }

    fun reportTransferAccount(accountId: String?, authToken: AuthToken?, e: GamebaseException?) {
        // A null account id becomes the text "null"; the token is added only when present.
        val customFields = toFieldMap(
            Pair("GBAccountId", accountId.toString())
        )

        if (authToken != null) {
            customFields.putAll(toFieldMap(Pair("GBAuthToken", authToken)))
        }

        reportTransferAccountError(e, this, customFields, "TRANSFER_ACCOUNT")
    }

    /**
     * A null receiver makes the forced call throw, which the catch turns into an empty JSONObject,
     * as it does any serialization or parse error.
     */
    private fun TransferAccountRenewConfiguration?.toJsonWithoutPassword(): JSONObject {
        return try {
            val configurationString = this!!.toJsonString()
            val configurationJson = JSONObject(configurationString)

            // Removes the password key from the JSON copy only; the configuration object itself is
            // not touched.
            configurationJson.remove("accountPassword")

            configurationJson
        } catch (e: Exception) {
            JSONObject()
        }
    }

    // -----------------------------------------------------
    // Report API for Purchase
    // -----------------------------------------------------

    private fun reportItemList(iapAppKey: String, itemListInfo: JSONObject?, e: GamebaseException?) {
        // The settings JSON is added only when present; the exception goes to
        // reportPurchaseFailure, which chooses the outcome.
        val customFields: MutableMap<String, Any> = toFieldMap(
            Pair("GBTCIapAppKey", iapAppKey)
        ).toMutableMap<String, Any>()

        if (itemListInfo != null) {
            customFields.putAll(toFieldMap(Pair("GBPurchaseInitSettings", itemListInfo)))
        }

        reportPurchaseFailure(e, this, customFields, "ITEM_LIST")
    }

    /**
     * Always logged at ERROR; with a null receipt the report has no custom fields.
     */
    fun reportInvalidReceipt(receipt: PurchasableReceipt?) {
        val customFields = HashMap<String, Any>()
        if (receipt != null) {
            customFields.putAll(toFieldMap(Pair("GBPurchasableReceipt", receipt)))
            customFields.putAll(toFieldMap(Pair("GBPrice", receipt.price)))
        }

        reportPurchaseLogLevel(LogLevel.ERROR, this, customFields, "PURCHASE_INVALID_RECEIPT")
    }

    // -----------------------------------------------------
    // Report API for Init
    // -----------------------------------------------------

    fun reportFailedMultipleTimes(gamebaseConfiguration: GamebaseConfiguration, e: GamebaseException?) {
        // The + builds a new map, so exception fields override configuration fields on a key
        // clash.
        val customFields = toFieldMap(Pair("GBConfiguration", gamebaseConfiguration)) + getGBExceptionFields(e)
        reportWithDefaultLogLevel(LogLevel.WARN, this, customFields, "Init", null, "FAILED_MULTIPLE_TIMES")
    }

    // -----------------------------------------------------
    // Report API for Event
    // -----------------------------------------------------

    fun reportLoggedOut(data: GamebaseEventLoggedOutData?) {
        // Logged at WARN; a null event leaves the map empty.
        val customFields = HashMap<String, Any>()
        if (data != null) {
            customFields.putAll(toFieldMap(Pair("GBEventLoggedOutData", data)))
        }
        reportWithDefaultLogLevel(LogLevel.WARN, this, customFields, "Event", null, "LOGGED_OUT")
    }

    // -----------------------------------------------------
    // Report API for Observer
    // -----------------------------------------------------

    private fun reportObserverInvalidMember(data: ObserverData?) {
        // Invalid- and banned-member reports differ only in code; both log at INFO.
        val customFields = toFieldMap(
            Pair("GBObserverData", data)
        )

        reportWithDefaultLogLevel(LogLevel.INFO, this, customFields, "Event", null, "OBSERVER_INVALID_MEMBER")
    }

    private fun reportObserverBannedMember(data: ObserverData?) {
        val customFields = toFieldMap(
            Pair("GBObserverData", data)
        )

        reportWithDefaultLogLevel(LogLevel.INFO, this, customFields, "Event", null, "OBSERVER_BANNED_MEMBER")
    }

    // -----------------------------------------------------
    // Report API for Network
    // -----------------------------------------------------

    private fun reportDomainConnectionFailure(e: GamebaseException?) {
        // No custom fields; the exception alone describes the failure.
        reportWithCategory(
            e,
            this,
            mapOf(),
            "Network",
            null,
            "DOMAIN_CONNECTION"
        )
    }

    /**
     * The count argument receives whatever number the caller passes;
     * onFallbackDomainConnectSuccess passes the fallback domain index here.
     */
    private fun reportChangeDomain(fallbackDomain: String, connectionRetryCount: Int) {
        val customFields = toFieldMap(
            Pair("GBDomain", fallbackDomain)
        ).apply {
            putAll(toFieldMap(
                Pair("GBConnectionRetryCount", connectionRetryCount)
            ))
        }

        reportWithCategory(
            null,
            this,
            customFields,
            "Network",
            null,
            "CHANGE_DOMAIN"
        )
    }

    /**
     * Same shape as the domain change report; the domain may be "" when the request was null.
     */
    private fun reportMainDomainRetry(mainDomain: String, connectionRetryCount: Int) {
        val customFields = toFieldMap(
            Pair("GBDomain", mainDomain)
        ).apply {
            putAll(toFieldMap(
                Pair("GBConnectionRetryCount", connectionRetryCount)
            ))
        }

        reportWithCategory(
            null,
            this,
            customFields,
            "Network",
            null,
            "MAIN_DOMAIN_RETRY"
        )
    }

    // -----------------------------------------------------
    // Report API for ServerPush
    // -----------------------------------------------------

    private fun reportServerPushTransferKickout(data: ServerPushData?) {
        // Both kickout reports log the whole push payload at INFO under the Event category.
        val customFields = toFieldMap(
            Pair("GBServerPushData", data)
        )

        reportWithDefaultLogLevel(LogLevel.INFO, this, customFields, "Event", null, "SERVERPUSH_TRANSFER_KICKOUT")
    }

    private fun reportServerPushAppKickout(data: ServerPushData?) {
        val customFields = toFieldMap(
            Pair("GBServerPushData", data)
        )

        reportWithDefaultLogLevel(LogLevel.INFO, this, customFields, "Event", null, "SERVERPUSH_APP_KICKOUT")
    }

    // -----------------------------------------------------
    // Report API for Analytics
    // -----------------------------------------------------

    private fun reportTraceLevelUp(taaUserLevel: Int?, data: LevelUpData?, gbException: GamebaseException?) {
        // A null level becomes the text "null"; level-up data is added only when present.
        val customFields = toFieldMap(
            Pair("GBTAAUserLevel", taaUserLevel.toString())
        ).apply {
            if (data != null) {
                putAll(toFieldMap(
                    Pair("GBLevelUpData", data)
                ))
            }
        }

        reportWithLogLevelFields(gbException, LogLevel.DEBUG, this, customFields, "TAA", null, "TRACE_LEVEL_UP")
    }

    private fun reportPurchaseComplete(taaUserLevel: Int?, paymentSeq: String, gbException: GamebaseException?) {
        // Level and payment sequence are both stored; a null level becomes "null".
        val customFields = toFieldMap(
            Pair("GBTAAUserLevel", taaUserLevel.toString()),
            Pair("GBPaymentSeq", paymentSeq),
        )

        reportWithLogLevelFields(gbException, LogLevel.DEBUG, this, customFields, "TAA", null, "PURCHASE_COMPLETE")
    }

    private fun reportPurchase(
        iapAppKey: String,
        itemSeq: Long?,
        gamebaseProductId: String?,
        purchasePayload: String?,
        purchasableReceipt: PurchasableReceipt?,
        taaUserLevel: Int?,
        gbException: GamebaseException?
    ) {
        // Each optional value is added only when non-null; a receipt adds four entries, its
        // payment sequence, purchase type, the receipt itself and its price.
        val customFields = toFieldMap(
            Pair("GBTCIapAppKey", iapAppKey)
        ).apply {
            if (itemSeq != null) putAll(toFieldMap(Pair("GBItemSeq", itemSeq.toString())))
            if (gamebaseProductId != null) putAll(toFieldMap(Pair("GBGamebaseProductId", gamebaseProductId)))
            if (purchasePayload != null) putAll(toFieldMap(Pair("GBPurchasePayload", purchasePayload)))
            if (purchasableReceipt != null) {
                putAll(toFieldMap(Pair("GBPaymentSeq", purchasableReceipt.paymentSeq)))
                putAll(toFieldMap(Pair("GBPurchaseType", purchasableReceipt.purchaseType)))
                putAll(toFieldMap(Pair("GBPurchasableReceipt", purchasableReceipt)))
                putAll(toFieldMap(Pair("GBPrice", purchasableReceipt.price)))
            }
            if (taaUserLevel != null) {
                putAll(toFieldMap(Pair("GBTAAUserLevel", taaUserLevel.toString())))
            }
        }

        reportPurchaseFailure(gbException, this, customFields, "PURCHASE")
    }

    private fun reportSetGameUserData(taaUserLevel: Int?, gameUserData: GameUserData?, gbException: GamebaseException?) {
        // Same pattern as the level-up report, logged at DEBUG under TAA.
        val customFields = toFieldMap(
            Pair("GBTAAUserLevel", taaUserLevel.toString())
        ).apply {
            if (gameUserData != null) {
                putAll(toFieldMap(
                    Pair("GBGameUserData", gameUserData)
                ))
            }
        }

        reportWithLogLevelFields(gbException, LogLevel.DEBUG, this, customFields, "TAA", null, "SET_GAME_USER_DATA")
    }

    fun reportGpgsAutoLoginException(
        funcName: String,
        gpgsRecallSessionId: String?,
        e: GamebaseException
    ) {
        // The session id is stored without toFieldMap; exception fields go in last, so they
        // override earlier keys with the same name.
        val customFields = HashMap<String, Any>().apply {
            putAll(toFieldMap(Pair("GBFunctionName", funcName)))
            gpgsRecallSessionId?.also { put("GBGpgsRecallSessionId", it) }

            putAll(getGBExceptionFields(e))
        }
        reportWithDefaultLogLevel(LogLevel.ERROR, this, customFields, "Auth", "GPGS", "GPGS_AUTO_LOGIN_EXCEPTION")
    }

    fun reportWrongUsage(
        funcName: String?,
        errorLog: String?,
        e: GamebaseException? = null,
        options: JSONObject? = null
    ) {
        // Null name or log become the text "null"; the options JSON is added under
        // GBWrongUsagePayload only when given.
        val customFields = toFieldMap(
            Pair("GBFunctionName", funcName.toString()),
            Pair("GBErrorLog", errorLog.toString())
        )

        if (options != null) {
            customFields.putAll(toFieldMap(Pair("GBWrongUsagePayload", options)))
        }

        // Unlike most reports here, the stability code comes from
        // getStandardStabilityCodeFunc and the level is fixed at ERROR.
        reportWithStabilityFunc(
            e,
            LogLevel.ERROR,
            getStandardStabilityCodeFunc,
            this,
            customFields,
            "Common",
            null,
            "WRONG_USAGE"
        )
    }

    // -----------------------------------------------------
    // Report API for WebView
    // -----------------------------------------------------

    fun reportWebViewOpen(targetURL: String?, configuration: GamebaseWebViewConfiguration?, e: GamebaseException?) {
        // A null URL becomes "null"; the configuration object is added only when present.
        val customFields = toFieldMap(
            Pair("GBURL", targetURL.toString())
        )

        configuration?.apply {
            customFields.putAll(toFieldMap(Pair("GBWebViewConfiguration", this)))
        }

        reportWithCategory(
            e,
            this,
            customFields,
            "WebView",
            null,
            "OPEN"
        )
    }

    fun reportWebViewNativeForceClose(targetURL: String?, additionalValues: Map<String, Any>?) {
        // Extra values are nested under GBWebViewInfo as one entry, not merged.
        val customFields = toFieldMap(
            Pair("GBURL", targetURL.toString())
        )

        additionalValues?.apply {
            customFields.putAll(toFieldMap(Pair("GBWebViewInfo", this)))
        }

        reportWithDefaultLogLevel(LogLevel.WARN, this, customFields, "WebView", null, "NATIVE_FORCE_CLOSE")
    }

    fun reportWebViewOpenedNewBrowser(preTargetURL: String?, targetURL: String?, configuration: GamebaseWebViewConfiguration?) {
        // Logs both previous and new URL at WARN so the browser switch can be traced.
        val customFields = toFieldMap(
            Pair("GBPrevURL", preTargetURL.toString()),
            Pair("GBURL", targetURL.toString())
        )

        configuration?.apply {
            customFields.putAll(toFieldMap(Pair("GBWebViewConfiguration", this)))
        }

        reportWithDefaultLogLevel(LogLevel.WARN, this, customFields, "WebView", null, "OPENED_NEW_BROWSER_BEFORE_CLOSE")
    }

    // -----------------------------------------------------
    // Report API for Terms
    // -----------------------------------------------------

    private fun reportUpdateTermsRetry(termsSeq: Int, termsVersion: String, payload: JSONObject, gbException: GamebaseException) {
        // Sequence, version and payload are stored as given; the exception is required here, never
        // null.
        val customFields = toFieldMap(
            Pair("GBTermsSeq", termsSeq),
            Pair("GBTermsVersion", termsVersion),
            Pair("GBUpdateTermsPayload", payload)
        )

        reportWithCategory(
            gbException,
            this,
            customFields,
            "Terms",
            null,
            "UPDATE_RETRY"
        )
    }

    // -----------------------------------------------------
    // Report API for Preferences
    // -----------------------------------------------------

    fun reportPreferencesEncryptionError(apiName: String?, errorLog: String? = null, e: GamebaseException? = null) {
        // The dedupe key includes apiName, so each API is tracked separately under
        // IntervalReportPolicy; a null apiName gives the key suffix "null".
        reportOnce("reportPreferencesEncryptionError.$apiName", IntervalReportPolicy()) {
            // errorLog wins when non-empty, otherwise the exception message, otherwise ""; a null
            // exception message stays null.
            val log = if (errorLog.isNullOrEmpty()) {
                if (e != null) e.message else ""
            } else {
                errorLog
            }

            val customFields = toFieldMap(
                Pair("GBFunctionName", apiName.toString()),
                Pair("GBErrorLog", log)
            )

            reportWithStabilityFunc(
                e,
                LogLevel.ERROR,
                getStandardStabilityCodeFunc,
                this,
                customFields,
                "Preferences",
                null,
                "ENCRYPTION_ERROR"
            )
        }
    }

    fun reportPreferencesEncryptionForceDeleted(errorLog: String) {
        // Uses one fixed key, so all force-deleted events share a single IntervalReportPolicy
        // entry.
        reportOnce("reportPreferencesEncryptionForceDeleted", IntervalReportPolicy()) {
            val customFields = toFieldMap(
                Pair("GBErrorLog", errorLog)
            )

            reportWithStabilityFunc(
                null,
                LogLevel.ERROR,
                getStandardStabilityCodeFunc,
                this,
                customFields,
                "Preferences",
                null,
                "ENCRYPTION_FORCE_DELETED"
            )
        }
    }

    // -----------------------------------------------------
    // Listener features
    // -----------------------------------------------------

    override fun <T> onCoreDataInitialized(data: T) {
        // Only a GamebaseCoreDataInitializeResult is handled; other payload types are ignored.
        if (data is GamebaseCoreDataInitializeResult) {
            onGamebaseCoreDataInitialize(data)
        }
    }

    /**
     * Order matters: the terminated-service check runs first and also keeps its flag up to date, a
     * success clears the dedupe so a new failure streak reports again, and only then is the
     * failure reported once under SimpleReportPolicy.
     */
    private fun onGamebaseCoreDataInitialize(result: GamebaseCoreDataInitializeResult) {
        if (isInitFailedByTerminatedService(result.gbException)) {
            return
        }

        if (ExceptionUtil.isSuccess(result.gbException)) {
            clearReport("reportInitFailedMultipleTimes")
            return
        }

        reportOnce("reportInitFailedMultipleTimes", SimpleReportPolicy()) {
            reportFailedMultipleTimes(result.configuration, result.gbException)
        }
    }

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        // Replaces the constructor's project type code with the launching value.
        appTypeCode = data.getAppTypeCode()
    }

    override fun onAllDomainConnectFail(e: GamebaseException, fallbackDomainIndex: Int) {
        Logger.v("GamebaseInternalReport", "onAllDomainConnectFail")

        reportDomainConnectionFailure(e)
    }

    override fun onFallbackDomainConnectSuccess(apiRequest: RestRequest?, fallbackDomainIdx: Int) {
        Logger.v("GamebaseInternalReport", "onFallbackDomainConnectSuccess")

        // A null request gives an empty domain string rather than skipping the report.
        val domain = apiRequest?.domain()
        reportChangeDomain(domain ?: "", fallbackDomainIdx)
    }

    override fun onMainDomainRetrySuccess(apiRequest: RestRequest?, failCount: Int) {
        Logger.v("GamebaseInternalReport", "onMainDomainRetrySuccess")

        val domain = apiRequest?.domain()
        reportMainDomainRetry(domain ?: "", failCount)
    }

    override fun onServerPush(data: ServerPushData) {
        // Only appKickout and transferKickout are reported; other push types are ignored.
        val type = data.type
        if (type == "appKickout") {
            reportServerPushAppKickout(data)
            return
        }
        if (type == "transferKickout") {
            reportServerPushTransferKickout(data)
        }
    }

    override fun onObserverEvent(data: ObserverData) {
        // Only heartbeat events with code 6 or 7 are reported; all other types and codes are
        // ignored.
        if (data.type == "heartbeat") {
            when (data.code) {
                6 -> reportObserverInvalidMember(data)

                7 -> reportObserverBannedMember(data)
            }
        }
    }

    override fun onPurchase(
        iapAppKey: String,
        storeCode: String?,
        itemSeq: Long?,
        gamebaseProductId: String?,
        purchasePayload: String?,
        purchasableReceipt: PurchasableReceipt?,
        taaUserLevel: Int?,
        gbException: GamebaseException?
    ) {
        // storeCode is received but not passed on to the report.
        reportPurchase(iapAppKey, itemSeq, gamebaseProductId, purchasePayload, purchasableReceipt, taaUserLevel, gbException)
    }

    override fun onLevelUpDataSetComplete(taaUserLevel: Int?, data: LevelUpData?, gbException: GamebaseException?) {
        reportTraceLevelUp(taaUserLevel, data, gbException)
    }

    override fun onPurchaseInitSettings(iapAppKey: String, itemListSettings: JSONObject?, gbException: GamebaseException?) {
        // Success clears the dedupe entry; a failure is reported under BackoffReportPolicy so
        // repeated failures are spaced out.
        if (ExceptionUtil.isSuccess(gbException)) {
            clearReport("reportItemListPurchasableFailed")
        } else {
            reportOnce("reportItemListPurchasableFailed", BackoffReportPolicy()) {
                reportItemList(iapAppKey, itemListSettings, gbException)
            }
        }
    }

    override fun onReceiptsReceived(
        iapAppKey: String,
        purchasableReceipt: Receipt?,
        consumablePurchasableReceipts: List<PurchasableReceipt>?,
        e: GamebaseException?
    ) {
        // Fields are built before branching so the failure report and the non-empty report carry
        // the same data.
        val customFields = toFieldMap(
            Pair("GBTCIapAppKey", iapAppKey)
        ).apply {
            if (purchasableReceipt != null) putAll(toFieldMap(Pair("GBPurchasableReceipt", purchasableReceipt)))
            if (!consumablePurchasableReceipts.isNullOrEmpty()) putAll(toFieldMap((Pair("GBPurchasableReceipts", consumablePurchasableReceipts))))
        }

        // A failure is reported under backoff and returns; a success clears that entry, then logs
        // at INFO only when at least one unconsumed receipt exists.
        if (ExceptionUtil.isError(e)) {
            reportOnce("onItemListOfNotConsumed", BackoffReportPolicy()) {
                reportPurchaseFailure(e, this, customFields, "CONSUMABLE_LIST")
            }
            return
        }

        clearReport("onItemListOfNotConsumed")

        if (purchasableReceipt == null && consumablePurchasableReceipts.isNullOrEmpty()) {
            return
        }

        reportPurchaseLogLevel(LogLevel.INFO, this, customFields, "CONSUMABLE_LIST_NOT_EMPTY")
    }

    override fun onTermsUpdate(
        termsSeq: Int,
        termsVersion: String,
        payload: JSONObject,
        gbException: GamebaseException
    ) {

        reportUpdateTermsRetry(termsSeq, termsVersion, payload, gbException)
    }

    override fun <T> onDataReceived(data: T) {
        // The as? cast yields null for any other payload type, which is then ignored.
        val GamebaseSystemInfoWrongChangedStoreCode = data as? GamebaseSystemInfoWrongChangedStoreCode
        if (GamebaseSystemInfoWrongChangedStoreCode != null) {
            reportWrongChangedStoreCode(
                GamebaseSystemInfoWrongChangedStoreCode.currStoreCode,
                GamebaseSystemInfoWrongChangedStoreCode.newStoreCode
            )
        }
    }

    private fun reportWrongChangedStoreCode(currentStoreCode: String?, newStoreCode: String?) {
        val customFields = toFieldMap(
            Pair("GBCurrentStoreCode", currentStoreCode.toString()),
            Pair("GBNewStoreCode", newStoreCode.toString())
        )

        reportPurchaseLogLevel(LogLevel.ERROR, this, customFields, "WRONG_CHANGED_STORECODE")
    }

    override fun onPaymentComplete(taaUserLevel: Int?, paymentSeq: String, gbException: GamebaseException?) {
        reportPurchaseComplete(taaUserLevel, paymentSeq, gbException)
    }

    override fun onGameUserDataSetComplete(taaUserLevel: Int?, gameUserData: GameUserData?, gbException: GamebaseException?) {
        reportSetGameUserData(taaUserLevel, gameUserData, gbException)
    }

    override fun onAuthTokenReceived(authToken: AuthToken, firstIdPCode: String?, finalIdPCode: String?) {
        // The user id goes into the logger's shared fields and into preferences; with a null
        // logger only the preference is written.
        authToken.userId?.also {
            logger?.put("GBLastLoggedInUserID", it)
            PreferencesUtil.putString("auth_last_logged_in_user_id", it)
        }

        // The provider is taken from Gamebase rather than from the callback's IdP codes.
        Gamebase.getLastLoggedInProvider()?.also {
            logger?.put("GBLastLoggedInIDP", it)
            PreferencesUtil.putString("auth_last_logged_in_idp", it)
        }
    }

    override fun onUserIdInvalid(message: String?) {
        // Any message is reported as RESET_USER_LEVEL at DEBUG; a null message becomes "null".
        val customFields = toFieldMap(
            Pair("GBAdditionalMessage", message.toString())
        )

        reportWithDefaultLogLevel(LogLevel.DEBUG, this, customFields, "TAA", null, "RESET_USER_LEVEL")
    }

    override fun onPushRegistered(
        initSettings: GamebaseToastPushInitSettings,
        pushConfiguration: PushConfiguration,
        options: GamebaseNotificationOptions?,
        e: GamebaseException?
    ) {
        reportRegisterToken(initSettings, pushConfiguration, options, e)
    }

    // -----------------------------------------------------
    // Push features
    // -----------------------------------------------------

    private fun reportRegisterToken(initSettings: GamebaseToastPushInitSettings, pushConfiguration: PushConfiguration, options: GamebaseNotificationOptions?, e: GamebaseException?) {
        // toMutableMap gives a map that can be extended; exception fields are added last and
        // override earlier keys.
        val customFields = toFieldMap(
            Pair("GBTCPushAppKey", initSettings.appKey),
            Pair("GBPushType", initSettings.pushType),
            Pair("GBPushConfiguration", pushConfiguration)
        ).toMutableMap<String, Any>().apply {
            options?.also {
                putAll(toFieldMap(Pair("GBNotificationOptions", it)))
            }

            putAll(getGBExceptionFields(e))
        }

        // Error code 5 selects the permission report, and code 5101 with a cause, detailCode 101
        // and a detail message containing MISSING_INSTANCEID_SERVICE selects the instance-id
        // report; each branch clears the other's key so switching failure kinds reports again.
        if (ExceptionUtil.isError(e) && e!!.code == 5) {
            clearReport("reportRegisterTokenFailedInstanceId")

            reportOnce("reportRegisterTokenFailedPermission", RetryReportPolicy()) {
                reportWithDefaultLogLevel(LogLevel.ERROR, this, customFields, "Push", null, "REGISTER_FAILED_PERMISSION")
            }
        } else if (ExceptionUtil.isError(e) && e!!.code == 5101 &&
            e.cause != null && e.detailCode == 101 &&
            e.detailMessage.toString().contains("MISSING_INSTANCEID_SERVICE")) {
            clearReport("reportRegisterTokenFailedPermission")

            reportOnce("reportRegisterTokenFailedInstanceId", RetryReportPolicy()) {
                reportWithDefaultLogLevel(LogLevel.ERROR, this, customFields, "Push", null, "REGISTER_FAILED_INSTANCEID")
            }
        } else {
            // Any other result clears both dedupe keys and reports through the normal path, with
            // the exception deciding the outcome.
            clearReport("reportRegisterTokenFailedPermission")

            clearReport("reportRegisterTokenFailedInstanceId")

            reportWithCategory(e, this, customFields, "Push", null, "REGISTER")
        }
    }

    // -----------------------------------------------------
    // Init features
    // -----------------------------------------------------

    // Returns true when a terminated-service failure was already recorded, so the report is skipped
    private fun isInitFailedByTerminatedService(e: GamebaseException?): Boolean {
        // Success, an error code other than 3, or a cause that is not a GamebaseException clears
        // the flag and lets the report proceed.
        if (ExceptionUtil.isSuccess(e)) {
            clearTerminatedServiceFlag()
            return false
        }

        if (e!!.code != 3) {
            clearTerminatedServiceFlag()
            return false
        }

        if (e.cause != null && e.cause !is GamebaseException) {
            clearTerminatedServiceFlag()
            return false
        }

        // With no cause the code is null and fails the check below, so only a GamebaseException
        // cause with one of the two listed codes goes on.
        val error = (e.cause as? GamebaseException)?.code
        if (error != -4010001 &&
            error != -4010202) {
            clearTerminatedServiceFlag()
            return false
        }

        val key = "init_failed_maybe_terminated_service"
        // Returns the value before the write: the first qualifying failure stores true and returns
        // false, so it is reported, and the next consecutive one returns true and is skipped.
        val exists = PreferencesUtil.getBoolean(key, false)
        if (exists == false) {
            PreferencesUtil.putBoolean(key, true)
        }

        return exists
    }

    /**
     * Removing the key rather than writing false gives the same default false on the next read.
     */
    private fun clearTerminatedServiceFlag() {
        PreferencesUtil.remove("init_failed_maybe_terminated_service")
    }

    // -----------------------------------------------------
    // Purchase features
    // -----------------------------------------------------

    fun reportPurchaseInitFailed(iapAppKey: String?, itemListInfo: JSONObject?, errorLog: String?) {
        // An empty errorLog means init succeeded; both stored values are removed so the next
        // failure is reported anew.
        if (errorLog.isNullOrEmpty()) {
            if (PreferencesUtil.contains("purchase_init_settings")) {
                PreferencesUtil.remove("purchase_init_settings")
            }
            if (PreferencesUtil.contains("purchase_init_error_log")) {
                PreferencesUtil.remove("purchase_init_error_log")
            }
            return
        }

        val prevItemListInfo = PreferencesUtil.getString("purchase_init_settings", null)
        val prevErrorLog = PreferencesUtil.getString("purchase_init_error_log", null)
        // Reports only when the settings or error text differ from the last stored pair; e.g. the
        // same failure on every launch is reported once, and a null itemListInfo is stored and
        // compared as "null".
        if (itemListInfo.toString() != prevItemListInfo || errorLog.toString() != prevErrorLog) {
            PreferencesUtil.putString("purchase_init_settings", itemListInfo.toString())
            PreferencesUtil.putString("purchase_init_error_log", errorLog.toString())
            val customFields = toFieldMap(
                Pair("GBTCIapAppKey", iapAppKey.toString()),
                Pair("GBErrorLog", errorLog)
            )

            if (itemListInfo != null) {
                customFields.putAll(toFieldMap(Pair("GBPurchaseInitSettings", itemListInfo)))
            }

            // Logged at ERROR under the purchase helper; the settings JSON is added only when
            // present.
            reportPurchaseLogLevel(LogLevel.ERROR, this, customFields, "INIT_FAILED")
        }
    }
}
