/*
 * Turns a contact type string into a ContactUrlType and uses it in two ways: buildContactParams
 * fills URL-encoded app and device values only for GAMEBASE, and useContact decides whether
 * contact is usable for a given user and token. Empty or unknown type strings become NONE or
 * NOT_DEFINED, which the builder leaves empty and the validator rejects with a warning.
 */
package gamebase.sdk

import app.util.urlEncode
import com.pridalio.android.gamebase.GamebaseSystemInfo
import com.pridalio.android.gamebase.base.JsonUtil
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.contact.ContactConfiguration
import com.pridalio.android.gamebase.contact.ContactUrlType
import com.pridalio.android.gamebase.reportFunctionError
import java.io.UnsupportedEncodingException

/**
 * Null or empty gives NONE, while a non-empty string that is not an exact constant name, such as
 * lowercase "gamebase", gives NOT_DEFINED because valueOf throws.
 */
private fun parseContactUrlType(csType: String?): ContactUrlType {
    if (csType.isNullOrEmpty()) return ContactUrlType.NONE
    return try {
        ContactUrlType.valueOf(csType)
    } catch (e: IllegalArgumentException) {
        ContactUrlType.NOT_DEFINED
    }
}

/**
 * Every type except GAMEBASE returns an empty map. storeCode is added only when present, and
 * extraData only when it is non-empty, serialized to JSON before encoding.
 */
@Throws(UnsupportedEncodingException::class)
fun buildContactParams(
    csType: String?,
    gamebaseSystemInfo: GamebaseSystemInfo,
    configuration: ContactConfiguration? = null
): HashMap<String, String> {
    val params = HashMap<String, String>()
    when (parseContactUrlType(csType)) {
        ContactUrlType.GAMEBASE -> {
            gamebaseSystemInfo.storeCode?.let { params["storeCode"] = it.urlEncode() }
            params["clientVersion"] = gamebaseSystemInfo.appVersion.toString().urlEncode()
            params["sdkVersion"] = gamebaseSystemInfo.sdkVersion.urlEncode()
            params["deviceModel"] = gamebaseSystemInfo.deviceModel.toString().urlEncode()
            params["osVersion"] = gamebaseSystemInfo.osVersion.urlEncode()
            params["deviceCountryCode"] = gamebaseSystemInfo.countryCodeOfDevice.urlEncode()
            params["usimCountryCode"] = gamebaseSystemInfo.countryCodeOfUSIM.urlEncode()
            params["osCode"] = GamebaseSystemInfo.getInstance().osCodeForGamebaseServer.urlEncode()
            if (configuration?.extraData?.isNotEmpty() == true) {
                params["extraData"] = JsonUtil.toJson(configuration!!.extraData).urlEncode()
            }
        }
        else -> {}
    }
    return params
}

fun useContact(
    csType: String?,
    userId: String?,
    accessToken: String?
): Boolean {
    return validateContact(csType, userId, accessToken)
}

private fun validateContact(
    csType: String?,
    userId: String?,
    accessToken: String?
): Boolean {
    // GAMEBASE and TOAST need both a non-empty userId and a non-empty accessToken, CUSTOM is
    // always refused, and NONE or NOT_DEFINED log a warning before returning false.
    val tokenAvailable = !userId.isNullOrEmpty() && !accessToken.isNullOrEmpty()
    return when (parseContactUrlType(csType)) {
        ContactUrlType.GAMEBASE, ContactUrlType.TOAST -> tokenAvailable
        ContactUrlType.CUSTOM ->
            false
        else -> {
            val log = "Invalid csType : \"$csType\""
            Logger.w("GamebaseContact", log)
            reportFunctionError("GamebaseContact.requestContactURL", log)
            false
        }
    }
}
