/*
 * Builds and sends internal diagnostic reports: entry points get a GamebaseInternalReport, and
 * private helpers build one flat field map from static device data, current game and login state,
 * caller fields and exception details. Stability codes come from curried functions: the first
 * takes the exception and picks a SUCCESS/CANCELED/FAILED suffix, the next takes the code body,
 * and the last takes the rule ID. Every field passes through toFieldMap, which drops nulls, turns
 * values into text and puts object values under "txt"-prefixed keys. sharedFields is copied into
 * fixedFields once, on its first lazy use, so it must be filled before any report is built.
 */
package com.pridalio.android.gamebase

import android.content.Context

import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.base.ValueObject
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.internalreport.runThrottled

import app.util.maskSensitiveFields

import options.ReportOptions

import logging.LogLevel

import org.json.JSONArray
import org.json.JSONObject

/**
 * Game identity values set by initGameInfo. They are read only when fixedFields is first
 * initialized, so entries added after that never reach reports.
 */
private val sharedFields = HashMap<String, String>()

/**
 * A null package name is skipped. If the label resource lookup throws, GBGameName stays unset and
 * the error is swallowed.
 */
internal fun initGameInfo(context: Context) {
    val applicationInfo = context.applicationInfo
    if (applicationInfo.packageName != null) {
        sharedFields["GBGameID"] = applicationInfo.packageName
    }
    try {
        val resources = context.resources
        val appName = resources.getString(context.applicationInfo.labelRes)
        sharedFields["GBGameName"] = appName
    } catch (ignored: Exception) {
    }
}

/**
 * Returns the core's existing report when there is one. Otherwise, if system info already holds an
 * application context, it tries createInternalReport, which falls back to the core's app context
 * when context is null. If that gives nothing, or no system context exists, and a context was
 * passed, the report is built from that context. With no report and no context from any source, it
 * returns null.
 */
fun getInternalReport(context: Context? = null): GamebaseInternalReport? {
    var internalReport = GamebaseCore.getInstance().internalReport
    if (internalReport == null) {
        val applicationContext = GamebaseSystemInfo.getInstance().applicationContext
        if (applicationContext != null) {
            // 어플리케이션 컨텍스트 에서 생성을 시도 한다음에
            internalReport = createInternalReport(context)
            if (internalReport != null) {
                return internalReport
            }
        }
        // System info is initialized first, so createInternalReport reads zoneType from
        // initialized system info.
        context?.let {
            GamebaseSystemInfo.getInstance().initialize(context, GamebaseLanguage())
            return createInternalReport(context)
        }
    }
    return internalReport
}

private fun createInternalReport(context: Context?): GamebaseInternalReport? {
    // Prefers the passed context and falls back to the core's app context. The result is null when
    // both are missing.
    val ctx = context ?: GamebaseCore.getInstance().appContextRef

    return ctx?.let {
        val urlTypeZone = GamebaseSystemInfo.getInstance().zoneType
        GamebaseInternalReport(ctx, null, urlTypeZone, null)
    }
}

/**
 * Device fields are computed once, on first access. sharedFields entries are copied in last, so
 * they would override the four device keys if a name clashed.
 */
private val fixedFields: HashMap<String, String> by lazy {
    val osCode: String = GamebaseSystemInfo.getInstance().osCode
    val toast = toFieldMap(
        "GBPlatform" to osCode.uppercase(),
        "GBDeviceModel" to GamebaseSystemInfo.getInstance().deviceModel.toString(),
        "GBNativeSDKVersion" to GamebaseSystemInfo.getInstance().sdkVersion,
        "GBCountryCodeUSIM" to GamebaseSystemInfo.getInstance().countryCodeOfUSIM
    )
    for ((key, value) in sharedFields) {
        toast[key] = value
    }
    toast
}

/**
 * Runs for every report, so login IDs, zone and network data reflect the moment of reporting.
 */
private fun getGameStatusFields(stabilityCode: String): HashMap<String, String> {
    var lastLoggedInUserID: String? = null
    var lastLoggedInProvider: String? = null

    try {
        // Preference read failures are swallowed. A missing or unreadable ID stays null, and
        // toString below turns it into the text "null" instead of dropping the field.
        lastLoggedInUserID = PreferencesUtil.getString("auth_last_logged_in_user_id", null)
    } catch (ignored: Exception) {
    }
    try {
        lastLoggedInProvider = PreferencesUtil.getString("auth_last_logged_in_idp", null)
    } catch (ignored: Exception) {
    }

    // Uses the live zone once the core is initialized. Before that it uses the saved zone, and
    // "real" when that is absent or unreadable, so the fallback case reports GBLaunchingZone as
    // "REAL".
    var lastLaunchingZone: String = "real"
    if (GamebaseCore.getInstance().isInitialized()) {
        lastLaunchingZone = GamebaseSystemInfo.getInstance().zoneType
    } else {
        try {
            lastLaunchingZone =
                PreferencesUtil.getString("init_last_user_zone_type", "real") ?: lastLaunchingZone
        } catch (ignored: Exception) {
        }
    }
    // Wrapping the value in a JSONArray makes toFieldMap store it under txtGBNetworkCapabilities
    // as JSON text.
    val networkCapabilities = JSONArray(GamebaseSystemInfo.getInstance().networkCapabilities)

    val toast = toFieldMap(
        "GBStabilityCode" to stabilityCode,
        "GBProjectAppID" to GamebaseSystemInfo.getInstance().appId,
        "GBAppClientVersion" to GamebaseSystemInfo.getInstance().appVersion.toString(),
        "GBServerAPIVersion" to GamebaseSystemInfo.getInstance().serverApiVersion,
        "GBLaunchingZone" to lastLaunchingZone.uppercase(),
        "GBGameEngine" to GamebaseSystemInfo.getInstance().gameEngine.toString(),
        "GBGuestUUID" to GamebaseSystemInfo.getInstance().guestUUID,
        "GBDeviceKey" to GamebaseSystemInfo.getInstance().deviceKey,
        "GBDeviceLanguageCode" to GamebaseSystemInfo.getInstance().deviceLanguageCode.toString(),
        "GBDisplayLanguageCode" to GamebaseSystemInfo.getInstance().displayLanguageCode,
        "GBCountryCodeDevice" to GamebaseSystemInfo.getInstance().countryCodeOfDevice,
        "GBStoreCode" to GamebaseSystemInfo.getInstance().storeCode.toString(),
        "GBNetworkType" to GamebaseSystemInfo.getInstance().networkName.toString()
            .uppercase(),
        "GBCarrier" to GamebaseSystemInfo.getInstance().carrierName.toString(),
        "GBLastLoggedInUserID" to lastLoggedInUserID.toString(),
        "GBLastLoggedInIDP" to lastLoggedInProvider.toString(),
        "GBNetworkCapabilities" to networkCapabilities
    )
    return toast
}

/**
 * Returns an empty map when the result counts as success. Otherwise it adds the exception itself
 * (as txtGBException), its code, domain and ID, and details of the cause. It also sets "Y" flags
 * for canceled or external-library errors.
 */
internal val getGBExceptionFields: (GamebaseException?) -> Map<String, Any> = { gbException ->
    if (ExceptionUtil.isSuccess(gbException)) {
        HashMap<String, Any>()
    } else {
        val toast = toFieldMap(
            "GBException" to gbException!!,
            "GBErrorCode" to gbException.code,
            "GBErrorDomain" to gbException.domain,
            "GBExceptionID" to gbException.exceptionId
        )
        val cause = gbException.cause
        if (cause != null) {
            val detailErrorMessage = cause.message.toString()
            toast.putAll(toFieldMap("GBDetailErrorMessage" to detailErrorMessage))

            // A cause that is not a GamebaseException has no Gamebase code, so "-1" is reported.
            val detailErrorCode = if (cause is GamebaseException) {
                cause.code.toString()
            } else {
                "-1"
            }
            toast.putAll(toFieldMap("GBDetailErrorCode" to detailErrorCode))
        }
        if (ExceptionUtil.isCanceled(gbException)) {
            val isUserCanceled = "Y"
            toast.putAll(toFieldMap("GBIsUserCanceled" to isUserCanceled))
        }
        if (ExceptionUtil.isExternalLibraryError(gbException)) {
            val isExternalLibraryError = "Y"
            toast.putAll(toFieldMap("GBIsExternalLibraryError" to isExternalLibraryError))
        }
        toast
    }
}

/**
 * Success is checked before cancel, so a result that counts as success never gets CANCELED.
 */
private val getStabilityCodeSuffixWithException: (GamebaseException?) -> String = { gbException ->
    if (ExceptionUtil.isSuccess(gbException)) {
        "SUCCESS"
    } else if (ExceptionUtil.isCanceled(gbException)) {
        "CANCELED"
    } else {
        "FAILED"
    }
}

/**
 * Appends the rule ID to the body. For example, body "INIT" and rule "Auth" give "INIT_Auth".
 */
internal val getStandardStabilityCodeFunc: (String) -> (String) -> String = { StabilityCodeBody ->
    { functionName ->
        StabilityCodeBody + "_" + functionName
    }
}

/**
 * Inserts the result suffix between the body and the rule ID. For example, body "LOGIN", a failed
 * exception and rule "Auth" give "LOGIN_FAILED_Auth".
 */
private val getStabilityCodeFuncWithException: (GamebaseException?) -> (String) -> (String) -> String = { gbException ->
    { stabilityCodeBody ->
        getStandardStabilityCodeFunc(stabilityCodeBody + "_" + getStabilityCodeSuffixWithException(gbException))
    }
}

/**
 * Ignores the rule ID. Body "REQUEST" gives "PURCHASE_REQUEST" whatever rule is passed.
 */
private val getPurchaseStabilityCodeFunc: (String) -> (String) -> String = { stabilityCodeBody ->
    { _ ->
        "PURCHASE" + "_" + stabilityCodeBody
    }
}

/**
 * With a canceled exception, body "REQUEST" becomes "PURCHASE_REQUEST_CANCELED", and the rule ID
 * is still ignored.
 */
private val getPurchaseStabilityCodeFuncWithException: (GamebaseException?) -> (String) -> (String) -> String = { gbException ->
    { stabilityCodeBody ->
        getPurchaseStabilityCodeFunc(stabilityCodeBody + "_" + getStabilityCodeSuffixWithException(gbException))
    }
}

/**
 * Canceled results log at INFO like successes, and only other failures log at ERROR.
 */
private val getLogLevel: (GamebaseException?) -> LogLevel = { gbException ->
    if (ExceptionUtil.isSuccess(gbException)) {
        LogLevel.INFO
    } else if (ExceptionUtil.isCanceled(gbException)) {
        LogLevel.INFO
    } else {
        LogLevel.ERROR
    }
}

/**
 * Returns null, and reports nothing, when no internal report can be obtained.
 */
fun reportFunctionError(
    funcName: String?,
    errorLog: String?,
    gbException: GamebaseException? = null,
    payload: JSONObject? = null
): Unit? = getInternalReport()?.reportWrongUsage(funcName, errorLog, gbException, payload)

/**
 * Forwards to reportPreferencesEncryptionError. It does nothing when getInternalReport returns
 * null.
 */
fun reportFunctionFailure(
    funcName: String?,
    errorLog: String? = null,
    gbException: GamebaseException? = null
)
{
    getInternalReport()?.reportPreferencesEncryptionError(funcName, errorLog, gbException)
}

/**
 * Forwards the message to reportPreferencesEncryptionForceDeleted on the current report, if there
 * is one.
 */
fun reportError(
    errorLog: String
)
{
    getInternalReport()?.reportPreferencesEncryptionForceDeleted(errorLog)
}

fun reportVersionMismatched(funcName: String, errorLog: String) {
    // The throttle key includes funcName, so throttling is tracked separately for each function
    // name.
    runThrottled("reportVersionMismatched.$funcName", ReportOptions()) {
        reportFunctionError(funcName, errorLog)
    }
}

// Builds the full field set (fixed, game status, user, sub category, exception, version, project type) and reports it
internal fun reportWithStabilityFunc(
    gbException: GamebaseException?,
    logLevelGB: LogLevel,
    stabilityCodeFunc: (String) -> (String) -> String,
    internalReport: GamebaseInternalReport,
    fields: Map<String, Any?>,
    ruleID: String,
    subCategory1: String?,
    stabilityCodeBody: String
): Map<String, Any> {
    // Applies the curried stability function to the body first, then to the rule ID.
    val stabilityCode = stabilityCodeFunc(stabilityCodeBody)(ruleID)
    // A null sub category adds no field, rather than a null entry.
    val addionalSubCategory: HashMap<String, String> = if(subCategory1 == null) {
        hashMapOf()
    } else {
        toFieldMap("GBSubCategory1" to subCategory1)
    }
    val internalReportVersionPair = toFieldMap("GBInternalReportVersion" to internalReport.appKeyVersion)
    val appTypeCode = internalReport.appTypeCode
    val appTypeMap: HashMap<String, String> = if(appTypeCode == null) {
        hashMapOf()
    } else {
        toFieldMap("GBProjectTypeCode" to appTypeCode)
    }
    // The maps merge left to right and later keys win. Caller fields override fixed and game
    // status fields, and exception, version and project type fields override caller fields.
    return internalReport.report(
        logLevelGB,
        ruleID,
        stabilityCode,
        fixedFields + getGameStatusFields(stabilityCode) + fields + addionalSubCategory + getGBExceptionFields(gbException) + internalReportVersionPair + appTypeMap
    )
}

/**
 * Both the level and the stability suffix follow the exception's result. For example, a canceled
 * exception gives INFO and a "_CANCELED" suffix.
 */
internal fun reportWithCategory(
    gbException: GamebaseException?,
    internalReport: GamebaseInternalReport,
    fields: Map<String, Any?>,
    ruleID: String,
    subCategory1: String?,
    stabilityCodeBody: String
): Map<String, Any> {
    return reportWithStabilityFunc(gbException, getLogLevel(gbException), getStabilityCodeFuncWithException(gbException), internalReport, fields, ruleID, subCategory1, stabilityCodeBody)
}

/**
 * Adds no exception fields and no result suffix. The caller picks the level, and actionCodeID is
 * sent as GBSubCategory1.
 */
internal fun reportWithDefaultLogLevel(
    logLevel: LogLevel,
    internalReport: GamebaseInternalReport,
    fields: Map<String, Any?>,
    ruleID: String,
    actionCodeID: String?,
    stabilityCodeBody: String
): Map<String, Any> {
    return reportWithStabilityFunc(null, logLevel, getStandardStabilityCodeFunc, internalReport, fields, ruleID, actionCodeID, stabilityCodeBody)
}

/**
 * Adds exception fields and the result suffix. The level stays the caller's choice, even for
 * failures.
 */
internal fun reportWithLogLevelFields(
    gbException: GamebaseException?,
    logLevel: LogLevel,
    internalReport: GamebaseInternalReport,
    fields: Map<String, Any?>,
    ruleID: String,
    actionCodeID: String?,
    stabilityCodeBody: String
) {
    reportWithStabilityFunc(gbException, logLevel, getStabilityCodeFuncWithException(gbException), internalReport, fields, ruleID, actionCodeID, stabilityCodeBody)
}

/**
 * Uses the fixed rule "Purchase" with no sub category, so the stability code is just "PURCHASE_"
 * plus the body.
 */
internal fun reportPurchaseLogLevel(
    logLevel: LogLevel,
    internalReport: GamebaseInternalReport,
    fields: Map<String, Any?>,
    stabilityCodeBody: String
) {
    reportWithStabilityFunc(null, logLevel, getPurchaseStabilityCodeFunc, internalReport, fields, "Purchase", null, stabilityCodeBody)
}

/**
 * The level comes from the exception, and the body gains the result suffix before the purchase
 * format is applied.
 */
internal fun reportPurchaseFailure(
    gbException: GamebaseException?,
    internalReport: GamebaseInternalReport,
    fields: Map<String, Any?>,
    stabilityCodeBody: String
) {
    reportWithStabilityFunc(gbException, getLogLevel(gbException), getPurchaseStabilityCodeFuncWithException(gbException), internalReport, fields, "Purchase", null, stabilityCodeBody)
}

/**
 * Reports under the Auth rule with sub category TransferAccount. The level and suffix follow the
 * exception.
 */
internal fun reportTransferAccountError(
    gbException: GamebaseException?,
    internalReport: GamebaseInternalReport,
    fields: Map<String, Any?>,
    stabilityCodeBody: String
) {
    reportWithCategory(gbException, internalReport, fields, "Auth", "TransferAccount", stabilityCodeBody)
}

/**
 * Builds an Auth report from login input: it masks sensitive values, lifts the forced mapping
 * entries to top-level fields and sends the rest as one credential object. providerName is the
 * text "null" when inputValues lacks provider_name, and "" when inputValues is null.
 */
internal fun reportCredentials(
    gbException: GamebaseException?,
    inputValues: Map<String, Any?>?,
    inputAccessToken: String,
    internalReport: GamebaseInternalReport,
    subCategory1: String?,
    stabilityCodeBody: String
) {
    // provider_name이 있을 때 키값 확인해서 provider_name 추출
    val providerName = if (inputValues != null) inputValues["provider_name"].toString() else ""

    var credential: MutableMap<String, Any?> = mutableMapOf()
    val sensitiveParams = getSensitiveParams()
    if (inputValues != null) {
        for ((key, value) in inputValues) {
            // Each value is passed with its key and the sensitive key set. The debug log line
            // below shows only the value that comes back.
            val encryptedValue = maskSensitiveFields(key, value, sensitiveParams)
            credential[key] = encryptedValue
            Logger.d("GamebaseInternalReport", "masked credential => $key : $encryptedValue")

        }
    }

    val inputFields = hashMapOf<String, Any?>()
    // inputAccessToken is used as the field name and the provider name as its value. For example,
    // column "X" and provider "google" give X=google.
    inputFields.putAll(toFieldMap(inputAccessToken to providerName))

    val credentialMap: MutableMap<String, Any?> = credential.toMutableMap()

    // Move "GBForcingMappingKey" out of the credential into the report fields
    if (credentialMap.containsKey("GBForcingMappingKey")) {
        // Masking has already run, so the value moved here is the masked form. The key is then
        // removed so the value is not also sent inside txtGBCredential.
        inputFields.putAll(toFieldMap("GBForcingMappingKey" to credentialMap["GBForcingMappingKey"]))
        credentialMap.remove("GBForcingMappingKey")
    }

    // Move "GBForcingMappingTicket" out of the credential into the report fields
    if (credentialMap.containsKey("GBForcingMappingTicket")) {
        inputFields.putAll(toFieldMap("GBForcingMappingTicket" to credentialMap["GBForcingMappingTicket"]))
        credentialMap.remove("GBForcingMappingTicket")
    }

    // Add the modified credential map as the input
    inputFields.putAll(toFieldMap("GBCredential" to credentialMap))

    // Read after the moves, from the masked credential. An absent key adds no field.
    val thirdIdPCode = credentialMap["thirdIdPCode"]
    if (thirdIdPCode != null) {
        inputFields.putAll(toFieldMap("GBLoginThirdIDPCode" to thirdIdPCode.toString()))
    }

    reportWithCategory(gbException, internalReport, inputFields, "Auth", subCategory1, stabilityCodeBody)
}

/**
 * Adds provider_name first, so an additionalInfo entry with that key replaces it.
 */
internal fun reportAuthWithProvider(
    gbException: GamebaseException?,
    providerName: String,
    additionalInfo: Map<String, Any?>?,
    providerColumn: String,
    internalReport: GamebaseInternalReport,
    subCategory1: String?,
    stabilityCodeBody: String
) {
    val inputParam: MutableMap<String, Any?> = HashMap()
    val providerValue = toFieldMap("provider_name" to providerName)
    inputParam.putAll(providerValue)
    // Convert non-support data types to string and add to inputParam
    if (additionalInfo != null) {
        val convertedParams: MutableMap<String, Any?> = mutableMapOf()
        for ((key, value) in additionalInfo) {
            // Only ValueObject, JSONObject, GamebaseException and Map values stay as objects.
            // Everything else, null included, becomes text, so a null turns into "null" and
            // survives toFieldMap's null filter.
            val convertedValue = if (isReportableValue(value)) {
                value!!
            } else {
                value.toString()
            }
            convertedParams[key] = convertedValue
        }
        inputParam.putAll(convertedParams)
    }

    reportCredentials(gbException, inputParam, providerColumn, internalReport, subCategory1, stabilityCodeBody)
}

// Converts pairs into report fields: null values are dropped, object values go to "txt"-prefixed keys as text
internal fun toFieldMap(vararg fields: Pair<String, Any?>): HashMap<String, String> {
    val map = HashMap<String, String>()
    // associate keeps the last pair for a repeated key. An object value under "A" and a plain
    // value under "txtA" would also collide, and the later one wins.
    map.putAll(fields.filter { mapField -> mapField.second != null }.associate { mapField ->
        val key = mapField.first
        val value = mapField.second
        // For example, "GBCredential" to mapOf("a" to 1) gives txtGBCredential={"a":1}, while
        // "GBErrorCode" to 3 gives GBErrorCode="3".
        when (value) {
            is ValueObject, is JSONObject, is JSONArray, is GamebaseException, is Collection<*> -> {
                Pair("txt$key", value.toString()) // Handle object values
            }
            is Map<*, *> -> {
                Pair("txt$key", JsonUtil.toJSONString(value)) // Handle object values
            }
            else -> {
                Pair(key, value.toString()) // Handle primitive values
            }
        }
    })
    return map
}

/**
 * Null is not reportable here, so callers turn it into text.
 */
private fun isReportableValue(value: Any?): Boolean {
    return when (value) {
        null -> false
        is ValueObject, is JSONObject, is GamebaseException, is Map<*, *> -> true
        else -> false
    }
}

/**
 * Keys whose values SensitiveDataMasker masks in credential input.
 */
private fun getSensitiveParams(): Set<String> {
    return setOf(
        "access_token",
        "gamebase_access_token",
        "access_token_secret",
        "authorization_code",
        "code_verifier"
    )
}
